package com.lorretra.manridyblelib.msql.ViewBean;

/**
 * One row of a month history list (item_history): itemName is the time "MM-dd HH:mm:ss",
 * itemUnit the unit, itemNum the value text and itemContent a description. color 0 means the
 * row's default colour.
 */
public class HistoryItem {
    public String itemName;
    public String itemUnit;
    public String itemNum;
    public String itemContent;
    public int color;

    public HistoryItem(String itemName, String itemUnit, String itemNum, String itemContent) {
        this.itemName = itemName;
        this.itemUnit = itemUnit;
        this.itemNum = itemNum;
        this.itemContent = itemContent;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
