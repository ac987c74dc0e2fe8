/*
 * Holds four request parameters as strings, each null until set. The accessor names getbType and
 * getsType keep the field names exactly as written, so renaming a field means renaming its
 * accessors as well.
 */
package com.dalteza.yesorno.network.vo;

public class Request {
    private String lang;
    private String selectedNum;
    private String bType;
    private String sType;

    public String getLang() {
        return lang;
    }

    public String getSelectedNum() {
        return selectedNum;
    }

    public String getbType() {
        return bType;
    }

    public String getsType() {
        return sType;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setSelectedNum(String selectedNum) {
        this.selectedNum = selectedNum;
    }

    public void setbType(String bType) {
        this.bType = bType;
    }

    public void setsType(String sType) {
        this.sType = sType;
    }
}
