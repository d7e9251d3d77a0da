/*
 * Rows are built with a view id and two flags through one of three constructors, and are changed
 * afterwards through the setters. toString prints id, viewId and both flags for logging.
 */
package com.lorretra.manridyblelib.msql.DataBean;

import com.lorretra.manridyblelib.EventBean.ChangesDeviceEvent;

import org.litepal.crud.DataSupport;

/**
 * @描述  存储常规试图是否可用和选中状态，标记表
 */
public class ViewModel extends DataSupport{
    private int id;
    private int viewId;
    private boolean isSelect;
    /**
     * The initialiser makes the no-argument and two-argument constructors produce an enabled view.
     * Only the three-argument constructor or setEnable can store false.
     */
    private boolean isEnable = true;
    private ChangesDeviceEvent deviceEvent;

    public ViewModel(){}

    public ViewModel(int viewId, boolean isSelect) {
        this.isEnable=true;
        this.viewId = viewId;
        this.isSelect = isSelect;
    }

    /**
     * Use this form to record a view that starts disabled, for example new ViewModel(id, false,
     * false).
     */
    public ViewModel(int viewId, boolean isSelect, boolean isEnable) {
        this.viewId = viewId;
        this.isSelect = isSelect;
        this.isEnable = isEnable;
    }

    public int getViewId() {
        return viewId;
    }

    public void setViewId(int viewId) {
        this.viewId = viewId;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public boolean isEnable() {
        return isEnable;
    }

    public void setEnable(boolean enable) {
        isEnable = enable;
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("ViewModel{");
        sb.append("id=").append(id);
        sb.append(", viewId=").append(viewId);
        sb.append(", isSelect=").append(isSelect);
        sb.append(", isEnable=").append(isEnable);
        sb.append('}');
        return sb.toString();
    }
}
