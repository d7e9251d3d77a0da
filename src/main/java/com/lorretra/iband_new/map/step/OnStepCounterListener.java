/*
 * Callback contract for a step counter: one method reports a new step total, another a reset.
 */
package com.lorretra.iband_new.map.step;

public interface OnStepCounterListener {
    /**
     * 当前步数发生改变事件
     * 
     * @param newStep
     *            当前步数
     */
    void onChangeStepCounter(int newStep);

    /**
     * 计步器当前步数被重置，被清空
     */
    void onStepCounterClean();

}
