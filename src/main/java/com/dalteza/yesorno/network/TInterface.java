/*
 * Builds requests for three server calls, sends them through TNetwork and turns each JSON reply
 * into a response object with Gson. getGodBless sends a GET query string to SINBIUN_URL, while
 * getEventPop and getNewBoard post the same fixed JSON body to two paths under URL. When Gson
 * throws, each method parses getDefaultResult instead, so callers receive an object carrying
 * result "999" and the network_error message.
 */
package com.dalteza.yesorno.network;

import static com.dalteza.yesorno.network.TProtocol.CHAR_SET;
import static com.dalteza.yesorno.network.TProtocol.ITF_GETEVENTPOP;
import static com.dalteza.yesorno.network.TProtocol.ITF_GETNEWBOARD;
import static com.dalteza.yesorno.network.TProtocol.PROTOCOL;
import static com.dalteza.yesorno.network.TProtocol.RETRY_CNT;
import static com.dalteza.yesorno.network.TProtocol.SINBIUN_PARAM_BTYPE;
import static com.dalteza.yesorno.network.TProtocol.SINBIUN_PARAM_LANG;
import static com.dalteza.yesorno.network.TProtocol.SINBIUN_PARAM_SELECTEDNUM;
import static com.dalteza.yesorno.network.TProtocol.SINBIUN_PARAM_STYPE;
import static com.dalteza.yesorno.network.TProtocol.SINBIUN_URL;
import static com.dalteza.yesorno.network.TProtocol.TIMEOUT;
import static com.dalteza.yesorno.network.TProtocol.URL;

import android.content.Context;

import com.google.gson.Gson;
import com.dalteza.yesorno.R;
import com.dalteza.yesorno.network.vo.DefaultResponse;
import com.dalteza.yesorno.network.vo.NewBoardResponse;
import com.dalteza.yesorno.util.TUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class TInterface {

    /*
     * 소원함 요청
     */
    public static DefaultResponse getGodBless(Context context, String gubun, ArrayList<Integer> selectedNum) {
        Gson gson = new Gson();

        // SINBIUN_URL ends in "?", so this string is appended to it directly. selectedNum must
        // hold at least two numbers; the first two are zero-filled by TUtil.fillZero and joined
        // with "!". For example, with gubun "1" the string reads
        // lang=KOR&bType=A221&sType=1&selectedNum= followed by the two filled numbers.
        String request = SINBIUN_PARAM_LANG + "&" + SINBIUN_PARAM_BTYPE + "&" +
                SINBIUN_PARAM_STYPE + gubun + "&" + SINBIUN_PARAM_SELECTEDNUM + TUtil.fillZero(selectedNum.get(0)) + "!" + TUtil.fillZero(selectedNum.get(1));

        TUtil.debug("getGodBless----------------");
        TUtil.debug("getGodBless request : " + request);

        // When the GET throws, requestHttpFromString substitutes the default failure JSON, so
        // response is never the TIMEOUT marker here.
        String response = TNetwork.requestHttpFromString(context, SINBIUN_URL, request, PROTOCOL, CHAR_SET, TIMEOUT, RETRY_CNT);

        DefaultResponse result = null;

        try {
            result = gson.fromJson(response, DefaultResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
            // An unparsable reply is replaced with the same failure JSON the network layer uses,
            // so callers still get an object with result "999".
            result = gson.fromJson(getDefaultResult(context), DefaultResponse.class);
        }

        TUtil.debug("getGodBless response : " + result);

        return result;
    }

    /*
    * 이벤트 공지사항 업데이트 여부용
    */
    public static NewBoardResponse getEventPop(Context context) {
        Gson gson = new Gson();

        //request json
        JSONObject requestJson = new JSONObject();
        try {
            // This is the same fixed body getNewBoard sends; only the endpoint path differs.
            requestJson.put("osType", "2");
            requestJson.put("appType", "F");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String request = requestJson.toString();

        TUtil.debug("getEventPop----------------");

        // requestHttpFromJSon already swaps in getDefaultResult when the reply is not a JSON
        // object containing a "result" field, so Gson usually sees either a server reply or that
        // default.
        String response = TNetwork.requestHttpFromJSon(context, URL + ITF_GETEVENTPOP, request, PROTOCOL, CHAR_SET, TIMEOUT, RETRY_CNT);

        NewBoardResponse result = null;

        try {
            result = gson.fromJson(response, NewBoardResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
            result = gson.fromJson(getDefaultResult(context), NewBoardResponse.class);
        }

        TUtil.debug("getEventPop response : " + result);

        return result;
    }

    /*
    * 공지사항 업데이트 여부용
    */
    public static NewBoardResponse getNewBoard(Context context) {
        Gson gson = new Gson();

        //request json
        JSONObject requestJson = new JSONObject();
        try {
            requestJson.put("osType", "2");
            requestJson.put("appType", "F");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String request = requestJson.toString();

        TUtil.debug("getNewBoard----------------");

        String response = TNetwork.requestHttpFromJSon(context, URL + ITF_GETNEWBOARD, request, PROTOCOL, CHAR_SET, TIMEOUT, RETRY_CNT);

        NewBoardResponse result = null;

        try {
            result = gson.fromJson(response, NewBoardResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
            result = gson.fromJson(getDefaultResult(context), NewBoardResponse.class);
        }

        TUtil.debug("getNewBoard response : " + result);

        return result;
    }

    /*
     * 네트워크 오류 시 기본 응답
     */
    public static String getDefaultResult(Context context) {
        // This JSON is built by hand, with RESULT_FAIL_9999 as result and the network_error string
        // resource as msg. Both TNetwork request methods return it when a request fails, and the
        // methods above parse it when Gson rejects a reply.
        return "{\"result\":\"" + TNetwork.RESULT_FAIL_9999 + "\", \"msg\":\"" + context.getResources().getString(R.string.network_error) + "\"}";
    }
}
