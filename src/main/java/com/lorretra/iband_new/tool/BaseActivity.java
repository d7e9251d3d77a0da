/*
 * Common base for the app's screens. It lazily builds shared helpers (the toast dialog and two
 * preference tools), registers the activity with App on creation and removes it in onDestroy. It
 * configures the standard title bar and offers typed view lookup and click wiring with the
 * activity as listener. Any startActivity that follows the last launch within 500 ms is dropped.
 * Leaving asks for confirmation while isChange is set, Handler messages are forwarded through a
 * weak reference, and any font scale differing from fontScale is reset.
 */
package com.lorretra.iband_new.tool;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.activity.core.WebViewActivity;
import com.lorretra.iband_new.application.App;
import com.lorretra.iband_new.dialog.ToastDialog;
import com.lorretra.iband_new.tool.permission.BasePermissionsActivity;
import com.lorretra.manridyblelib.BleTool.Ble2SPTool;
import com.lorretra.manridyblelib.BleTool.GsonManager;

import java.lang.ref.WeakReference;

public class BaseActivity extends BasePermissionsActivity implements OnClickListener {
    private ToastDialog toast;
    private Ble2SPTool bleSP;
    private SPTool sp;
    /**
     * Shared by all screens; getResources resets the configuration whenever the current font scale
     * differs from this value.
     */
    static float fontScale = 1.0f;
    private App app;
    /**
     * True between onResume and onPause.
     */
    public Boolean isShow = false;
    /**
     * When set, back and myfinish ask for confirmation instead of finishing at once.
     */
    public boolean isChange = false;
    public boolean isSave = false;
    public TextView tv_title;

    /**
     * Time of the last launch that went through, read by the 500 ms guard in startActivity.
     */
    private long startTime = 0L;

