/*
 * Pairs a menu title with an sType string; both fields stay null until their setters run.
 */
package com.dalteza.yesorno.struct;

public class MainMenu {
    String sType;
    String title;

    public String getTitle() {
        return title;
    }

    public String getsType() {
        return sType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setsType(String sType) {
        this.sType = sType;
    }
}
