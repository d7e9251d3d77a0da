/*
 * Declares the callback through which scan layers pass each found device upward.
 */
package com.lorretra.manridyblelib.BleTool.scan.other;

import com.lorretra.manridyblelib.Bean.BleBase;

public class SearchListener {

    public interface ScanListener{

        /**
         * @param ble 扫描到的设备
         */
        void onLeScan(BleBase ble);
    }

}
