/*
 * Runs the main dashboard of the band app. It shows a swipeable pager of health-metric pages, with
 * a title that follows the visible page, a connection and sync status line, a battery view and a
 * weather panel. Device state comes in through event-bus events from the device library and
 * through the application object. The handlers push that state into the fragments held by
 * MainPagerAdapter and decide which optional pages are shown from the capabilities of the saved
 * device. initView must run before initPager, because initPager builds the pages through
 * initFragment and the fragment calls rely on every adapter slot being filled. The activity also
 * starts permission and notification prompts and forwards locale and time changes to the service.
 */
package com.lorretra.iband_new.activity.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.lorretra.iband_new.R;
import com.lorretra.iband_new.activity.fragment.BoFragment;
import com.lorretra.iband_new.activity.fragment.BpFragment;
import com.lorretra.iband_new.activity.fragment.EcgFragment;
import com.lorretra.iband_new.activity.fragment.GLUFragment;
import com.lorretra.iband_new.activity.fragment.HrFragment;
import com.lorretra.iband_new.activity.fragment.MicroFragment;
import com.lorretra.iband_new.activity.fragment.SleepFragment;
import com.lorretra.iband_new.activity.fragment.StepFragment;
import com.lorretra.iband_new.activity.fragment.StressFragment;
import com.lorretra.iband_new.activity.fragment.TempFragment;
import com.lorretra.iband_new.activity.setting.BindingActivity;
import com.lorretra.iband_new.adapter.MainPagerAdapter;
import com.lorretra.iband_new.application.App;
import com.lorretra.iband_new.dialog.BindingDialog;
import com.lorretra.iband_new.dialog.TestErrorDialog;
import com.lorretra.iband_new.dialog.UserInfoDialog;
import com.lorretra.iband_new.tool.BaseFragmentActivity;
import com.lorretra.iband_new.tool.GpsTool;
import com.lorretra.iband_new.tool.LogUtils;
import com.lorretra.iband_new.tool.ShareTool;
import com.lorretra.iband_new.tool.NoNotice;
import com.lorretra.iband_new.tool.RomUtils;
import com.lorretra.iband_new.tool.StateBarTool;
import com.lorretra.iband_new.tool.updata.OTACore;
import com.lorretra.iband_new.view.BatteryMainView;
import com.lorretra.iband_new.view.MarqueeTextView;
import com.lorretra.iband_new.view.MyViewPager;
import com.lorretra.manridyblelib.Bean.BleBase;
import com.lorretra.manridyblelib.Bean.bean.Fatigue;
import com.lorretra.manridyblelib.BleTool.BleSPTool;
import com.lorretra.manridyblelib.BleTool.BleTool;
import com.lorretra.manridyblelib.BleTool.StringUtil;
import com.lorretra.manridyblelib.BleTool.TimeUtil;
import com.lorretra.manridyblelib.Data.BleParseType;
import com.lorretra.manridyblelib.EventBean.ChangesDeviceEvent;
import com.lorretra.manridyblelib.EventBean.DeviceActionEvent;
import com.lorretra.manridyblelib.EventBean.EventBean;
import com.lorretra.manridyblelib.EventBean.EventTool;
import com.lorretra.manridyblelib.EventBean.OtherEvent;
import com.lorretra.manridyblelib.EventBean.ViewEvent;
import com.lorretra.manridyblelib.core.AppViewModel;
import com.lorretra.manridyblelib.core.LibCore;
import com.lorretra.manridyblelib.location.WeatherTool;
import com.lorretra.manridyblelib.main.AppNotificationListenerService;
import com.lorretra.manridyblelib.main.ServiceCommand;
import com.lorretra.manridyblelib.msql.DataBean.WavesBean;
import com.lorretra.manridyblelib.network.Bean.ResponseBean.HeWeatherSDK_Bean;
import com.lorretra.manridyblelib.network.Bean.WatchConfigResponseEntity;
import com.lorretra.manridyblelib.network.response.WeatherInfoResponseEntity;
import com.rd.PageIndicatorView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import me.weyye.hipermission.PermissionAdapter;
import me.weyye.hipermission.PermissionCallback;
import me.weyye.hipermission.PermissionItem;
import me.weyye.hipermission.PermissionView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Helpers such as $, $onClick, GoToActivity, MyToast, getSP, getBleSP and the Permisson* requests
 * are not declared in this class and are inherited through BaseFragmentActivity.
 */
public class MainActivity extends BaseFragmentActivity {

