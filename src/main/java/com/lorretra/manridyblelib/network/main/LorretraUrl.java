/*
 * A thin front for HttpTool: it creates one HttpTool bound to a Context and an IBtnUrl listener,
 * and each method passes straight through to it. Results of every request made through one
 * LorretraUrl reach that same listener.
 */
package com.lorretra.manridyblelib.network.main;

import android.content.Context;

import com.lorretra.manridyblelib.network.Bean.FailBean;
import com.lorretra.manridyblelib.network.Bean.SuccessBean;
import com.lorretra.manridyblelib.network.Bean.postBean.Bean;
import com.lorretra.manridyblelib.network.PathsEnum;

public class LorretraUrl {

    HttpTool httpTool;

    public LorretraUrl(Context context, IBtnUrl mIBtnUrl) {
        httpTool = new HttpTool(context, mIBtnUrl);
    }

    public void cancel() {
        httpTool.cancel();
    }

    public void cancel(PathsEnum pathsEnum) {
        httpTool.cancel(pathsEnum);
    }

    public void getAsyn(Bean bean) {
        httpTool.getAsyn(bean);
    }

    public void postAsyn(Bean bean) {
        httpTool.postAsyn(bean);
    }

    public void downXml(Bean bean) {
        httpTool.downXml(bean);
    }

    public void downBin(Bean bean, String url) {
        httpTool.downBin(bean, url);
    }

    /**
     * error gets a FailBean carrying ErrorCode.Network or ErrorCode.Other and the request's path.
     * response gets the SuccessBean built by ParseResponse, or the download message for downBin.
     */
    public interface IBtnUrl {
        void error(FailBean bean);

        void response(SuccessBean bean);
    }
}
