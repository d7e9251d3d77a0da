/*
 * Shows the stored event clocks in a swipe list where each row has a delete item, plus an add row
 * as a footer. Tapping a row or the add row opens EditEventClockActivity with that index (or -1)
 * and the whole list as JSON. A result of 101 with isSaveName true reloads the list from storage.
 * The title-bar save and the adapter's callback both turn the adapter's list into command packets
 * and send them all. onEvent counts success replies, then stores the list and shows a toast.
 */
package com.lorretra.iband_new.activity.setting.alert;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.lorretra.iband_new.R;
import com.lorretra.iband_new.adapter.EventClockAdapter;
import com.lorretra.iband_new.dialog.DelDialog;
import com.lorretra.iband_new.dialog.WaitDialog;
import com.lorretra.iband_new.tool.BaseActivity;
import com.lorretra.iband_new.tool.LogUtils;
import com.lorretra.iband_new.view.SpaceItemDecoration;
import com.lorretra.manridyblelib.Data.BleCmd;
import com.lorretra.manridyblelib.Data.BleParseType;
import com.lorretra.manridyblelib.EventBean.ChangesDeviceEvent;
import com.lorretra.manridyblelib.EventBean.DeviceActionEvent;
import com.lorretra.manridyblelib.EventBean.EventBean;
import com.lorretra.manridyblelib.EventBean.EventTool;
import com.lorretra.manridyblelib.main.ServiceCommand;
import com.yanzhenjie.recyclerview.OnItemClickListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 事件闹钟管理界面
 */
public class EventClockActivity extends BaseActivity {

