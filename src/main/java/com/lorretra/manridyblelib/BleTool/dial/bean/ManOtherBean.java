/*
 * Fallback bean for notifications the parser does not match: it sends the Other header with no
 * payload, and response ignores its input and returns itself.
 */
package com.lorretra.manridyblelib.BleTool.dial.bean;

public class ManOtherBean extends ManBean<ManOtherBean>{
    public ManOtherBean() {
        super(ManBeanEnum.Other);
    }

    @Override
    protected byte[] getValues() {
        return new byte[0];
    }

    @Override
    public ManOtherBean response(int[] values) {
        return this;
    }
}
