/*
 * Base response carrying a message and a result string. Both start as empty strings rather than
 * null, and toString prints them quoted for logging.
 */
package com.dalteza.yesorno.network.vo;

public class Response {
    private String msg = "";
    private String result = "";

    public String getMsg() {
        return msg;
    }

    public String getResult() {
        return result;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(String result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "Response{" +
                "msg='" + msg + '\'' +
                ", result='" + result + '\'' +
                '}';
    }
}
