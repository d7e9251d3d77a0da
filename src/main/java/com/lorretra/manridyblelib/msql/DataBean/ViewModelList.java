package com.lorretra.manridyblelib.msql.DataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson bean of the device's window list (101701 event).
 */
public class ViewModelList {
    private List<ViewModel> list = new ArrayList<>();

    /** Never null; BleParse adds to it in place. */
    public List<ViewModel> getList() {
        if (list == null) list = new ArrayList<>();
        return list;
    }
}
