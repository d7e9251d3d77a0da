/*
 * Callback interfaces for search results: ScanListener receives each found device as a BleBase,
 * and OnSearch adds an onSendTime hook.
 */
package com.lorretra.manridyblelib.BleTool;

import com.lorretra.manridyblelib.Bean.BleBase;

/**
 * @描述: 搜索监听
 */
public class SearchListener {

    public interface ScanListener {
        /**
         * 搜索回调
         * @param bleBase 设备
         */
        void onLeScan(BleBase bleBase);
    }

    public interface OnSearch {
        void onSendTime();
        void onLeScan(BleBase bleBase);
    }

}