    public BaseActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The first call registers this activity with App; onDestroy removes it again.
        getMyApplication();
        setSwipeBackEnable(true);
        getSwipeBackLayout().setEdgeSize(50);
    }


    public ToastDialog MyToast() {
        if (toast == null) {
            toast = new ToastDialog(this);
        }
        return toast;
    }

    public Ble2SPTool getBleSP() {
        if (bleSP == null) {
            bleSP = new Ble2SPTool(this);
        }
        return bleSP;
    }

    public SPTool getSP() {
        if (sp == null) {
            sp = new SPTool(this);
        }
        return sp;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // MyToast creates the dialog if none was ever shown, so destroy always has an instance to
        // act on.
        MyToast().destroy();
        try {
            getMyApplication().removeAct(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        isShow = true;
        // Reset so the first launch after returning to this screen is not dropped by the 500 ms
        // guard.
        startTime = 0L;
        try {
            // Each resume while App reports a save or a send shows the matching toast.
            if (getMyApplication().isSave()) {
                MyToast().show(R.string.hint_save_success);
            }
            if (getMyApplication().isSend()) {
                MyToast().show(R.string.activity_send_success);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        isShow = false;
    }


    public App getMyApplication() {
        if (this.app == null) {
            try {
                this.app = (App) this.getApplication();
                // Registration happens only with the first successful cast; if the cast fails, app
                // stays null and the next call tries again.
                this.app.addAct(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return this.app;
    }


    @SuppressLint("SetTextI18n")
    public void SetTitle(String title) {
        // The layout must contain R.id.tv_title; the view is looked up once and cached, and a null
        // or empty title clears the text.
        if (tv_title == null) tv_title = $(R.id.tv_title);
        if (TextUtils.isEmpty(title)) {
            tv_title.setText("");
        } else {
            tv_title.setText(title);
        }
    }


    /**
     * 只标题
     */
    public void setTitleBar(String title) {
        SetTitle(title);
        RelativeLayout title_left = $(R.id.title_left);
        RelativeLayout title_right = $(R.id.title_right);
        ImageView ima_left = $(R.id.ima_left);
        ImageView ima_right = $(R.id.ima_right);
        // The buttons are changed only when both title areas exist, and the image views are then
        // expected to exist as well.
        if (title_left != null && title_right != null) {
            ima_left.setVisibility(View.GONE);
            ima_right.setVisibility(View.GONE);
        }
    }


    /**
     * 基础标题栏,含有返回
     */
    public void setTitleBar(String title, Boolean isBack) {
        SetTitle(title);
        RelativeLayout title_left = $(R.id.title_left);
        RelativeLayout title_right = $(R.id.title_right);
        ImageView ima_left = $(R.id.ima_left);
        ImageView ima_right = $(R.id.ima_right);
        if (title_left != null && title_right != null) {
            if (isBack) {
                title_left.setOnClickListener(v -> onBackPressed());
            } else {
                ima_left.setVisibility(View.GONE);
            }
            ima_right.setVisibility(View.GONE);
        }
    }


    /**
     * 基础标题栏,含有返回,右按钮
     */
    public void setTitleBar(String title, Boolean isBack, OnClickListener lis, int picLine) {
        SetTitle(title);
        RelativeLayout title_left = $(R.id.title_left);
        RelativeLayout title_right = $(R.id.title_right);
        ImageView ima_right = $(R.id.ima_right);
        ImageView ima_left = $(R.id.ima_left);
        if (title_left != null && title_right != null) {
            if (isBack) {
                title_left.setOnClickListener(v -> onBackPressed());
            } else {
                ima_left.setVisibility(View.GONE);
            }
            // A null listener or an icon id of 0 hides the right button.
            if (lis != null && picLine != 0x0000) {
                title_right.setOnClickListener(lis);
                ima_right.setImageResource(picLine);
                ima_right.setVisibility(View.VISIBLE);
            } else {
                ima_right.setVisibility(View.GONE);
            }
        }
    }


    public void setTitleBar(String title, Boolean isBack, OnClickListener lis, String picLine) {
        SetTitle(title);
        RelativeLayout title_left = $(R.id.title_left);
        RelativeLayout title_right = $(R.id.title_right);
        ImageView ima_right = $(R.id.ima_right);
        ImageView ima_left = $(R.id.ima_left);
        TextView tv_right = $(R.id.tv_right);
        if (title_left != null && title_right != null) {
            if (isBack) {
                title_left.setOnClickListener(v -> onBackPressed());
            } else {
                ima_left.setVisibility(View.GONE);
            }
            ima_right.setVisibility(View.GONE);
            // With a null listener or null text, tv_right is left as it was.
            if (lis != null && picLine != null) {
                title_right.setOnClickListener(lis);
                tv_right.setText(picLine);
                tv_right.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * 查询控件
     */
    @SuppressWarnings("unchecked")
    public <T> T $(int id) {
        // Unchecked cast: a wrong target type fails with ClassCastException where the result is
        // assigned, not here.
        return (T) findViewById(id);
    }

    /**
     * 查询控件
     */
    @SuppressWarnings("unchecked")
    public <T> T $onClick(int id) {
        // Routes clicks to this activity's onClick, which does nothing until a subclass overrides
        // it.
        findViewById(id).setOnClickListener(this);
        return (T) findViewById(id);
    }

    @Override
    public void onClick(View arg0) {

    }

    public void onClicks(int... id) {
        for (int i : id) {
            // Each id must exist in the current layout.
            findViewById(i).setOnClickListener(this);
        }
    }


    /**
     * 无参跳转
     */
    public void GoToActivity(Class<?> cla, Boolean isEndMine) {
        Intent in = new Intent(this, cla);
        startActivity(in);
        if (isEndMine)
            finish();
    }

    /**
     * 对象传输跳转
     */
    public void GoToActivity(Class<?> cla, Object obj) {
        if (isDestroyed()) return;
        Intent in = new Intent(this, cla);
        // The extra's key is the object's fully qualified class name and its value the Gson JSON,
        // so the receiving screen must read it under the same key.
        in.putExtra(obj.getClass().getName(), GsonManager.getInstance().toJson(obj));
        startActivity(in);
    }


    @Override
    public void startActivity(Intent intent) {
        long time  = System.currentTimeMillis();
        // Drops a launch that comes within 500 ms of the last one. With launches at 10,000 and
        // 10,300 ms, the first goes through and the second is dropped. The drop also resets
        // startTime to 0, so a third launch at 10,400 goes through.
        if (startTime + 500 > time && time > 500) {
            startTime = 0;
            return;
        }
        super.startActivity(intent);
        startTime = time;
    }

    /**
     * URL跳转
     */
    public void GoToUrlActivity(Boolean isEndMine, int s) {
        Intent in = new Intent(this, WebViewActivity.class);
        // WebViewActivity receives s under the key "wbStatic".
        in.putExtra("wbStatic", s);
        startActivity(in);
        if (isEndMine)
            finish();
    }


    @Override
    public void onBackPressed() {
        // Back goes through myfinish, so unsaved changes bring up the confirmation dialog.
        myfinish();
    }


    public void handleMessage(Message msg) {

    }

    protected static class MyHandler extends Handler {
        /**
         * A weak reference, so queued messages do not keep a finished activity alive; messages
         * arriving after it is collected are dropped.
         */
        private WeakReference<BaseActivity> mWeakActivity;

        public MyHandler(BaseActivity activity) {
            mWeakActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BaseActivity ac = mWeakActivity.get();
            if (ac != null) {
                ac.handleMessage(msg);
            }
        }
    }

    public void myfinish() {
        if (isChange) {
            // OK finishes the screen; Cancel only closes the dialog and stays.
            showNotSaveDialog();
        } else {
            finish();
        }
    }

    public void showNotSaveDialog() {
        AlertDialog.Builder downloadDialog = new AlertDialog.Builder(this);
        downloadDialog.setMessage(R.string.hint_not_save);
        downloadDialog.setTitle(R.string.hint_warm_alert);
        downloadDialog.setPositiveButton(getString(R.string.hint_ok), (dialog, i) -> {
            dialog.dismiss();
            finish();
        });
        downloadDialog.setNegativeButton(getString(R.string.hint_cancel), (dialog, i) -> dialog.dismiss());
        downloadDialog.create().show();
    }

    //隐藏底部状态栏
    protected void hideBottomUIMenu() {
        View decorView = getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        decorView.setSystemUiVisibility(uiOptions);
        // Reapplies the flags on every visibility change, so the navigation bar hides again after
        // the user reveals it.
        decorView.setOnSystemUiVisibilityChangeListener(visibility -> hideBottomUIMenu());
    }

    /**
     * 防止系统字体调节
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (newConfig.fontScale != fontScale)
            getResources();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        if (res.getConfiguration().fontScale != fontScale) {
            Configuration newConfig = new Configuration();
            // setToDefaults gives a font scale of 1.0, and the other configuration fields are
            // reset too.
            newConfig.setToDefaults();
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }


}
