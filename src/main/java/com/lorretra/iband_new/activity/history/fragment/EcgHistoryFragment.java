/*
 * Lists ECG group records for one chosen time and user. upMonthEcg stores the time and user,
 * clears the adapter and posts a dayEcgGroup event whose day list holds that time's date twice.
 * The results come back through upData, which closes the wait dialog, caches the list and fills
 * the adapter if the view exists. Because of the cache, upData may run before or after
 * onCreateView, and init refills a newly built adapter. The delete dialog reuses the stored time
 * and user to reload after a confirmed deletion.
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
import com.lorretra.iband_new.adapter.EcgHistoryAdapter;
import com.lorretra.iband_new.adapter.OnItemClickListener;
import com.lorretra.iband_new.dialog.WaitDialog;
import com.lorretra.iband_new.tool.BaseFragment;
import com.lorretra.manridyblelib.BleTool.TimeUtil;
import com.lorretra.manridyblelib.EventBean.EventTool;
import com.lorretra.manridyblelib.EventBean.bean.DBBean;
import com.lorretra.manridyblelib.EventBean.bean.EventEnum;
import com.lorretra.manridyblelib.msql.DataBean.EcgGroupModel;
import com.lorretra.manridyblelib.msql.IbandDB;

import java.util.ArrayList;
import java.util.List;

public class EcgHistoryFragment extends BaseFragment implements OnItemClickListener {


    private RecyclerView recyclerView;
    private EcgHistoryAdapter adapter;
    private WaitDialog waitDialog;
    /**
     * Record waiting for the user's confirmation; it is cleared on cancel and after a deletion.
     */
    private EcgGroupModel delModel;
    private AlertDialog dialog;
    /**
     * Last result given to upData, kept so init can fill an adapter created later.
     */
    private List<EcgGroupModel> list;
    /**
     * historyYM and user hold the last request's arguments so a deletion can repeat the same
     * query.
     */
    private long historyYM;
    private int user;
    /**
     * Enum constants are singletons, so setDays and setUser change the shared dayEcgGroup constant
     * before every post.
     */
    private EventEnum enums[] = new EventEnum[]{
            EventEnum.dayEcgGroup,
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_history_ecg, container,false);
        init(view);
        return view;
    }

    private void init(View view) {
        waitDialog = new WaitDialog(getAct());
        recyclerView = $(view,R.id.rv);
        adapter = new EcgHistoryAdapter(getAct());
        adapter.setListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        // upData may already have run before the view was inflated; the cached list fills the new
        // adapter.
        if (list!=null){
            adapter.setEcgModels(list);
        }
    }


    public void upMonthEcg(long historyYM, int user) {
        try {
            this.historyYM = historyYM;
            this.user = user;
            // adapter is null until onCreateView, so a request made earlier only posts the event.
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
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * adapter is only updated once onCreateView has run. The list is cached so init can restore
     * it.
     */
    public void upData(DBBean dbBean){
        if (waitDialog!=null) {
            waitDialog.cancel();
        }
        List<EcgGroupModel> ecgGroupModels = dbBean.getEcgGroupModels();
        list = ecgGroupModels;
        if (adapter!=null) {
            adapter.setEcgModels(ecgGroupModels);
        }
    }

    private void showDelDialog() {
        // Built once and reused; the button lambdas read delModel when clicked, so one dialog
        // serves every deletion.
        if (dialog==null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getAct());
            builder.setMessage(R.string.hint_delete);
            builder.setNegativeButton(R.string.hint_cancel, (dialog, which) -> {
                delModel = null;
                dialog.dismiss();
            });
            builder.setPositiveButton(R.string.hint_ok, (dialog, which) -> {
                if (delModel!=null){
                    IbandDB.getInstance().delECG(delModel);
                    // Reloads with the last time and user so the list no longer shows the deleted
                    // record.
                    upMonthEcg(historyYM, user);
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
