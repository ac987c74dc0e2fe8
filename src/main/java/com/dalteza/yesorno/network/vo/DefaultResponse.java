/*
 * Extends the shared msg/result response with two string fields, Cons and Score, each null until
 * set, and pins a fixed serialVersionUID for Java serialization.
 */
package com.dalteza.yesorno.network.vo;

import java.io.Serializable;

public class DefaultResponse extends Response implements Serializable {
    private static final long serialVersionUID = 1209L;

    String Cons;
    String Score;

    public String getCons() {
        return Cons;
    }

    public String getScore() {
        return Score;
    }

    public void setCons(String cons) {
        Cons = cons;
    }

    public void setScore(String score) {
        Score = score;
    }
}