    /**
     * Set to true in onCreate and back to false in onDestroy, so other code can read it statically
     * while an instance exists.
     */
    public static boolean isLaunch;
    private PageIndicatorView pivDots;
    private MyViewPager mPager;
    private TextView tv_title;
    private RelativeLayout rl_myinfo;
    private MainPagerAdapter mMainAdapter;
    private LinearLayout ll_weather;
    private ImageView iv_weather;
    private TextView tv_tempetature;
    private MarqueeTextView tv_address;
    private OTACore OTACore;
    private NoNotice noNotice;
    private BleTool mBleTool;
    /**
     * Holds the positionOffset from the previous onPageScrolled call; comparing it with the new
     * offset tells the scroll direction.
     */
    private float mOffset = 0;
    /**
     * Written only by setHintState, and true only when the current device event is authenticated;
     * onRefresh uses it to choose between syncing and showing the status text.
     */
    private boolean isBle = false;
    /**
     * The latest device state, taken from the application in onResume or from a
     * ChangesDeviceEvent; null until one is available, and every reader checks for that.
     */
    private ChangesDeviceEvent deviceEvent;
    /**
     * Time in milliseconds of the previous back press, used to detect a second press within 2000
     * ms.
     */
    private long firstTime = 0;
    private AppViewModel appViewModel;
    private TextView tv_sync;
    private Gson gson = new Gson();
    /**
     * Static guard for the watch-config request in state 3. It is cleared right after the request
     * is issued and set again only by state -2.
     */
    public static boolean isNeedRequest = true;
    private UserInfoDialog userInfoDialog;
    private BindingDialog bindingDialog;
    private BatteryMainView batteryView;
    /**
     * Lets startPermission run once. OtherEvent 1002 sets it back to true, so the next onResume
     * prompts again.
     */
    private boolean goPermission = true;
    /**
     * Cached weather is applied on the first onResume of this instance only; later refreshes come
     * from events.
     */
    private boolean isRefreshWeather = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isLaunch = true;
        // The subscriptions below are sticky, so the most recent posted event of each subscribed
        // type is also delivered when registering.
        EventTool.register(this);
        setSwipeBackEnable(false);
        StateBarTool.Transparent(this);//沉浸式
        setContentView(R.layout.activity_main);
        // The permission setup runs only when a device has already been saved in the application.
        if (App.instance.getSaveBleBase()!=null){
            initPermisson();
        }
        initView();
        initPager();
        // With Bluetooth off, this posts OtherEvent -999, which this activity's own onEvent
        // handles by stopping refresh spinners and recomputing the status text.
        if (!mBleTool.isBleOpen()) EventTool.post(new OtherEvent(-999));


        // Locale, time zone and clock changes all reach localLangChangeReceiver, which calls
        // ServiceCommand.Lang; the receiver is unregistered in onDestroy.
        IntentFilter intentFilter=new IntentFilter();
        intentFilter.addAction(Intent.ACTION_LOCALE_CHANGED);
        intentFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        intentFilter.addAction(Intent.ACTION_TIME_CHANGED);
        registerReceiver(localLangChangeReceiver, intentFilter);

        // The ViewModel is scoped to this activity and is used only for the watch-config request
        // in the state-3 branch of onEvent.
        appViewModel = new ViewModelProvider(this).get(AppViewModel.class);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The device event is reloaded from the application before setHintState and the battery
        // check below read it.
        deviceEvent = getMyApplication().getDeviceEvent();
        setHintState();
        getMyApplication().onRegister();
        // On first use the user-info dialog is shown, and its cancel listener in initView takes
        // over the GPS, binding and page setup. Otherwise, when the dialog is not open, GPS
        // settings are opened only if a device is saved, and the pages are re-synced with that
        // device.
        if (getSP().getUserInfoFirst()) {
            userInfoDialog.show();
        } else {
            if (!userInfoDialog.isShowing()){
                if (getMyApplication().getSaveBleBase()!=null){
                    GpsTool.openGPSSettings(this);
                }
                initFragment(getMyApplication().getSaveBleBase());
            }

        }
        // While the device is not authenticated, any open OTA notification dialog is closed.
        if (deviceEvent != null && !deviceEvent.getBleStatus().isAuthenticated()) {
            OTACore.dismissNotificationDialog();
        }
        // The battery view is visible only with an authenticated device; a null event hides it.
        if (batteryView!=null){
            batteryView.setVisibility(deviceEvent == null ? View.GONE :
                    deviceEvent.getBleStatus().isAuthenticated() ? View.VISIBLE : View.GONE);
        }

        if (isRefreshWeather){
            isRefreshWeather = false;
            // The cached weather is a JSON string under the key KV_WEATHER_INFO, parsed with Gson
            // into WeatherInfoResponseEntity; when no value is stored, nothing changes.
            String kv_weather_info = LibCore.mmkv().decodeString("KV_WEATHER_INFO");
            if (kv_weather_info != null) {
                refreshWeather(LibCore.gson().fromJson(kv_weather_info,
                        WeatherInfoResponseEntity.class));
            }
        }

