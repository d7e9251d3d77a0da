/*
 * Lists heart-rate records for one chosen time and user. upMonthHr stores the time and user,
 * clears the adapter, posts a MonthHr event whose day list holds that time's date twice, and then
 * posts a LastsHeart event. The records come back through upData, which closes the wait dialog,
 * caches them and fills the adapter if the view exists. The cache lets init refill a newly built
 * adapter, so results may arrive before or after onCreateView. The delete dialog reuses the stored
 * time and user to reload after removing a record.
 */
package com.lorretra.iband_new.activity.history.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.adapter.HrHistoryAdapter;
import com.lorretra.iband_new.adapter.OnItemClickListener;
import com.lorretra.iband_new.dialog.WaitDialog;
import com.lorretra.iband_new.tool.BaseFragment;
import com.lorretra.manridyblelib.BleTool.TimeUtil;
import com.lorretra.manridyblelib.EventBean.EventTool;
import com.lorretra.manridyblelib.EventBean.bean.EventEnum;
import com.lorretra.manridyblelib.msql.DataBean.EcgHeartModel;
import com.lorretra.manridyblelib.msql.IbandDB;

import java.util.ArrayList;
import java.util.List;

public class HrHistoryFragment extends BaseFragment implements OnItemClickListener {


    private RecyclerView recyclerView;
    private HrHistoryAdapter adapter;
    private WaitDialog waitDialog;
    /**
     * Record waiting for confirmation; it is cleared on cancel and after a deletion.
     */
    private EcgHeartModel delModel;
    private AlertDialog dialog;
    /**
     * historyYM and user keep the last request's arguments so a deletion can repeat the same
     * query.
     */
    private long historyYM;
    private int user;
    private List<EcgHeartModel> heartModels;

    /**
     * Enum constants are singletons, so the days and user set on MonthHr stay on that shared
     * constant.
     */
    private EventEnum enums[] = new EventEnum[]{
            EventEnum.MonthHr,
    };
    /**
     * Posted unchanged right after the MonthHr request on every call.
     */
    private EventEnum enumsLasts[] = new EventEnum[]{
            EventEnum.LastsHeart,
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_history_hr, container,false);
        init(view);
        return view;
    }

    private void init(View view) {
        waitDialog = new WaitDialog(getAct());
        recyclerView = $(view,R.id.rv);
        adapter = new HrHistoryAdapter(getAct());
        adapter.setListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        // Results delivered before the view existed are applied from the cache.
        if (heartModels!=null){
            adapter.setEcgModels(heartModels);
        }
    }

    public void upMonthHr(long historyYM, int user) {
        try {
            this.historyYM = historyYM;
            this.user = user;
            // adapter is null until onCreateView, so an early request only posts the events.
            if (adapter!=null){
                adapter.clear();
            }
            String ymdTime = TimeUtil.longToYMDTime(historyYM);
            List<String> days = new ArrayList<>();
            days.clear();
            // The same date string is added twice, giving setDays a two-element list.
            days.add(ymdTime);
            days.add(ymdTime);
            enums[0].setDays(days);
            enums[0].setUser(user);
            EventTool.post(enums);
            // Posted only if every step before it succeeded, since an exception jumps to the
            // catch.
            EventTool.post(enumsLasts);

        } catch (Exception e) {
        }
    }

    /**
     * May run before init; the adapter is then filled from the cache in init. The cached list
     * restores the view if it is recreated.
     */
    public void upData(List<EcgHeartModel> ecgModels){
        if (waitDialog!=null) {
            waitDialog.cancel();
        }
        // Cached even when the adapter does not exist yet, so init can apply it.
        this.heartModels = ecgModels;
        if (adapter!=null) {
            adapter.setEcgModels(ecgModels);
        }
    }



    private void showDelDialog() {
        // Created once; the lambdas read delModel at click time, so one dialog serves every
        // deletion.
        if (dialog==null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getAct());
            builder.setMessage(R.string.hint_delete);
            builder.setNegativeButton(R.string.hint_cancel, (dialog, which) -> {
                delModel = null;
                dialog.dismiss();
            });
            builder.setPositiveButton(R.string.hint_ok, (dialog, which) -> {
                if (delModel!=null){
                    IbandDB.getInstance().delHeart(delModel);
                    // Reloads with the last time and user so the deleted record disappears from
                    // the list.
                    upMonthHr(historyYM, user);
                    delModel = null;
                }
                dialog.dismiss();
            });
            dialog = builder.create();
        }
        dialog.show();
    }

    @Override
    public void onItemClick(int position) {

    }
}
