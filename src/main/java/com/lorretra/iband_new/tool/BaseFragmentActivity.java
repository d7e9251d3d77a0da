/*
 * Base activity that registers itself with the App object on create and unregisters on destroy,
 * lazily builds per-activity helpers (toast dialog, preference tools), and offers view lookup,
 * click wiring and title-bar setup helpers. Back presses go through myfinish, which asks for
 * confirmation while isChange is set. startActivity drops a second launch within 500 ms of the
 * last accepted one, and onResume clears that timer. getResources forces the font scale back to
 * the default whenever the configuration's value differs from the static base of 1, so text size
 * ignores the system font setting.
 */
package com.lorretra.iband_new.tool;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.application.App;
import com.lorretra.iband_new.dialog.ToastDialog;
import com.lorretra.iband_new.tool.permission.BaseFragmentPermissionsActivity;
import com.lorretra.manridyblelib.BleTool.BleSPTool;

import java.lang.ref.WeakReference;

/**
 * 基础Act
 * $ 代替findViewById 可不写强转
 * Myonclick是setonclickListener的集合，可以多个逗号隔开，但是onClick需要单个处理
 */
public class BaseFragmentActivity extends BaseFragmentPermissionsActivity implements View.OnClickListener {
    /**
     * When true, a back press shows the unsaved-changes dialog instead of finishing; subclasses
     * set it after edits.
     */
    protected boolean isChange = false;                                       
	/**
	 * True between onResume and onPause.
	 */
	public Boolean isshow = false;
    static float fontScale = 1;//字体缩放基准值
    private SPTool spTool;
    private App app;
    private ToastDialog toastDialog;
    /**
     * Time in ms of the last accepted startActivity; 0 means no recent launch.
     */
    private long startTime = 0;
    private BleSPTool bleSPTool;
    public TextView tv_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSwipeBackLayout().setEdgeSize(50);
        app = (App) getApplication();
        // Paired with removeAct in onDestroy so the App only holds live activities.
        app.addAct(this);
    }
    /**
     * One ToastDialog per activity, created on first use and reused afterwards.
     */
    public ToastDialog MyToast(){
        if (toastDialog ==null)toastDialog = new ToastDialog(this);
        return toastDialog;
    }

    public BleSPTool getBleSP() {
        if (bleSPTool==null)
            bleSPTool=new BleSPTool(this);
        return bleSPTool;
    }
    public SPTool getSP(){
        if (spTool==null)spTool = new SPTool(this);
        return spTool;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // MyToast() creates the dialog if it was never used, so destroy always has an object to
        // act on.
        MyToast().destroy();
        getMyApplication().removeAct(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isshow = true;
        // Cleared so a launch right after returning to this screen is never treated as a double
        // tap.
        startTime = 0;
        // Shows the save-success hint whenever the App reports isSave; any exception is swallowed
        // so resume still completes.
        try {
            if (getMyApplication().isSave()) {
                MyToast().show(R.string.hint_save_success);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isshow = false;
    }

    /**
     * Falls back to getApplication() if called before onCreate has set the field.
     */
    public App getMyApplication() {
        if (app == null) {
            app = (App) getApplication();
        }
        return app;
    }

    /**
     * The layout must contain tv_title; the view is looked up once and cached.
     */
    public void SetTitle(String title){
        if (tv_title ==null)
            tv_title = $(R.id.tv_title);
        // A null or empty title clears the text.
        if (TextUtils.isEmpty(title)){
            tv_title.setText("");
        }else
            tv_title.setText(title);
    }


    /**
     * Title-only variant: both corner icons are hidden, but only when both title containers exist
     * in the layout.
     */
    public void SetTitleBar(String title){
        this.SetTitle(title);
        RelativeLayout title_left = $(R.id.title_left);
        RelativeLayout title_right = $(R.id.title_right);
        ImageView ima_back = $(R.id.ima_left);
        ImageView ima_setting = $(R.id.ima_right);

        if (title_left!=null && title_right!=null){
            ima_back.setVisibility(View.GONE);
            ima_setting.setVisibility(View.GONE);
        }
    }


    /**
     * 设置ActionBar
     * @param title   标题
     * @param back    是否需要返回
     */
    public void SetTitleBar(String title,Boolean back){
        this.SetTitle(title);
        RelativeLayout title_left = $(R.id.title_left);
        RelativeLayout title_right = $(R.id.title_right);
        ImageView ima_back = $(R.id.ima_left);
        ImageView ima_setting = $(R.id.ima_right);

        if (title_left!=null && title_right!=null){
            // With back true, tapping the left container goes through onBackPressed, so the
            // unsaved-changes check applies; with false only the icon is hidden.
            if(back){
                title_left.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
            }else
                ima_back.setVisibility(View.GONE);

            ima_setting.setVisibility(View.GONE);
        }
    }
    /**
     * 设置ActionBar
     * @param title   标题
     * @param back   是否需要返回
     * @param onClickListener 右上角点击事件
     * @param setting_imageRes 右上角图片调节
     */
    public void  SetTitleBar(String title, Boolean back, View.OnClickListener onClickListener, int setting_imageRes){
        this.SetTitle(title);
        RelativeLayout title_left = $(R.id.title_left);
        RelativeLayout title_right = $(R.id.title_right);
        ImageView ima_setting = $(R.id.ima_right);
        ImageView ima_back = $(R.id.ima_left);

        if (title_left!=null && title_right!=null){

            if(back){
                title_left.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
            }else
                ima_back.setVisibility(View.GONE);

            // The right icon is shown only when both a listener and a non-zero image resource are
            // given; otherwise it is hidden and gets no listener.
            if (onClickListener==null || setting_imageRes==0){
                ima_setting.setVisibility(View.GONE);
            }else {
                title_right.setOnClickListener(onClickListener);
                ima_setting.setImageResource(setting_imageRes);
            }

        }
    }

    /**
     * 设置ActionBar
     * @param title   标题
     * @param back    是否需要返回
     * @param onClickListener 右上角点击事件
     * @param text 右上角文字说明
     */
    public void SetTitleBar(String title,Boolean back,View.OnClickListener onClickListener,String text){
        this.SetTitle(title);
        RelativeLayout title_left = $(R.id.title_left);
        RelativeLayout title_right = $(R.id.title_right);
        ImageView ima_setting = $(R.id.ima_right);
        ImageView ima_back = $(R.id.ima_left);
        TextView tv_right = $(R.id.tv_right);

        if (title_left!=null && title_right!=null){

            if(back){
                title_left.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
            }else
                ima_back.setVisibility(View.GONE);

            // In the text variant the right icon is always hidden; the text view is shown only
            // when both listener and text are non-null.
            ima_setting.setVisibility(View.GONE);

            if (onClickListener!=null && text!=null){
                title_right.setOnClickListener(onClickListener);
                tv_right.setText(text);
                tv_right.setVisibility(View.VISIBLE);
            }

        }
    }



    /**
     * Unchecked cast to whatever type the caller assigns to, so a wrong type fails with
     * ClassCastException at the call site.
     */
    public <T> T $(int id) {
        return (T) findViewById(id);
    }
    /**
     * Wires this activity as the listener, then returns the same view from a second lookup; the id
     * must exist in the layout.
     */
    public <T> T $onClick(int onClickId) {
        findViewById(onClickId).setOnClickListener(this);
        return (T) findViewById(onClickId);
    }

    /**
     * Empty by default; subclasses override it to handle ids wired through $onClick or Myonclick.
     */
    @Override
    public void onClick(View v) {
    }

    /**
     * Each id must exist in the current layout, since every view gets this activity as its click
     * listener.
     */
    public void Myonclick(int... onClickId) {
        for (int i = 0;i<onClickId.length ;i++){
            findViewById(onClickId[i]).setOnClickListener(this);
        }
    }

    /**
     * With f true the current activity finishes after the new one is started.
     */
    public void GoToActivity(Class c ,Boolean f) {
        Intent i = new Intent(this, c);
        startActivity(i);
        if(f) {
            finish();
        }
    }

    @Override
    public void startActivity(Intent intent) {
        long ms = System.currentTimeMillis();
        // 500ms内重复启动则忽略
        if(startTime +500 > ms && ms > 500) {
            startTime = 0;
        }else {
            super.startActivity(intent);
            startTime = ms;
        }
    }
    @Override
    public void onBackPressed() {
        myfinish();
    }
    public void myfinish() {
        // Only with pending changes does the user get a choice; otherwise the activity closes at
        // once.
        if (isChange){
            showNotSaveDialog();
        }else
            finish();
    }
    /**
     * OK dismisses and finishes; Cancel only dismisses, leaving the activity open with isChange
     * unchanged.
     */
    public void showNotSaveDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(BaseFragmentActivity.this);
        builder.setMessage(R.string.hint_not_save);
        builder.setTitle(R.string.hint_warm_alert);
        builder.setPositiveButton(getString(R.string.hint_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });
        builder.setNegativeButton(getString(R.string.hint_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * handleMessage Myhandler Message
     */
	public void handleMessage(Message msg) { }

    /**
     * Static with a weak reference, so queued messages do not keep a destroyed activity in memory.
     */
    protected static class MyHandler extends Handler {
        WeakReference<BaseFragmentActivity> mWeakActivity;

        public MyHandler(BaseFragmentActivity activity) {
            mWeakActivity = new WeakReference<BaseFragmentActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BaseFragmentActivity baseFragmentActivity = mWeakActivity.get();
            // Null once the activity has been collected, in which case the message is dropped.
            if (baseFragmentActivity != null) {
                baseFragmentActivity.handleMessage(msg);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (newConfig.fontScale != fontScale) {
            // Called for its side effect: getResources resets the scale to the default.
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // Example: a system font scale of 1.3 differs from 1, so the configuration is reset to
        // defaults (fontScale 1.0) before the resources are returned.
        if (res.getConfiguration().fontScale != fontScale) {
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults(); //把configuration设置为默认值，默认值里fontScale=1.0
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }

}