    private SwipeRecyclerView srv;
    private EventClockAdapter adapter;
    private ChangesDeviceEvent deviceEvent;
    private WaitDialog dialog;
    private DelDialog delDialog;
    private View footerView;
    //列表大小
    private int size=0;
    //成功列表大小
    private int successSize=0;
    /**
     * The row chosen from the swipe menu, used later by the delete-dialog callback.
     */
    private int delPosition=0;
    private Gson gson = new Gson();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_clock);
        setTitleBar(getString(R.string.title_clock), true);
        initView();
        EventTool.register(this);    }

    private void initView() {
        deviceEvent = getMyApplication().getDeviceEvent();
        dialog = new WaitDialog(this);
        srv = $(R.id.srv);
        // Orientation 1 is vertical.
        srv.setLayoutManager(new LinearLayoutManager(this, 1, false));// 布局管理器。
        srv.addItemDecoration(new SpaceItemDecoration(3));
        srv.setSwipeMenuCreator(mSwipeMenuCreator);
        srv.setOnItemClickListener(onItemClickListener);
        srv.setOnItemMenuClickListener(onItemMenuClickListener);
        //底部添加
        footerView = LayoutInflater.from(this).inflate(R.layout.item_event_clock_add,null);
        // This id sends footer taps to the ll_view case in onClick.
        footerView.setId(R.id.ll_view);
        footerView.setOnClickListener(this);
        //适配器
        adapter = new EventClockAdapter(this);
        // Whenever the adapter calls this back, the whole list is sent again, with the same reply
        // counting as the title-bar save.
        adapter.setListener(() -> {
            //布局改变，重置标志位
            isSave=true;
            //获取列表指令
            ArrayList<byte[]>list = BleCmd.setEventClockList(adapter.getList());
            //赋值列表大小
            size = list.size();
            //获取成功列表初始大小
            successSize=0;
            for (byte[] bytes:list){
                ServiceCommand.send(this,deviceEvent.getBleBase(),bytes);
            }
            dialog.show();
        });
        srv.setAdapter(adapter);

        // The stored list is loaded first; at five or more clocks the add row is hidden.
        if(getBleSP().getEventClockList()!=null){
            adapter.setList(getBleSP().getEventClockList());
            if(getBleSP().getEventClockList().getList().size() >=5){
                footerView.setVisibility(View.GONE);
            }
        }
        delDialog = new DelDialog(this);
        delDialog.setListener(() -> {
            // delMenuBridge is set only by a swipe-menu click, so confirming before any swipe does
            // nothing; after a removal the add row is shown again.
            if(delMenuBridge!= null){
                delMenuBridge.closeMenu();
                adapter.removeItem(delPosition);
                footerView.setVisibility(View.VISIBLE);
            }
        });

        // The footer is attached only when there are fewer than eight clocks at creation; the
        // visibility calls elsewhere act on this same view.
        if(adapter.getList().getList().size() < 8){
            srv.addFooterView(footerView);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.title_right:
                isSave = true;
                ArrayList<byte[]>list = BleCmd.setEventClockList(adapter.getList());
                size = list.size();
                successSize=0;
                for (byte[] bytes:list){
                    ServiceCommand.send(this,deviceEvent.getBleBase(),bytes);
                }
                dialog.show();
                break;
            case R.id.ll_view:
                Intent intent = new Intent(this,EditEventClockActivity.class);
                // Index -1 tells the editor to append a new clock; the full list goes as JSON so
                // the editor can send every clock.
                intent.putExtra(EditEventClockActivity.IdName,-1);
                intent.putExtra(EditEventClockActivity.jsonName,gson.toJson(adapter.getList()));
                startActivityForResult(intent,101);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventTool.unregister(this);
    }

    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean event){
        if(event== null) return;
        if(event instanceof ChangesDeviceEvent){
            deviceEvent.getBleStatus().getState();
        }
        else if(event instanceof DeviceActionEvent){
            DeviceActionEvent actionEvent = (DeviceActionEvent) event;
            if(!isSave) return;
            switch (actionEvent.getState()){
                case BleParseType.EventClockSuccess://闹钟设置成功
                    LogUtils.e("successSize="+successSize);
                    LogUtils.e("size="+size);
                    // Same rule as in the editor: with size packets, the size-th success stores
                    // the adapter's list and shows the success toast.
                    if(successSize>= size -1){
                        isChange =false;

                        isSave=false;
                        getBleSP().setEventClockList(adapter.getList());
                        MyToast().show(R.string.hint_save_success);
                        dialog.cancel();
                    }else{
                        successSize++;
                    }
                    break;
                case BleParseType.EventClockFailure://闹钟设置失败
                    isSave=false;
                    MyToast().show(R.string.hint_save_fail);
                    dialog.cancel();
                    break;
            }
        }
    }

    /**
     * Each row gets one right-side delete item; clicking it leads to onItemMenuClickListener and
     * the confirm dialog.
     */
    SwipeMenuCreator mSwipeMenuCreator = (leftMenu, rightMenu, viewType) -> {
        SwipeMenuItem deleteItem = new SwipeMenuItem(this);
        deleteItem.setImage(R.mipmap.delete_view);
        deleteItem.setHeight((int) getResources().getDimension(R.dimen.dp_80));
        deleteItem.setWidth((int) getResources().getDimension(R.dimen.dp_60));
        deleteItem.setBackground(R.drawable.item_bg);
        rightMenu.addMenuItem(deleteItem);
    };
    OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(View itemView, int position) {
            Intent intent = new Intent(EventClockActivity.this,EditEventClockActivity.class);
            intent.putExtra(EditEventClockActivity.IdName,position);
            // The row position is used by the editor as the index of the clock to edit.
            intent.putExtra(EditEventClockActivity.jsonName,gson.toJson(adapter.getList()));
            startActivityForResult(intent,101);
        }
    };
    private SwipeMenuBridge delMenuBridge;
    OnItemMenuClickListener onItemMenuClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int position) {
            delMenuBridge = menuBridge;
            delPosition = position;
            delDialog.show();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 101 with isSaveName true means the editor has already stored the list, so the
        // adapter reloads it from storage and not from the intent.
        if(resultCode==101){
            if(data!=null){
                if(data.getBooleanExtra(EditEventClockActivity.isSaveName,false)){
                    adapter.setList(getBleSP().getEventClockList());
                    if(adapter.getList().getList().size() >=5){
                        footerView.setVisibility(View.GONE);
                    }
                }
            }
        }
    }
}
