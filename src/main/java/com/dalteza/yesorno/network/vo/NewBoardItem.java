/*
 * Holds one board entry as six plain strings: a board type, an image, two URLs and a start/end
 * date pair, each null until its setter runs.
 */
package com.dalteza.yesorno.network.vo;

public class NewBoardItem {
    String BOARD_TYPE;
    String DETAIL_IMG;
    String EVENT_URL;
    String LINK_URL;
    /**
     * The date pair is kept as unparsed text, and nothing here checks or converts its format, so
     * any date comparison is left to the code that reads these values.
     */
    String MAX_END_DATE;
    String MAX_START_DATE;

    public String getBOARD_TYPE() {
        return BOARD_TYPE;
    }

    public String getDETAIL_IMG() {
        return DETAIL_IMG;
    }

    public String getEVENT_URL() {
        return EVENT_URL;
    }

    public String getLINK_URL() {
        return LINK_URL;
    }

    public String getMAX_END_DATE() {
        return MAX_END_DATE;
    }

    public String getMAX_START_DATE() {
        return MAX_START_DATE;
    }

    public void setBOARD_TYPE(String BOARD_TYPE) {
        this.BOARD_TYPE = BOARD_TYPE;
    }

    public void setDETAIL_IMG(String DETAIL_IMG) {
        this.DETAIL_IMG = DETAIL_IMG;
    }

    public void setEVENT_URL(String EVENT_URL) {
        this.EVENT_URL = EVENT_URL;
    }

    public void setLINK_URL(String LINK_URL) {
        this.LINK_URL = LINK_URL;
    }

    public void setMAX_END_DATE(String MAX_END_DATE) {
        this.MAX_END_DATE = MAX_END_DATE;
    }

    public void setMAX_START_DATE(String MAX_START_DATE) {
        this.MAX_START_DATE = MAX_START_DATE;
    }
}
