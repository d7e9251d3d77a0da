/*
 * Receives each device notification after ManAnalysisUtils has parsed it.
 */
package com.lorretra.manridyblelib.BleTool.dial;

import com.lorretra.manridyblelib.BleTool.dial.bean.ManBean;

public interface DialBluetoothListener {

    void onAnalysis(ManBean<?> bean);
}
