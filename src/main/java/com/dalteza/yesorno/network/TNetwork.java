/*
 * Checks device connectivity and performs the HTTP calls behind TInterface, returning the response
 * body as a string. Both request methods follow one failure convention. An exception during the
 * request sets the response to the TIMEOUT marker string, and so, in the JSON variant, does a body
 * that is not a JSON object with a "result" field. After the loop, that marker is replaced by
 * TInterface's default failure JSON. The loops are bounded by this class's RETRY_CNT of 1, not by
 * the retryCnt argument, so each call makes a single attempt.
 */
package com.dalteza.yesorno.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dalteza.yesorno.util.TUtil;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 네트워크 연결 및 HTTP 전송, 결과처리 Utils
 */
@SuppressWarnings("unused")
public class TNetwork {
    //For ResultFail
    public static final int RETRY_CNT = 1;

    //ResultCode
    public static final String RESULT_SUCC = "0000";
    public static final String RESULT_SUCC_0100 = "0100";
    public static final String RESULT_FAIL_1 = "-1";
    public static final String RESULT_FAIL_2 = "-2";
    public static final String RESULT_FAIL_3 = "-3";
    public static final String RESULT_FAIL_1000 = "1000";
    public static final String RESULT_FAIL_1001 = "1001";
    public static final String RESULT_FAIL_1002 = "1002";
    public static final String RESULT_FAIL_2000 = "2000";
    public static final String RESULT_FAIL_2001 = "2001";
    public static final String RESULT_FAIL_9999 = "999";    //NETWORK ERROR

    //Marker for a failed request
    public static final String TIMEOUT = "TIMEOUT";

    //For Check Status
    public static final int CONNECTIVITY_WIFI = 0;
    public static final int CONNECTIVITY_3G = 1;
    public static final int CONNECTIVITY_NONE = 2;

    /*
     * Network 상태 가져오기
     */
    public static int checkStatus(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        // Wi-Fi is checked first, so when both networks are available the result is
        // CONNECTIVITY_WIFI; when neither is, it stays CONNECTIVITY_NONE.
        int result = CONNECTIVITY_NONE;
        // A device without Wi-Fi or a mobile radio has no info for that type.
        if (wifiInfo != null && wifiInfo.isAvailable()) {
            result = CONNECTIVITY_WIFI;
        } else if (mobileInfo != null && mobileInfo.isAvailable()) {
            result = CONNECTIVITY_3G;
        }
        return result;
    }


    /*
     * HTTP 연결하여 String 요청 / 결과받기
     */
    public static String requestHttpFromString(Context context, String url, String request, String protocol, String charset, int timeout, int retryCnt) {
        // TIMEOUT here is this class's string marker, not the int TProtocol.TIMEOUT that
        // TInterface passes in as the timeout argument.
        String response = TIMEOUT;
        // The protocol, charset, timeout and retryCnt arguments are not read in this method; it
        // always sends a GET and decodes UTF-8.
        for (int i = 0; i < RETRY_CNT; i++) {
            try {
                // url is expected to end in "?" so that the query string can be appended directly,
                // as with SINBIUN_URL.
                String requestUrl = url + request;

                TUtil.debug("NetworkTask request _url : " + url);

                URL _url = new URL(requestUrl);
                HttpURLConnection httpConn = (HttpURLConnection) _url.openConnection();
                httpConn.setRequestMethod("GET");
                httpConn.setDoOutput(true);
                httpConn.setDoInput(true);
                httpConn.setUseCaches(false);
                httpConn.setDefaultUseCaches(false);

                String cookie = httpConn.getHeaderField("Set-Cookie");

                // Reading the input stream sends the request. An error status of 400 or above
                // makes HttpURLConnection throw an IOException here, which is handled the same as
                // a timeout.
                InputStream is = httpConn.getInputStream();

                StringBuilder sb = new StringBuilder();
                String line;

                BufferedReader rd = new BufferedReader(new InputStreamReader(is, "UTF-8"));
                while ((line = rd.readLine()) != null) {
                    // Each line keeps a trailing newline, so a one-line body comes back as that
                    // line plus "\n".
                    sb.append(line + "\n");
                }
                response = sb.toString();

                // The loop ends on the first successful read, and the TIMEOUT check below then
                // passes the body through unchanged.
                break;

            } catch (MalformedURLException e) {
                e.printStackTrace();
                TUtil.debug("Httprequest MalformedURLException : " + e.toString());
                response = TIMEOUT;
            } catch (IOException e) {
                e.printStackTrace();
                TUtil.debug("Httprequest OException : " + e.toString());
                response = TIMEOUT;
            } catch (Exception e) {
                e.printStackTrace();
                TUtil.debug("Httprequest Exception : " + e.toString());
                response = TIMEOUT;
            }
        }

        // TProtocol.getDefaultResult delegates to TInterface.getDefaultResult, so both request
        // methods fall back to the same failure JSON.
        if (response.equals(TIMEOUT)) response = TProtocol.getDefaultResult(context);

        TUtil.debug("Httprequest finish response : " + response);

        return response;
    }

