/*
 * Holds the endpoint addresses, query parameter fragments and request settings that TInterface
 * passes to TNetwork, and exposes the shared failure JSON through getDefaultResult.
 */
package com.dalteza.yesorno.network;

import android.content.Context;

/**
 * 프로토콜 처리 Utils
 */
@SuppressWarnings("unused")
public class TProtocol {
    public static final String URL = "http://api.app.example";

    //For godBless
    public static final String SINBIUN_URL = "http://bless.app.example/GodBless.asp?";
    public static final String SINBIUN_PARAM_LANG = "lang=KOR";
    public static final String SINBIUN_PARAM_BTYPE = "bType=A221";
    public static final String SINBIUN_PARAM_STYPE = "sType=";
    public static final String SINBIUN_PARAM_SELECTEDNUM = "selectedNum=";

    //Http 데이터
    public static final String ITF_GETEVENTPOP = "/itf/getGEventPop.do";
    public static final String ITF_GETNEWBOARD = "/itf/getNewGBoard.do?";

    public static final String WEB_GONOTICE = "/view/seeNotice.do?";
    public static final String WEB_GOEVENT = "/view/seeEventList.do?";

    public static final String CHAR_SET = "UTF-8";
    public static final String PROTOCOL = "POST";

    /**
     * This value is passed as retryCnt but is used only for the http.maxConnections property;
     * TNetwork's own RETRY_CNT limits the attempts.
     */
    public static final int RETRY_CNT = 3;
    /**
     * This is the read timeout in milliseconds (20 seconds), and it is applied only to POST
     * requests in requestHttpFromJSon.
     */
    public static final int TIMEOUT = 20000;

    public static String getDefaultResult(Context context) {
        return TInterface.getDefaultResult(context);
    }
}