        ServiceCommand.startNotification(this);
        // startPermission itself returns at once unless goPermission is still true.
        startPermission();
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (mMainAdapter == null) mMainAdapter = new MainPagerAdapter(getSupportFragmentManager());
        if (mMainAdapter.getStepFragment() == null && fragment instanceof StepFragment) {
            mMainAdapter.setStepFragment((StepFragment) fragment);
        }
        if (mMainAdapter.getSleepFragment() == null && fragment instanceof SleepFragment) {
            mMainAdapter.setSleepFragment((SleepFragment) fragment);
        }
        if (mMainAdapter.getHrFragment() == null && fragment instanceof HrFragment) {
            mMainAdapter.setHrFragment((HrFragment) fragment);
        }
        if (mMainAdapter.getTempFragment() == null && fragment instanceof TempFragment) {
            mMainAdapter.setTempFragment((TempFragment) fragment);
        }
        if (mMainAdapter.getBoFragment() == null && fragment instanceof BoFragment) {
            mMainAdapter.setBoFragment((BoFragment) fragment);
        }
        if (mMainAdapter.getBpFragment() == null && fragment instanceof BpFragment) {
            mMainAdapter.setBpFragment((BpFragment) fragment);
        }
        if (mMainAdapter.getMicroFragment() == null && fragment instanceof MicroFragment) {
            mMainAdapter.setMicroFragment((MicroFragment) fragment);
        }
        if (mMainAdapter.getEcgFragment() == null && fragment instanceof EcgFragment) {
            mMainAdapter.setEcgFragment((EcgFragment) fragment);
        }
        if (mMainAdapter.getGluFragment() == null && fragment instanceof GLUFragment) {
            mMainAdapter.setGluFragment((GLUFragment) fragment);
        }
        if (mMainAdapter.getStressFragment() == null && fragment instanceof StressFragment) {
            mMainAdapter.setStressFragment((StressFragment) fragment);
        }
    }

    //==========================视图方法====================================

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only these three ids are handled: the left title button opens settings, the right one
        // opens sharing, and the weather panel asks the service to refresh the language.
        switch (v.getId()) {
            case R.id.title_left:
                GoToActivity(SettingActivity.class, false);
                break;
            case R.id.title_right:
                new ShareTool(MainActivity.this).show();
                break;
            case R.id.ll_weather:
                ServiceCommand.Lang(this);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Each step here undoes one made in onCreate or initView: the static flag, the event-bus
        // registration, the dialog and the receiver.
        super.onDestroy();
        isLaunch = false;
        EventTool.unregister(this);
        userInfoDialog.onDestroy();
        unregisterReceiver(localLangChangeReceiver);
    }

    private void initView() {
        noNotice = new NoNotice(this);
        // The field has the same name as the OTACore class, so a later OTACore.x call in this
        // class resolves to this instance and not to a static member.
        OTACore = new OTACore(MainActivity.this);
        OTACore.setFinish(false);
        userInfoDialog = new UserInfoDialog(this);
        // Runs when the user-info dialog is cancelled. With no saved device and Bluetooth on it
        // offers binding; otherwise it opens GPS settings. Both paths then rebuild the pages for
        // the saved device, which may be null.
        userInfoDialog.setOnCancelListener(dialog -> {
            if (getMyApplication().getSaveBleBase()==null && mBleTool.isBleOpen()){
                bindingDialog.show();
            }else{
                GpsTool.openGPSSettings(this);
            }
            initFragment(getMyApplication().getSaveBleBase());
        });
        // The lambda above reads mBleTool only when it runs, so creating the tool after the
        // listener is set is enough.
        mBleTool = new BleTool(MainActivity.this);
        rl_myinfo = (RelativeLayout) $(R.id.rl_myinfo);
        tv_title = (TextView) $(R.id.tv_title);
        tv_sync = (TextView) $(R.id.tv_sync);
        $onClick(R.id.title_left);
        $onClick(R.id.title_right);

        pivDots = (PageIndicatorView) $(R.id.piv_dots);

        $onClick(R.id.title_right);

        // $onClick returns the view it wired, which is cast here to keep a reference to the
        // weather panel.
        ll_weather = (LinearLayout) $onClick(R.id.ll_weather);
        iv_weather = (ImageView) $(R.id.iv_weather);
        tv_tempetature = (TextView) $(R.id.tv_tempetature);
        tv_address = (MarqueeTextView) $(R.id.tv_addr);


        bindingDialog = new BindingDialog(this);
        // Binding first asks for location permission. Once the request finishes, BindingActivity
        // opens only if openGPSSettings returns true; the other callbacks do nothing.
        bindingDialog.setListener(()->{
            requestLocationPermission(new PermissionCallback() {
                @Override
                public void onFinish() {
                    if (GpsTool.openGPSSettings(MainActivity.this)){
                        GoToActivity(BindingActivity.class,false);
                    }
                }

                @Override
                public void onGuarantee(String permission, int position) {

                }

                @Override
                public void onClose() {

                }

                @Override
                public void onDeny(String permission, int position) {

                }
            });
        });

        batteryView = (BatteryMainView) $(R.id.batteryView);

    }


    /**
     * Fills all ten adapter slots, then matches the optional pages to the device's capabilities.
     * The pager is refreshed only when a fragment was created or a visibility flag differs from
     * the device, which keeps repeated calls from onResume and state events cheap. A null base
     * gives the no-device layout.
     */
    private void initFragment(BleBase base) {
        boolean isChange = false;
        // Gson writes the JSON text null when base is null.
        LogUtils.e(gson.toJson(base));
        if (mMainAdapter.getStepFragment() == null) {
            isChange = true;
            mMainAdapter.setStepFragment(new StepFragment());
        }
        if (mMainAdapter.getSleepFragment() == null) {
            isChange = true;
            mMainAdapter.setSleepFragment(new SleepFragment());
        }
        if (mMainAdapter.getHrFragment() == null) {
            isChange = true;
            mMainAdapter.setHrFragment(new HrFragment());
        }else{
            // An HR fragment that already exists has its fatigue data cleared when there is no
            // device or the device has no microcirculation support.
            if (base==null){
                mMainAdapter.getHrFragment().setFatigue(null);
            }else {
                if (!base.isMicrocirculation()){
                    mMainAdapter.getHrFragment().setFatigue(null);
                }
            }
        }
        if (mMainAdapter.getTempFragment() == null) {
            isChange = true;
            mMainAdapter.setTempFragment(new TempFragment());
        }
        if (mMainAdapter.getBoFragment() == null) {
            isChange = true;
            mMainAdapter.setBoFragment(new BoFragment());
        }
        if (mMainAdapter.getBpFragment() == null) {
            isChange = true;
            mMainAdapter.setBpFragment(new BpFragment());
        }
        if (mMainAdapter.getMicroFragment() == null) {
            isChange = true;
            mMainAdapter.setMicroFragment(new MicroFragment());
        }
        if (mMainAdapter.getEcgFragment() == null) {
            isChange = true;
            mMainAdapter.setEcgFragment(new EcgFragment());
        }
        if (mMainAdapter.getGluFragment() == null) {
            isChange = true;
            mMainAdapter.setGluFragment(new GLUFragment());
        }
        if (mMainAdapter.getStressFragment() == null) {
            isChange = true;
            mMainAdapter.setStressFragment(new StressFragment());
        }

        // With no device, a change is detected if HR is hidden or another optional page is still
        // shown, because the no-device layout below keeps HR and hides the rest.
        if (base == null ?
                !mMainAdapter.isHR() || mMainAdapter.isTemp() || mMainAdapter.isBO() || mMainAdapter.isBP() || mMainAdapter.isMicro() || mMainAdapter.isEcg() || mMainAdapter.isGlu() || mMainAdapter.isStress() :
                mMainAdapter.isHR() != base.isHeart_rate() ||
                        mMainAdapter.isTemp() != base.isTemperature() ||
                        mMainAdapter.isBO() != base.isShowBo() ||
                        mMainAdapter.isBP() != base.isShowBp() ||
                        mMainAdapter.isMicro() != base.isMicrocirculation() ||
                        mMainAdapter.isEcg() != base.isHeart_ecg() ||
                        mMainAdapter.isGlu() != base.isShowGLU() ||
                        mMainAdapter.isStress() != base.isShowStress()) {
            // For example, if the adapter shows HR only and the device reports heart rate and
            // temperature, isTemp false differs from true, so isChange becomes true.
            isChange = true;
        }

        if (isChange) {
            // The setShow arguments are in this order: HR, temperature, BO, BP, micro, ECG, GLU,
            // stress. The no-device call turns on HR only.
            if (base != null)
                mMainAdapter.setShow(base.isHeart_rate(), base.isTemperature()
                        , base.isShowBo()
                        , base.isShowBp()
                        , base.isMicrocirculation()
                        , base.isHeart_ecg()
                        , base.isShowGLU()
                        , base.isShowStress());
            else {
                mMainAdapter.setShow(true, false, false, false, false, false,false,false);
            }
            // A limit equal to the page count keeps every page's fragment alive off screen, so the
            // direct fragment calls in the event handlers reach created views.
            mPager.setOffscreenPageLimit(mMainAdapter.getCount());
            mPager.invalidate();
            // The page at the current index may now be a different fragment, so the title is
            // recomputed.
            setMainTitle(mPager.getCurrentItem());
        }
    }

    private void initPager() {
        // The adapter may already exist because onAttachFragment created it during restore; it is
        // reused so the captured fragments stay in place.
        if (mMainAdapter == null) mMainAdapter = new MainPagerAdapter(getSupportFragmentManager());
        mPager = (MyViewPager) $(R.id.m_view_pager);
        mPager.setAdapter(mMainAdapter);
        mPager.setScanScroll(true);
        setMainTitle(mPager.getCurrentItem());
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                double offset = positionOffset;
                // The header's alpha falls from 1 at offset 0 to 0 at offset 0.5, then rises back
                // to 1. For example, offsets 0.25 and 0.75 both give 0.5.
                float alpha = offset <= 0.5 ? 1 - 2*positionOffset : 2*positionOffset - 1;
                rl_myinfo.setAlpha(alpha);
                // The title changes only when the previous offset was strictly between 0.1 and
                // 0.9. With a falling offset below 0.5 it takes page position; with a rising
                // offset above 0.5 it takes position+1, if that page exists. For example, mOffset
                // 0.4 followed by 0.6 shows the next page's title.
                if (mOffset < 0.9 && mOffset > 0.1) {
                    if (mOffset > positionOffset) {
                        if (offset < 0.5 && position < mMainAdapter.getCount()) {
                            setMainTitle(position);
                        }
                    } else {
                        if (offset > 0.5 && ++position < mMainAdapter.getCount()) {
                            setMainTitle(position);
                        }
                    }
                }
                mOffset = positionOffset;
            }

            @Override
            public void onPageSelected(int position) {
                setMainTitle(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // initFragment is called only now, because its refresh step uses mPager; pivDots is bound
        // after the pages exist.
        initFragment(getMyApplication().getSaveBleBase());
        pivDots.setViewPager(mPager);
    }

    /**
     * The fragment at the index is matched by identity against each stored fragment. An index at
     * or past the page count, or a fragment with no match, leaves the title unchanged.
     */
    private void setMainTitle(int item) {
        if (item >= mMainAdapter.getCount()) return;
        if (mMainAdapter.getItem(item) == mMainAdapter.getStepFragment()) {
            tv_title.setText(R.string.hint_view_step);
        } else if (mMainAdapter.getItem(item) == mMainAdapter.getSleepFragment()) {
            tv_title.setText(R.string.hint_view_sleep);
        } else if (mMainAdapter.getItem(item) == mMainAdapter.getHrFragment()) {
            tv_title.setText(R.string.hint_view_hr);
        } else if (mMainAdapter.getItem(item) == mMainAdapter.getTempFragment()) {
            tv_title.setText(R.string.text_temp);
        } else if (mMainAdapter.getItem(item) == mMainAdapter.getBoFragment()) {
            tv_title.setText(R.string.hint_view_bo);
        } else if (mMainAdapter.getItem(item) == mMainAdapter.getBpFragment()) {
            tv_title.setText(R.string.hint_view_hp);
        } else if (mMainAdapter.getItem(item) == mMainAdapter.getMicroFragment()) {
            tv_title.setText(R.string.hint_microcirculation);
        } else if (mMainAdapter.getItem(item) == mMainAdapter.getEcgFragment()) {
            tv_title.setText(R.string.hint_view_ecg);
        } else if (mMainAdapter.getItem(item) == mMainAdapter.getEcgFragment()) {
            tv_title.setText(R.string.hint_view_ecg);
        } else if (mMainAdapter.getItem(item) == mMainAdapter.getGluFragment()) {
            tv_title.setText(R.string.hint_view_glu);
        } else if (mMainAdapter.getItem(item) == mMainAdapter.getStressFragment()) {
            tv_title.setText(R.string.hint_view_stress);
        }
    }

    /**
     * May return null before any device event has been seen.
     */
    public ChangesDeviceEvent getDeviceEvent() {
        return deviceEvent;
    }

    /**
     * Commands are sent only with an authenticated device; otherwise a not-connected toast is
     * shown. Only the listed action codes are forwarded to ServiceCommand.send, and any other
     * string is ignored without feedback.
     */
    public void MainClick(String action) {
        if (deviceEvent == null) {
            MyToast().show(R.string.hint_device_unconnect);
            return;
        }
        if (!deviceEvent.getBleStatus().isAuthenticated()) {
            MyToast().show(R.string.hint_device_unconnect);
            return;
        }
        switch (action) {
            case "200":
            case "201":
            case "190":
            case "191":
            case "180":
            case "181":
            case "170":
            case "171":
            case "172":
            case "173":
            case "720":
            case "721":
            case "710":
            case "711":
            case "702":
            case "703":
            case "701":
            case "700":
            case "704":
                ServiceCommand.send(this, deviceEvent.getBleBase(), action);
                break;
            default:
                break;
        }
    }

    /**
     * isBle reflects the last setHintState call. Without an authenticated device, the current
     * status text is shown as a toast and the spinners are stopped at once.
     */
    public void onRefresh() {
        if (isBle) {
            ServiceCommand.sync(this);
        } else {
            MyToast().show(tv_sync.getText().toString());
            finishRefresh();
        }
    }

    /**
     * Calls all ten fragments with no null checks, so it relies on initFragment having filled
     * every slot, which initPager does during onCreate.
     */
    private void autoRefresh() {
        mMainAdapter.getStepFragment().autoRefresh();
        mMainAdapter.getHrFragment().autoRefresh();
        mMainAdapter.getTempFragment().autoRefresh();
        mMainAdapter.getSleepFragment().autoRefresh();
        mMainAdapter.getBoFragment().autoRefresh();
        mMainAdapter.getBpFragment().autoRefresh();
        mMainAdapter.getMicroFragment().autoRefresh();
        mMainAdapter.getEcgFragment().autoRefresh();
        mMainAdapter.getGluFragment().autoRefresh();
        mMainAdapter.getStressFragment().autoRefresh();
    }

    /**
     * Same precondition as autoRefresh: every slot must already hold a fragment.
     */
    private void finishRefresh() {
        mMainAdapter.getStepFragment().finishRefresh();
        mMainAdapter.getHrFragment().finishRefresh();
        mMainAdapter.getTempFragment().finishRefresh();
        mMainAdapter.getSleepFragment().finishRefresh();
        mMainAdapter.getBoFragment().finishRefresh();
        mMainAdapter.getBpFragment().finishRefresh();
        mMainAdapter.getMicroFragment().finishRefresh();
        mMainAdapter.getEcgFragment().finishRefresh();
        mMainAdapter.getGluFragment().finishRefresh();
        mMainAdapter.getStressFragment().finishRefresh();
    }


    /**
     * ECG wave samples are passed straight to the ECG page; being sticky, the last list posted is
     * also delivered when registering.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ArrayList<WavesBean.WaveData> mList) {
        mMainAdapter.getEcgFragment().upData(mList);
    }

    /**
     * Dispatches on the EventBean subtype: device state changes, device actions, view refresh
     * requests and other signals. Subtypes not tested here are ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean eventBean) {
        if (null == eventBean) {
            return;
        }
        if (eventBean instanceof ChangesDeviceEvent) {
            deviceEvent = (ChangesDeviceEvent) eventBean;
            // State -2 resets to the no-device layout and re-arms the config request. State -1
            // hides the battery and updates four pages. State 3 lays out pages for the device, may
            // start an OTA check and requests config once. State 4 updates eight pages, all but
            // step and sleep. State 6 starts or stops the refresh spinners. Any other state runs
            // only the common steps after the switch.
            switch (deviceEvent.getBleStatus().getState()) {
                case -2:
                    batteryView.setVisibility(View.GONE);
                    initFragment(null);
                    isNeedRequest = true;
                    break;
                case -1:
                    batteryView.setVisibility(View.GONE);
                    mMainAdapter.getHrFragment().upData(deviceEvent);
                    mMainAdapter.getEcgFragment().upData(deviceEvent);
                    mMainAdapter.getGluFragment().upData(deviceEvent);
                    mMainAdapter.getStressFragment().upData(deviceEvent);
                    break;
                case 3:
                    batteryView.setVisibility(View.VISIBLE);
                    initFragment(deviceEvent.getBleBase());
                    /**
                     * 特殊手环需要初始化获取一些固件更新信息
                     */
                    if (deviceEvent.getBleBase().isNeed_autoUpdate()) OTACore.update(false, deviceEvent);
                    // 请求当前固件类型的配置信息
                    if (isNeedRequest) {
                        // The config for this firmware type is requested. Only a response with
                        // status 1 stores the device list and, 1000 ms later, sends command 20001
                        // to the saved device on the main looper.
                        appViewModel.requestWatchConfigInfo(deviceEvent.getBleBase().getFirmwareType(), (WatchConfigResponseEntity responseEntity) -> {
                            if (responseEntity.getStatus() == 1) {
                                new BleSPTool(App.instance).setSingleDeviceList(responseEntity.getData());

                                new Handler(getMainLooper()).postDelayed(() -> {
                                    ServiceCommand.send(MainActivity.this,App.instance.getSaveBleBase(),"20001");
                                }, 1000);
                            }
                        });
                        // The flag is cleared as soon as the request is issued, not in the
                        // callback, so further state-3 events do not request again until state -2
                        // re-arms it.
                        isNeedRequest = false;
                    }
                    break;
                case 4:
                    mMainAdapter.getHrFragment().upData(deviceEvent);
                    mMainAdapter.getGluFragment().upData(deviceEvent);
                    mMainAdapter.getStressFragment().upData(deviceEvent);
                    mMainAdapter.getBoFragment().upData(deviceEvent);
                    mMainAdapter.getBpFragment().upData(deviceEvent);
                    mMainAdapter.getTempFragment().updateUIData(deviceEvent);
                    mMainAdapter.getMicroFragment().upData(deviceEvent);
                    mMainAdapter.getEcgFragment().upData(deviceEvent);
                    break;
                case 6:
                    if (deviceEvent.getBleStatus().isSync()) {
                        autoRefresh();
                    } else {
                        finishRefresh();
                        // When sync ends, the spinners stop and the cached weather is applied
                        // again, which also resends it to the device.
                        String kv_weather_info = LibCore.mmkv().decodeString("KV_WEATHER_INFO");
                        if (kv_weather_info != null) {
                            refreshWeather(LibCore.gson().fromJson(kv_weather_info,
                                    WeatherInfoResponseEntity.class));
                        }
                    }
                    break;
            }
            // These steps run for every device state after the switch: unauthenticated states stop
            // the spinners and close the OTA dialog, and the battery and status text are always
            // refreshed.
            if (!deviceEvent.getBleStatus().isAuthenticated()) {
                finishRefresh();
                OTACore.dismissNotificationDialog();
            }
            batteryView.setBattery(deviceEvent.getBleStatus().getBattery());
            // Only battery state 1 counts as charging.
            batteryView.setCharging(deviceEvent.getBleStatus().getBatteryState()==1);
            setHintState();
        } else if (eventBean instanceof DeviceActionEvent) {
            DeviceActionEvent actionEvent = (DeviceActionEvent) eventBean;
            // The DB_* results make the matching page reload from the database. The step test
            // refreshes live data, and the two error codes reuse one dialog with a different
            // message. Unlisted codes do nothing.
            switch (actionEvent.getState()) {
                case BleParseType.DB_BO_TESTED:
                    mMainAdapter.getBoFragment().upDB();
                    break;
                case BleParseType.DB_BP_TESTED:
                    mMainAdapter.getBpFragment().upDB();
                    break;
                case BleParseType.DB_Micro_TESTED:
                    mMainAdapter.getMicroFragment().upDB();
                    break;
                case BleParseType.DB_Temp_TESTED:
                    mMainAdapter.getTempFragment().updateDB();
                    break;
                case BleParseType.DB_EcgHR_TESTED:
                    mMainAdapter.getEcgFragment().upDB();
                    break;
                case BleParseType.DB_Step_TESTED:
                    mMainAdapter.getStepFragment().upDB();
                    break;
                case BleParseType.DB_HR_TESTED:
                    mMainAdapter.getHrFragment().upDB();
                    break;
                case BleParseType.DB_Sleep_TESTED:
                    mMainAdapter.getSleepFragment().upDB();
                    break;
                case BleParseType.ACTION_STEP_TEST:
                    mMainAdapter.getStepFragment().upData();
                    break;
                case BleParseType.ACTION_Sleep_TEST:
                    mMainAdapter.getSleepFragment().upDB();
                    break;
                case BleParseType.CleanSuccess:
                    mMainAdapter.getEcgFragment().cleanView();
                    break;
                case BleParseType.EventGetFatigueSuccess:
                    // The event result is JSON parsed with Gson into Fatigue and passed to the HR
                    // page.
                    Fatigue fatigue = gson.fromJson(actionEvent.getResult(), Fatigue.class);
                    mMainAdapter.getHrFragment().setFatigue(fatigue);
                    break;
                case BleParseType.DB_GLU_TESTED:
                    mMainAdapter.getGluFragment().upDB();
                    break;
                case BleParseType.DB_Stress_TESTED:
                    mMainAdapter.getStressFragment().upDB();
                    break;
                case BleParseType.ACTION_HEALTH_TESTED_ERROR_1:
                    getTestErrorDialog().setText(R.string.text_test_error_1).show();
                    break;
                case BleParseType.ACTION_HEALTH_TESTED_ERROR_2:
                    getTestErrorDialog().setText(R.string.text_test_error_2).show();
                    break;
            }

        } else if (eventBean instanceof ViewEvent) {
            ViewEvent viewEvent = (ViewEvent) eventBean;
            // State 2 reapplies the cached weather, state 1 shows the weather stored in the device
            // preferences, and other states are ignored.
            switch (viewEvent.getState()) {
                case 2:
                    String kv_weather_info = LibCore.mmkv().decodeString("KV_WEATHER_INFO");
                    if (kv_weather_info != null) {
                        refreshWeather(LibCore.gson().fromJson(kv_weather_info,
                                WeatherInfoResponseEntity.class));
                    }
                    break;
                case 1:
                    setWeather(getBleSP().getHeWeather());
                    break;
            }
        } else if (eventBean instanceof OtherEvent) {
            OtherEvent otherEvent = (OtherEvent) eventBean;
            // -999 stops the spinners and updates the status, 999 only updates the status, and
            // 1002 re-arms startPermission for the next onResume.
            if (otherEvent.getState() == -999) {
                finishRefresh();
                setHintState();
            } else if (otherEvent.getState() == 999) {
                setHintState();
            }else if (otherEvent.getState()==1002){
                goPermission = true;
            }
        }
    }


    /**
     * 配置提示信息
     */
    private void setHintState() {
        // isBle is cleared first, and only the authenticated branch sets it again. The checks run
        // in priority order, and the first failing one picks the text: no saved device, Bluetooth
        // off, no event yet, then the connection state.
        isBle = false;
        if (getMyApplication().getSaveBleBase()==null){
            tv_sync.setText(getResources().getString(R.string.hint_un_bind));
            return;
        }
        if (!mBleTool.isBleOpen()) {
            tv_sync.setText(getResources().getString(R.string.hint_bluetooth_close));
            return;
        }
        if (deviceEvent == null) {
            tv_sync.setText(getResources().getString(R.string.hint_device_searching));
            return;
        }
        if (deviceEvent.getBleStatus().isAuthenticated()) {
            isBle = true;
            if (deviceEvent.getBleStatus().isSync()) {
                // While syncing, a nonzero syncNum is shown as a percentage, for example 40 gives
                // the syncing text followed by 40%. When not syncing, 0 means connected, a
                // positive value a finished sync and a negative value a failed one.
                if (deviceEvent.getBleStatus().getSyncNum() == 0) {
                    tv_sync.setText(getResources().getString(R.string.hint_syncing));
                } else {
                    tv_sync.setText(getResources().getString(R.string.hint_syncing) + " " + deviceEvent.getBleStatus().getSyncNum() + "%");
                }
            } else {
                if (deviceEvent.getBleStatus().getSyncNum() == 0) {
                    tv_sync.setText(getResources().getString(R.string.hint_connected));
                } else if (deviceEvent.getBleStatus().getSyncNum() > 0) {
                    tv_sync.setText(getResources().getString(R.string.hint_sync_ok));
                } else if (deviceEvent.getBleStatus().getSyncNum() < 0) {
                    tv_sync.setText(getResources().getString(R.string.hint_sync_no));
                }
            }
        } else {
            // Before authentication, a state of 0 or more is shown as connecting and a negative
            // state as searching.
            if (deviceEvent.getBleStatus().getState() >= 0) {
                tv_sync.setText(getResources().getString(R.string.hint_connecting));
            } else {
                tv_sync.setText(getResources().getString(R.string.hint_device_searching));
            }
        }
    }

    /**
     * Today's date in yyyy-MM-dd form is compared with each forecast's fxDate, and days that do
     * not match are skipped. If several entries match, each one rewrites the panel and resends the
     * weather to the saved device, so the last match is what stays shown. Any exception ends the
     * update with the views as they were last set.
     */
    private void refreshWeather(WeatherInfoResponseEntity mWeatherInfo) {
        if (mWeatherInfo != null && mWeatherInfo.getData() != null) {
            try {
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                String date = dateFormat.format(new Date());

                for (WeatherInfoResponseEntity.DataBean.WeatherBean weather :
                        mWeatherInfo.getData().getWeather()) {
                    if (date.trim().equals(weather.getFxDate().trim())) {
                        // 填充当前日期天气数据到 UI
                        tv_address.setText(mWeatherInfo.getData().getCity().getCountry() + " • " +
                                mWeatherInfo.getData().getCity().getCity());
                        tv_tempetature.setText(weather.getTempMin() + "°- " +
                                weather.getTempMax() + "°");

                        // The day icon is used from hour 6 up to but not including 18, and the
                        // night icon at other times. For example, 18:30 shows the night icon.
                        if (StringUtil.orInt(TimeUtil.getNowHTime()) >= 6 &&
                                StringUtil.orInt(TimeUtil.getNowHTime()) < 18) {
                            iv_weather.setImageResource(getWeatherImg(WeatherTool.getInstance().getWeatherType(StringUtil.orInt(weather.getIconDay()))));
                        } else {
                            iv_weather.setImageResource(getWeatherImg(WeatherTool.getInstance().getWeatherType(StringUtil.orInt(weather.getIconNight()))));
                        }
                        /**
                         * 同步天气到手环
                         * */
                        if (App.instance.getSaveBleBase() != null)
                            ServiceCommand.sendWeather(this,App.instance.getSaveBleBase());
                    }
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Shows weather from the stored bean. The character 市 is removed from the parent city, and the
     * last forecast dated today is used. No match, or any exception, hides the panel.
     */
    private void setWeather(HeWeatherSDK_Bean weatherSDK) {
        try {
            String replace = weatherSDK.getBasic().getParent_city().replace("市", "");
            tv_address.setText(weatherSDK.getBasic().getCnty() + "•" + replace);
            HeWeatherSDK_Bean.Daily_forecast daily_forecast = null;
            String nowYMD = TimeUtil.getNowYMD();
            for (HeWeatherSDK_Bean.Daily_forecast forecast : weatherSDK.getDaily_forecast()) {
                if (forecast.getDate().equals(nowYMD)) {
                    daily_forecast = forecast;
                }
            }
            if (daily_forecast != null) {
                tv_tempetature.setText(daily_forecast.getTmp_min().trim() + "°- " + daily_forecast.getTmp_max().trim() + "°");
                WeatherTool weatherTool = WeatherTool.getInstance();
                String weatherType = weatherTool.getWeatherType(daily_forecast);
                int weatherImg = getWeatherImg(weatherType);
                // A zero from getWeatherImg means an unknown type, and the previous icon is then
                // kept.
                if (weatherImg != 0) {
                    iv_weather.setImageResource(weatherImg);
                }
                // A language in the bean that differs from the app's lang string triggers
                // ServiceCommand.Lang.
                if (!weatherSDK.getLang().equals(getString(R.string.lang))) ServiceCommand.Lang(this);
                if (getMyApplication().getSaveBleBase() != null) {
                    // With a forecast found, the panel is shown only when the saved device has its
                    // weather flag set.
                    if (getMyApplication().getSaveBleBase().isIs_show_weather()){
                        ll_weather.setVisibility(View.VISIBLE);
                    }else {
                        ll_weather.setVisibility(View.GONE);
                    }
                } else {
                    ll_weather.setVisibility(View.GONE);
                }
            } else {
                ll_weather.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            ll_weather.setVisibility(View.GONE);
        }
    }

    /**
     * Each icon is chosen by a numeric code or a word, either form matching. Any other value,
     * including null, returns 0.
     */
    public int getWeatherImg(String type) {
        if ("0".equals(type) || "sunny".equals(type)) {
            return R.mipmap.weather_sunny;
        } else if ("1".equals(type) || "shade".equals(type)) {
            return R.mipmap.weather_shade;
        } else if ("2".equals(type) || "rain".equals(type)) {
            return R.mipmap.weather_rain;
        } else if ("3".equals(type) || "snow".equals(type)) {
            return R.mipmap.weather_snow;
        } else if ("4".equals(type) || "haze".equals(type)) {
            return R.mipmap.weather_haze;
        } else if ("5".equals(type) || "sand".equals(type)) {
            return R.mipmap.weather_sand;
        }
        return 0;
    }

    /**
     * Builds a one-item permission view in a dialog that cannot be dismissed by back or by
     * touching outside. Its button closes the dialog and opens the notification-listener settings.
     */
    public void openNotifiactionDialog() {
        PermissionView permissionView = new PermissionView(this);
        List<PermissionItem> permissionItems = new ArrayList<>();
        permissionItems.add(new PermissionItem(getString(R.string.hint_notification),
                getString(R.string.hint_notification), R.mipmap.permission_ic_notice));
        permissionView.setGridViewColum(permissionItems.size());
        permissionView.setTitle(getString(R.string.hint_alert_open));
        permissionView.setMsg(getString(R.string.hint_request_alert_app));
        permissionView.setGridViewAdapter(new PermissionAdapter(permissionItems));
        permissionView.setStyleId(R.style.PermissionBlueStyle);
        AlertDialog builder = new AlertDialog.Builder(this)
                .setView(permissionView).create();

        permissionView.setBtnOnClickListener(v -> {
            if (builder.isShowing()) {
                builder.dismiss();
            }
            AppNotificationListenerService.startNotificationListenSettings(getApplicationContext());
        });
        builder.setCanceledOnTouchOutside(false);
        builder.setCancelable(false);
        Window window = builder.getWindow();
        // The window background is made transparent, so only the permission view's own styled
        // background shows.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        builder.show();

    }


    /**
     * Created on first use and reused, so a later test-error event replaces the text of the same
     * dialog.
     */
    private TestErrorDialog testErrorDialog;

    public TestErrorDialog getTestErrorDialog() {
        if (testErrorDialog == null) testErrorDialog = new TestErrorDialog(this);
        return testErrorDialog;
    }

    @Override
    public void onBackPressed() {
        // A second press within 2000 ms of the previous one moves the task to the back instead of
        // finishing the activity. firstTime is updated on every press, so presses at 0 and 1500 ms
        // exit, while a press at 4000 ms after one at 1500 ms only shows the toast again.
        if (firstTime + 2000 > System.currentTimeMillis()) {
            moveTaskToBack(true);
        } else {
            // The alert sound is played only when RomUtils.isOppo() reports true.
            if (RomUtils.isOppo()) {
                noNotice.playAlert(true);
            }
            MyToast().show(R.string.msg_click_again_to_exit);
        }
        firstTime = System.currentTimeMillis();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the user-info dialog, which may have started an activity for a
        // result.
        userInfoDialog.onActivityResult(requestCode, resultCode, data);
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, MainActivity.class);
        context.startActivity(starter);
    }

    /**
     * Runs at most once until re-armed. It first offers notification access when app alerts are on
     * and the listener is not enabled. It then asks for one permission set: SMS and phone when
     * both alerts are on, otherwise phone only or SMS only.
     */
    private void startPermission() {
        if (!goPermission) return;
        goPermission = false;
        if (getBleSP().getAPP() && !AppNotificationListenerService.isNotificationListenEnable(this)) openNotifiactionDialog();
        if (getBleSP().getAlertSMS()&& getBleSP().getAlertPhone()) {
            PermissonSMS_Phone(permissionCallback);
        }else if (getBleSP().getAlertPhone()) {
            PermissonPhone(permissionCallback);
        }else if(getBleSP().getAlertSMS()){
            PermissonSMS(permissionCallback);
        }
    }

    /**
     * Only onFinish acts, starting the phone service after the permission request completes; the
     * other callbacks do nothing.
     */
    PermissionCallback permissionCallback = new PermissionCallback() {
        @Override
        public void onFinish() {
            ServiceCommand.openPhoneService(getApplicationContext());
        }

        @Override
        public void onGuarantee(String permission, int position) {
        }

        @Override
        public void onClose() {

        }

        @Override
        public void onDeny(String permission, int position) {

        }
    };

    private final BroadcastReceiver localLangChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.i("main_ui_receiver", "action is : " + action);
            // A broadcast without an action is ignored; each of the three registered actions
            // triggers ServiceCommand.Lang.
            if (action == null) return;
            if (action.equals(Intent.ACTION_LOCALE_CHANGED) || action.equals(Intent.ACTION_TIMEZONE_CHANGED) || action.equals(Intent.ACTION_TIME_CHANGED)) ServiceCommand.Lang(MainActivity.this);
        }
    };
}
