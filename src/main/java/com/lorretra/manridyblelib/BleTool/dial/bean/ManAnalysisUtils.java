/*
 * Turns a raw notification from a BLE characteristic into a typed response bean. Only a 20-byte
 * value on the RX characteristic is decoded: byte 0 picks the command group, byte 1 the
 * subcommand, and the rest becomes the payload passed to the chosen bean's response method. Any
 * other length, characteristic, group or subcommand falls through to a ManOtherBean, so the result
 * is never null.
 */
package com.lorretra.manridyblelib.BleTool.dial.bean;

import android.bluetooth.BluetoothGattCharacteristic;

import com.lorretra.manridyblelib.BleTool.BleTool;
import com.lorretra.manridyblelib.BleTool.LLogUtils;
import com.lorretra.manridyblelib.BleTool.dial.ManConstants;

public class ManAnalysisUtils {
    /**
     * Because it is static synchronized, concurrent calls run one at a time on the class lock.
     */
    public synchronized static ManBean<?> onCharacteristicChanged(BluetoothGattCharacteristic characteristic) {
        ManBean<?> receiveBean = null;
        byte[] bytes = characteristic.getValue();
        int[] ints = BleTool.b_or_int(bytes);
        // Every packet is logged, including those that are later ignored.
        LLogUtils.d("" + BleTool.ByteToString(bytes));
        if (bytes.length == 20 && characteristic.getUuid().equals(ManConstants.RX_CHAR_UUID)) {
            switch (bytes[0]){
                case ManConstants.ReadDial://表盘detail
                    // Drops the command and subcommand entries, so values[0] is the first payload
                    // value, which ReadDialBean reads as its status.
                    int[] values = new int[ints.length - 2];
                    System.arraycopy(ints, 2, values, 0, values.length);
                    switch (bytes[1]){
                        case ManConstants.ReadDialReady:
                            receiveBean = new ReadDialBean(ManBeanEnum.ReadDialReady).response(values);
                            break;
                        case ManConstants.ReadDialStart:
                            receiveBean = new ReadDialBean(ManBeanEnum.ReadDialStart).response(values);
                            break;
                        case ManConstants.ReadDialPushEnd:
                            receiveBean = new ReadDialBean(ManBeanEnum.ReadDialPushEnd).response(values);
                            break;
                        case ManConstants.ReadDialEnd:
                            receiveBean = new ReadDialBean(ManBeanEnum.ReadDialEnd).response(values);
                            break;
                    }
                    break;
                case ManConstants.System://工具类
                    int[] values15 = new int[ints.length - 2];
                    System.arraycopy(ints, 2, values15, 0, values15.length);
                    switch (bytes[1]){
                        case ManConstants.SystemReadDialInfo:
                            receiveBean = new ReadDialInfoBean().response(values15);//表盘info
                            break;
                        default:
                    }
                    break;
                default:
            }
        }
        // Unmatched subcommands leave receiveBean null and get the same fallback as unmatched
        // groups.
        return receiveBean == null?new ManOtherBean():receiveBean;
    }
}
