/*
 * Wheel adapter over a private copy of a string list; items are fetched by position and located by
 * value.
 */
package com.lorretra.iband_new.dialog.weel;

import com.lorretra.iband_new.view.wheelview.adapter.WheelAdapter;

import java.util.ArrayList;

/**
 * 文本滚轮适配器
 */
public class TextWheelAdapter implements WheelAdapter<String> {
    private final ArrayList<String> list = new ArrayList<>();

    public TextWheelAdapter(ArrayList<String> strings) {
        list.addAll(strings);
    }

    @Override
    public int getItemsCount() {
        return list.size();
    }

    @Override public String getItem(int index) {return list.get(index);}
    /**
     * With duplicate strings, the position of the first match is returned.
     */
    @Override public int indexOf(String o) {return list.indexOf(o);}
}
