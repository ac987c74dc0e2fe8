/*
 * Extends the shared response with a list of board items; the list starts empty, so getList
 * returns non-null unless setList(null) is called.
 */
package com.dalteza.yesorno.network.vo;

import java.io.Serializable;
import java.util.ArrayList;

public class NewBoardResponse extends Response implements Serializable {
    private static final long serialVersionUID = 1209L;

    ArrayList<NewBoardItem> list = new ArrayList<>();

    public ArrayList<NewBoardItem> getList() {
        return list;
    }

    public void setList(ArrayList<NewBoardItem> list) {
        this.list = list;
    }
}
