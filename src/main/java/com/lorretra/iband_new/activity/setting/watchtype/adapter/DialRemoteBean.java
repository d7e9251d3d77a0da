/*
 * Holds one dial category from the dial-sort response together with one of its child entries. Both
 * fields stay null until they are set.
 */
package com.lorretra.iband_new.activity.setting.watchtype.adapter;

import com.lorretra.net.dataclass.DialSortInfoResponse;

public class DialRemoteBean {
    private DialSortInfoResponse.DataBean dataBean;
    private DialSortInfoResponse.DataBean.ChildBean childBean;

    public DialSortInfoResponse.DataBean getDataBean() {
        return dataBean;
    }

    public void setDataBean(DialSortInfoResponse.DataBean dataBean) {
        this.dataBean = dataBean;
    }

    public DialSortInfoResponse.DataBean.ChildBean getChildBean() {
        return childBean;
    }

    public void setChildBean(DialSortInfoResponse.DataBean.ChildBean childBean) {
        this.childBean = childBean;
    }
}
