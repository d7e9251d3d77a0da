/*
 * Callback with a single no-argument action that subclasses fill in for a row tap.
 */
package com.lorretra.iband_new.view.items;

/**
 * 条目点击回调
 */

public abstract class AlertBigItemsOnClick {
    public AlertBigItemsOnClick() {
    }

    public abstract void onClick();

}
