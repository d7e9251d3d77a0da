package com.lorretra.manridyblelib.Data;

import com.lorretra.manridyblelib.Bean.bean.Sleep;
import com.lorretra.manridyblelib.Bean.bean.Sport;
import com.lorretra.manridyblelib.msql.DataBean.BoModel;
import com.lorretra.manridyblelib.msql.DataBean.BpModel;
import com.lorretra.manridyblelib.msql.DataBean.EcgHeartModel;
import com.lorretra.manridyblelib.msql.DataBean.GluModel;
import com.lorretra.manridyblelib.msql.DataBean.HeartModel;
import com.lorretra.manridyblelib.msql.DataBean.MicrocirculationModel;
import com.lorretra.manridyblelib.msql.DataBean.StressModel;
import com.lorretra.manridyblelib.msql.DataBean.TempModel;

/**
 * <p>描述:历史数据回调接口</p>
 */
public interface BleHistoryListener<T>{
    /** 同步数据 */
    void SyncData();

    /** 同步成功 */
    void onSuccess(int size,int index);

    /** 同步失败 */
    void onFailure(int error);


    /** bp */
    void onHistory(BpModel item);
    /** 运动历史 */
    void onHistory(int index,Sport item);
    /** 睡眠历史 */
    void onHistory(Sleep item);
    /** hr */
    void onHistory(HeartModel item);
    /** ecgHr */
    void onHistory(EcgHeartModel item);
    /** 血氧 */
    void onHistory(BoModel item);
    /** 体温 */
    void onHistory(TempModel item);
    /** 微循环 */
    void onHistory(MicrocirculationModel item);
    /** 疲劳度 */
    void onHistory(StressModel item);
    /** 血糖 */
    void onHistory(GluModel gluModel);
}