    /**
     * Writes request as the body to url and reads back the reply, joining its lines and passing
     * them through TUtil.replaceTag. It returns the default failure JSON instead when the attempt
     * throws or the reply lacks a "result" field.
     */
    public static String requestHttpFromJSon(Context context, String url, String request, String protocol, String charset, int timeout, int retryCnt) {
        String response = TIMEOUT;

        for (int i = 0; i < RETRY_CNT; i++) {
            URL _url = null;
            HttpURLConnection httpConn = null;

            try {
                TUtil.debug("Httprequest _url  : " + url);

                _url = new URL(url);

                // System.setProperty changes JVM-wide settings, not just this connection. retryCnt
                // is used only here, as the maxConnections value.
                System.setProperty("http.keepAlive", "false");
                System.setProperty("http.maxConnections", retryCnt + "");

                httpConn = (HttpURLConnection) _url.openConnection();

                httpConn.setRequestMethod(protocol);

                // String.matches treats "POST" as a pattern that only the exact string "POST"
                // matches. For any other protocol, no read timeout or content type is set, but the
                // body is still written below.
                if (protocol.matches("POST")) {
                    httpConn.setDoOutput(true);     // POST 데이터를 OutputStream 으로 넘겨 주겠다는 설정
                    httpConn.setDoInput(true);      // InputStream 으로 서버로 부터 응답을 받겠다는 설정
                    httpConn.setReadTimeout(timeout);
                    httpConn.setUseCaches(false);
                    httpConn.setRequestMethod("POST");
                    httpConn.setRequestProperty("Connection", "close");
                    httpConn.setRequestProperty("Content-type", "application/json; charset=utf-8");
                }

                TUtil.debug("Httprequest request : " + request);

                DataOutputStream wr = new DataOutputStream(httpConn.getOutputStream());
                // getBytes() uses the platform default charset, not the charset argument, which is
                // used only to decode the reply.
                wr.write(request.getBytes());
                wr.flush();
                wr.close();

                TUtil.debug("Httprequest11111111111111");

                BufferedReader br = new BufferedReader(new InputStreamReader(httpConn.getInputStream(), charset));
                StringBuilder sb = new StringBuilder();
                String line = null;

                TUtil.debug("Httprequest22222222222");

                // readLine drops line terminators and the lines are appended with no separator, so
                // a multi-line body is joined into one line.
                while ((line = br.readLine()) != null) {
                    sb.append(line);
                }
                br.close();

                TUtil.debug("Httprequest333333333333");

                response = sb.toString();

            } catch (MalformedURLException e) {
                e.printStackTrace();
                TUtil.debug("Httprequest MalformedURLException : " + e.toString());
                response = TIMEOUT;
            } catch (IOException e) {
                e.printStackTrace();
                TUtil.debug("Httprequest IOException : " + e.toString());
                response = TIMEOUT;
            } catch (Exception e) {
                e.printStackTrace();
                TUtil.debug("Httprequest Exception : " + e.toString());
                response = TIMEOUT;
            } finally {
                // The finally block runs whether the request succeeded or threw, so the validation
                // below also sees the TIMEOUT marker.
                response = TUtil.replaceTag(response);
                // A response without a "result" field counts as a failure
                try {
                    JSONObject result = new JSONObject(response);
                    // JSONObject.get throws JSONException when "result" is absent, which marks the
                    // attempt as failed. The equals result is not used, so any value passes:
                    // {"result":"1000","msg":"x"} is returned as is, while an HTML page becomes
                    // TIMEOUT and then the default JSON with result "999".
                    result.get("result").equals(TNetwork.RESULT_SUCC);
                } catch (JSONException e) {
                    e.printStackTrace();
                    response = TIMEOUT;
                } catch (Exception e) {
                    response = TIMEOUT;
                }
                httpConn.disconnect();
            }

            if (!response.equals(TIMEOUT)) break;
        }

        if (response.equals(TIMEOUT))
            response = TInterface.getDefaultResult(context);

        TUtil.debug("Httprequest finish response : " + response);

        return response;
    }
}
