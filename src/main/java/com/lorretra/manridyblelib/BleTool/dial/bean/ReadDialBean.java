/*
 * Holds the device's answer to one dial-transfer step, labelled by the enum given at construction.
 * response treats values[0] equal to 0 as success and keeps values[1] as the error code, so it
 * needs at least two values.
 */
package com.lorretra.manridyblelib.BleTool.dial.bean;

public class ReadDialBean extends ManBean<ReadDialBean> {
    private boolean successful;
    private int errorCode;
    public ReadDialBean(ManBeanEnum beanEnum) {
        super(beanEnum);
    }

    @Override
    protected byte[] getValues() {
        return new byte[0];
    }

    @Override
    public ReadDialBean response(int[] values) {
        successful = values[0] == 0;
        errorCode = values[1];
        return this;
    }

    public boolean isSuccessful() {
        return successful;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
