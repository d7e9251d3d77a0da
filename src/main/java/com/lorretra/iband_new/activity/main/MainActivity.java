/*
 * Runs the home screen: a swipeable pager of measurement pages, chosen by the saved device's
 * feature flags, under a header that shows the page title, a sync status line and a weather
 * summary. onCreate registers for bus events and builds the views and the pager. onResume
 * refreshes the status, may show the user info dialog, the binding prompt or GPS settings, and
 * then rebuilds the pages. Sticky bus events, all handled on the main thread, carry device state,
 * database updates, weather changes and other codes; each is sent to the matching page fragment or
 * header update. MainPagerAdapter holds the page fragments, and both onAttachFragment and
 * initFragment fill only its empty slots, so a slot that has been filled is never replaced here.
 */
package com.lorretra.iband_new.activity.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.lorretra.iband_new.R;
import com.lorretra.iband_new.activity.Setting2Activity;
import com.lorretra.iband_new.activity.fragment.BoFragment;
import com.lorretra.iband_new.activity.fragment.BpFragment;
import com.lorretra.iband_new.activity.fragment.EcgFragment;
import com.lorretra.iband_new.activity.fragment.HrFragment;
import com.lorretra.iband_new.activity.fragment.MicroFragment;
import com.lorretra.iband_new.activity.fragment.SleepFragment;
import com.lorretra.iband_new.activity.fragment.StepFragment;
import com.lorretra.iband_new.activity.fragment.TempFragment;
import com.lorretra.iband_new.activity.setting.BindingActivity;
import com.lorretra.iband_new.adapter.MainPagerAdapter;
import com.lorretra.iband_new.dialog.BindingDialog;
import com.lorretra.iband_new.dialog.UserInfoDialog;
import com.lorretra.iband_new.tool.BaseFragmentActivity;
import com.lorretra.iband_new.tool.GpsTool;
import com.lorretra.iband_new.tool.LogUtils;
import com.lorretra.iband_new.tool.ShareTool;
import com.lorretra.iband_new.tool.NoNotice;
import com.lorretra.iband_new.tool.RomUtils;
import com.lorretra.iband_new.tool.StateBarTool;
import com.lorretra.iband_new.tool.updata.WatchUpDataUtil;
import com.lorretra.iband_new.view.MarqueeTextView;
import com.lorretra.iband_new.view.MyViewPager;
import com.lorretra.manridyblelib.Bean.BleBase;
import com.lorretra.manridyblelib.Bean.bean.Fatigue;
import com.lorretra.manridyblelib.BleTool.BleTool;
import com.lorretra.manridyblelib.BleTool.TimeUtil;
import com.lorretra.manridyblelib.Data.BleParseType;
import com.lorretra.manridyblelib.EventBean.ChangesDeviceEvent;
import com.lorretra.manridyblelib.EventBean.DeviceActionEvent;
import com.lorretra.manridyblelib.EventBean.EventBean;
import com.lorretra.manridyblelib.EventBean.EventTool;
import com.lorretra.manridyblelib.EventBean.OtherEvent;
import com.lorretra.manridyblelib.EventBean.ViewEvent;
import com.lorretra.manridyblelib.main.AppNotificationListenerService;
import com.lorretra.manridyblelib.main.ServiceCommand;
import com.lorretra.manridyblelib.map.LocationUtil;
import com.lorretra.manridyblelib.msql.DataBean.WavesBean;
import com.lorretra.manridyblelib.network.Bean.ResponseBean.HeWeatherSDK_Bean;
import com.lorretra.manridyblelib.network.Bean.ResponseBean.QWeatherBean;
import com.qweather.sdk.bean.weather.WeatherDailyBean;
import com.rd.PageIndicatorView;

import java.util.ArrayList;
import java.util.List;

import me.weyye.hipermission.PermissionAdapter;
import me.weyye.hipermission.PermissionCallback;
import me.weyye.hipermission.PermissionItem;
import me.weyye.hipermission.PermissionView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shared state: deviceEvent is the last known device status, isBle controls whether a manual
 * refresh may sync, and mMainAdapter owns the pages and their visibility flags.
 */
public class MainActivity extends BaseFragmentActivity {

    private RelativeLayout rl_myinfo;
    private TextView tv_title;
    private TextView tv_sync;
    private ImageView iv_weather;
    private TextView tv_tempetature;
    private LinearLayout ll_weather;
    private MarqueeTextView tv_address;
    /**
     * Created by whichever of onAttachFragment or initPager runs first; both check for null so
     * only one instance is built.
     */
    private MainPagerAdapter mMainAdapter;
    private MyViewPager mPager;
    private PageIndicatorView pivDots;
    /**
     * Offset passed to the previous onPageScrolled call, compared with the current one to tell the
     * swipe direction; starts at 0.
     */
    private float mOffset = 0;
    private UserInfoDialog userInfoDialog;
    private BleTool mBleTool;
    /**
     * True only when setHintState last found an authenticated device; onRefresh starts a sync only
     * while this is true.
     */
    private boolean isBle = false;
    /**
     * Latest device status, read from the application in onResume and replaced by every
     * ChangesDeviceEvent; null until one of those supplies it.
     */
    private ChangesDeviceEvent deviceEvent;
    /**
     * Time in milliseconds of the previous back press, used by onBackPressed to detect a double
     * press.
     */
    private long firstTime = 0;
    /**
     * One instance serves both for logging device data and for parsing Fatigue results.
     */
    private Gson gson = new Gson();
    /**
     * Static so other code can read it without an instance; true from onCreate until onDestroy.
     */
    public static boolean isLaunch;
    private WatchUpDataUtil watchUpDataUtil;
    private BindingDialog bindingDialog;
    private NoNotice noNotice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isLaunch = true;
        // Registers the sticky onEvent handlers below for device, database and weather events;
        // onDestroy undoes this.
        EventTool.register(this);
        setSwipeBackEnable(false);
        StateBarTool.Transparent(this);
        setContentView(R.layout.activity_main);
        initPermisson();
        // initView must come before initPager, because initPager's setMainTitle, fade and
        // indicator use tv_title, rl_myinfo and pivDots, and mBleTool is created in initView for
        // the Bluetooth check below.
        initView();
        initPager();
        if (!mBleTool.isBleOpen()) {
            // The -999 OtherEvent makes onEvent stop every refresh indicator and redraw the status
            // line.
            EventTool.post(new OtherEvent(-999));
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (mMainAdapter == null) {
            mMainAdapter = new MainPagerAdapter(getSupportFragmentManager());
        }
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

        if (mMainAdapter.getEcgFragment()==null && fragment instanceof EcgFragment){
            mMainAdapter.setEcgFragment((EcgFragment)fragment);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the saved status so setHintState and the authentication check below work from
        // the application's current value.
        deviceEvent = getMyApplication().getDeviceEvent();
        setHintState();
        getMyApplication().onRegister();
        // A first-time user gets the user info dialog, and its cancel listener carries on from
        // there. Otherwise, unless that dialog is already open, the same step runs here: with no
        // saved device and Bluetooth on the binding dialog opens, otherwise GPS settings are
        // opened, and then the pages are rebuilt for the saved device or for none.
        if (getSP().getUserInfoFirst()) {
            userInfoDialog.show();
        } else if (!userInfoDialog.isShowing()) {
            if (getMyApplication().getSaveBleBase() == null && mBleTool.isBleOpen()) {
                bindingDialog.show();
            }else {
                GpsTool.openGPSSettings(this);
            }
            initFragment(getMyApplication().getSaveBleBase());
        }
        // The weather is drawn from the stored QWeather data on every resume, and setWeather hides
        // the row when there is nothing to show.
        setWeather(getBleSP().getQWeather());
        // Any watch update in progress is cancelled while the known device is not authenticated; a
        // null deviceEvent skips this.
        if (deviceEvent!=null&&!deviceEvent.getBleStatus().isAuthenticated()){
            watchUpDataUtil.cancel();
        }
        ServiceCommand.startNotification(this);
        // startPermission shows its prompts only while goPermission is set, and clears it, so they
        // normally appear once per activity.
        startPermission();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.title_left:
                GoToActivity(Setting2Activity.class, false);
                break;
            case R.id.title_right:
                ShareTool mobTool = new ShareTool(this);
                mobTool.show();
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static flag and unregisters from the bus so no further events reach this
        // activity, then releases the user info dialog.
        isLaunch = false;
        EventTool.unregister(this);
        userInfoDialog.onDestroy();
    }

    /**
     * Creates the helpers and dialogs and finds the header views; onResume uses userInfoDialog,
     * bindingDialog, watchUpDataUtil and mBleTool without null checks, so all of them must exist
     * before it runs.
     */
    private void initView() {
        noNotice=new NoNotice(this);
        watchUpDataUtil=new WatchUpDataUtil(this);
        watchUpDataUtil.setFinish(false);
        userInfoDialog = new UserInfoDialog(this);
        // Cancelling the user info dialog continues the flow that onResume runs when no dialog is
        // open. bindingDialog is assigned further down this method, but it is only read when the
        // listener fires, after assignment.
        userInfoDialog.setOnCancelListener(dialog -> {
            if (getMyApplication().getSaveBleBase() == null && mBleTool.isBleOpen()) {
                bindingDialog.show();
            }else {
                GpsTool.openGPSSettings(this);
            }
            initFragment(getMyApplication().getSaveBleBase());
        });
        mBleTool = new BleTool(MainActivity.this);
        rl_myinfo = (RelativeLayout) $(R.id.rl_myinfo);
        tv_title = (TextView) $(R.id.tv_title);
        tv_sync = (TextView) $(R.id.tv_sync);
        $onClick(R.id.title_left);
        $onClick(R.id.title_right);
        pivDots = (PageIndicatorView) $(R.id.piv_dots);
        $onClick(R.id.title_right);
        ll_weather = (LinearLayout) $onClick(R.id.ll_weather);
        iv_weather = (ImageView) $(R.id.iv_weather);
        tv_tempetature = (TextView) $(R.id.tv_tempetature);
        tv_address = (MarqueeTextView) $(R.id.tv_addr);
        bindingDialog = new BindingDialog(this);
        // The binding dialog's action first requests location permission. When that request
        // finishes, BindingActivity opens only if openGPSSettings returns true; the close, deny
        // and guarantee callbacks do nothing.
        bindingDialog.setListener(() -> requestLocationPermission(new PermissionCallback() {
            @Override
            public void onFinish() {
                if (GpsTool.openGPSSettings(MainActivity.this)) {
                    GoToActivity(BindingActivity.class,false);
                }
            }

            @Override
            public void onClose() {

            }

            @Override
            public void onDeny(String s, int i) {

            }

            @Override
            public void onGuarantee(String s, int i) {

            }
        }));
    }

    /**
     * Brings the pager's pages into line with the device's feature flags, or with the no-device
     * layout when saveBleBase is null. Missing fragments are created first and recorded in
     * isAdapterChange. The adapter's current flags are then compared with the wanted ones in flag.
     * Only when either is true does it call setShow, raise the offscreen limit and retitle the
     * current page.
     */
    private void initFragment(BleBase saveBleBase) {
        LogUtils.e(gson.toJson(saveBleBase));
        boolean flag = false, isAdapterChange = false;
        if (mMainAdapter.getStepFragment() == null) {
            mMainAdapter.setStepFragment(new StepFragment());
            isAdapterChange = true;
        }
        if (mMainAdapter.getSleepFragment() == null) {
            mMainAdapter.setSleepFragment(new SleepFragment());
            isAdapterChange = true;
        }
        if (mMainAdapter.getHrFragment() == null) {
            mMainAdapter.setHrFragment(new HrFragment());
            isAdapterChange = true;
        }else {
            // An existing HrFragment loses its Fatigue value when there is no device or the device
            // reports no microcirculation; a newly created one is left as it is.
            if (saveBleBase==null){
                mMainAdapter.getHrFragment().setFatigue(null);
            }else if (!saveBleBase.isMicrocirculation()){
                mMainAdapter.getHrFragment().setFatigue(null);
            }
        }

        if (mMainAdapter.getTempFragment() == null) {
            mMainAdapter.setTempFragment(new TempFragment());
            isAdapterChange = true;
        }
        if (mMainAdapter.getBoFragment() == null) {
            mMainAdapter.setBoFragment(new BoFragment());
            isAdapterChange = true;
        }
        if (mMainAdapter.getBpFragment() == null) {
            mMainAdapter.setBpFragment(new BpFragment());
            isAdapterChange = true;
        }

        if (mMainAdapter.getMicroFragment() == null) {
            mMainAdapter.setMicroFragment(new MicroFragment());
            isAdapterChange = true;
        }

        if (mMainAdapter.getEcgFragment() == null) {
            mMainAdapter.setEcgFragment(new EcgFragment());
            isAdapterChange = true;
        }

        // Any single difference is enough. Example: the adapter shows heart rate only and the
        // device reports heart rate and temperature; isTemp false against isTemperature true makes
        // flag true, so setShow runs.
        if (saveBleBase != null) {
            flag = mMainAdapter.isHR() != saveBleBase.isHeart_rate() ||
                    mMainAdapter.isTemp() != saveBleBase.isTemperature() ||
                    mMainAdapter.isBO() != saveBleBase.isShowBo() ||
                    mMainAdapter.isBP() != saveBleBase.isShowBp() ||
                    mMainAdapter.isMicro() != saveBleBase.isMicrocirculation()||
                    mMainAdapter.isEcg() != saveBleBase.isHeart_ecg();

        } else {
            // Without a device the layout is heart rate on and every other optional page off, so a
            // change is needed as soon as heart rate is hidden or any of those is still shown.
            flag = !mMainAdapter.isHR() || mMainAdapter.isTemp() || mMainAdapter.isBO() ||
                    mMainAdapter.isBP() || mMainAdapter.isMicro()||mMainAdapter.isEcg();
        }
        if (flag || isAdapterChange) {
            if (saveBleBase != null) {
                LogUtils.e("F_saveBleBase=" + new Gson().toJson(saveBleBase));
                // The device flags are passed in the same order used for the comparison above; the
                // last two arguments are false in both setShow calls.
                mMainAdapter.setShow(
                        saveBleBase.isHeart_rate(),
                        saveBleBase.isTemperature(),
                        saveBleBase.isShowBo(),
                        saveBleBase.isShowBp(),
                        saveBleBase.isMicrocirculation(),
                        saveBleBase.isHeart_ecg(),
                        false, false
                );
            } else {
                mMainAdapter.setShow(true, false, false, false,false,false, false, false);
            }
            // With the limit equal to the page count, the ViewPager keeps every page's view alive
            // instead of destroying pages further than one step from the current one.
            mPager.setOffscreenPageLimit(mMainAdapter.getCount());
            mPager.invalidate();
            setMainTitle(mPager.getCurrentItem());
        }
    }

    /**
     * Attaches the adapter to the pager and follows swipes to keep the title and the header fade
     * in step. It fills the pages for the saved device, and only then connects the dot indicator,
     * so the indicator sees the pages initFragment chose.
     */
    private void initPager() {
        if (mMainAdapter == null) {
            mMainAdapter = new MainPagerAdapter(getSupportFragmentManager());
        }
        mPager = (MyViewPager) $(R.id.m_view_pager);
        mPager.setAdapter(mMainAdapter);
        mPager.setScanScroll(true);
        setMainTitle(mPager.getCurrentItem());
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // fade the header out towards the middle of a swipe and back in after it
                float alpha = positionOffset <= 0.5 ? 1 - (positionOffset * 2) : (positionOffset * 2) - 1;
                // Example: an offset of 0.25 gives alpha 0.5, 0.5 gives 0, and 0.75 gives 0.5
                // again.
                rl_myinfo.setAlpha(alpha);
                // The title changes only mid-swipe, while the previous offset lies between 0.1 and
                // 0.9. A falling offset means the swipe is moving back, so below 0.5 the page at
                // position is named. A rising offset above 0.5 names position + 1, checked against
                // the page count. Example: at position 2, offsets 0.4 then 0.6 set the title of
                // page 3.
                if (mOffset < 0.9 && mOffset > 0.1) {
                    if (mOffset > positionOffset) {
                        if (positionOffset < 0.5 && position < mMainAdapter.getCount()) {
                            setMainTitle(position);
                        }
                    } else {
                        if (positionOffset > 0.5 && position + 1 < mMainAdapter.getCount()) {
                            setMainTitle(position + 1);
                        }
                    }
                }
                // Saved for the next callback's direction test.
                mOffset = positionOffset;
            }

            @Override
            public void onPageSelected(int position) {
                // Sets the final title once a page is settled, including when the page is changed
                // from code.
                setMainTitle(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        initFragment(getMyApplication().getSaveBleBase());
        pivDots.setViewPager(mPager);
    }

    /**
     * Finds the page at position by identity against each fragment the adapter holds. A position
     * at or past getCount is ignored, and an item that matches none of them leaves the title
     * unchanged.
     */
    private void setMainTitle(int position) {
        if (position >= mMainAdapter.getCount()) {
            return;
        }
        if (mMainAdapter.getItem(position) == mMainAdapter.getStepFragment()) {
            tv_title.setText(R.string.hint_view_step);
        } else if (mMainAdapter.getItem(position) == mMainAdapter.getSleepFragment()) {
            tv_title.setText(R.string.hint_view_sleep);
        } else if (mMainAdapter.getItem(position) == mMainAdapter.getHrFragment()) {
            tv_title.setText(R.string.hint_view_hr);
        } else if (mMainAdapter.getItem(position) == mMainAdapter.getTempFragment()) {
            tv_title.setText(R.string.text_temp);
        } else if (mMainAdapter.getItem(position) == mMainAdapter.getBoFragment()) {
            tv_title.setText(R.string.hint_view_bo);
        } else if (mMainAdapter.getItem(position) == mMainAdapter.getBpFragment()) {
            tv_title.setText(R.string.hint_view_hp);
        } else if (mMainAdapter.getItem(position) == mMainAdapter.getMicroFragment()) {
            tv_title.setText(R.string.hint_microcirculation);
        }else if (mMainAdapter.getItem(position) == mMainAdapter.getEcgFragment()){
            tv_title.setText(R.string.hint_view_ecg);
        }
    }


    /**
     * Sends a command code to the device through ServiceCommand.send only when a status is known
     * and authenticated; otherwise the unconnected toast is shown. When authenticated, codes other
     * than the twelve listed are ignored.
     */
    public void MainClick(String type) {
        if (deviceEvent==null){
            MyToast().show(R.string.hint_device_unconnect);
            return;
        }
        if (deviceEvent.getBleStatus().isAuthenticated()) {
            switch (type) {
                case "171":
                case "170":
                case "700":
                case "701":
                case "710":
                case "711":
                case "720":
                case "721":
                case "173":
                case "172":
                case "180":
                case "181":
                    ServiceCommand.send(MainActivity.this, deviceEvent.getBleBase(), type);
                    break;
            }
        } else {
            MyToast().show(R.string.hint_device_unconnect);
        }
    }

    /**
     * Syncs only when setHintState last set isBle. Otherwise the current status text, such as the
     * unbound or Bluetooth-off hint, is shown as a toast, and every page's refresh indicator is
     * stopped.
     */
    public void onRefresh() {
        if (isBle) {
            ServiceCommand.sync(MainActivity.this);
        } else {
            MyToast().show(tv_sync.getText().toString());
            finishRefresh();
        }
    }

    /**
     * Starts the refresh indicator on all eight pages when a sync begins. It reads every adapter
     * slot directly, so initFragment must have filled them first.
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
    }

    /**
     * Stops all eight refresh indicators. Called when a sync ends, when the device is not
     * authenticated, on the -999 event and when a manual refresh is refused.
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
    }

    /**
     * Wave data lists go straight to the EcgFragment page. Because the subscription is sticky, the
     * last list posted is delivered again when the activity registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ArrayList<WavesBean.WaveData> waveDataList) {
        mMainAdapter.getEcgFragment().upData(waveDataList);
    }

    /**
     * Single entry point for sticky EventBean events, handled on the main thread. The concrete
     * subclass chooses the branch: device status, device action, view or other event. A null event
     * is ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean eventBean) {
        if (eventBean == null) return;
        if (eventBean instanceof ChangesDeviceEvent) {
            deviceEvent = (ChangesDeviceEvent) eventBean;
            // Each listed state code triggers its own page update. Codes not listed change nothing
            // in this switch but still reach the authentication check and setHintState below.
            switch (deviceEvent.getBleStatus().getState()) {
                case -2: {//未连接或未绑定设备
                    LogUtils.e("state_Unbind");
                    // With no bound device the pager falls back to the default page set.
                    initFragment(null);
                    break;
                }
                case 3: {
                    LogUtils.e("state_authenticated");
                    // Rebuilds the pages for the authenticated device's features, then starts a
                    // watch update when the device asks for an automatic one.
                    initFragment(deviceEvent.getBleBase());
                    if (deviceEvent.getBleBase().isNeed_autoUpdate()) {
                        watchUpDataUtil.update(false,deviceEvent.getBleBase());
                    }
                    break;
                }
                case -1: {
                    // For this state only the HrFragment and EcgFragment pages receive the status.
                    mMainAdapter.getHrFragment().upData(deviceEvent);
                    mMainAdapter.getEcgFragment().upData(deviceEvent);
                    break;
                }
                case 6: {
                    // While the status reports a sync, every page shows refreshing. When it ends,
                    // refreshing stops and the weather is redrawn from the QWeather data stored by
                    // the sync.
                    if (deviceEvent.getBleStatus().isSync()) {
                        autoRefresh();
                    } else {
                        finishRefresh();
                        setWeather(getBleSP().getQWeather());
                    }
                    break;
                }
                case 4: {//工具检测数值
                    // Measured values go to every page except step and sleep; TempFragment takes
                    // them through updateUIData instead of upData.
                    mMainAdapter.getHrFragment().upData(deviceEvent);
                    mMainAdapter.getBoFragment().upData(deviceEvent);
                    mMainAdapter.getBpFragment().upData(deviceEvent);
                    mMainAdapter.getTempFragment().updateUIData(deviceEvent);
                    mMainAdapter.getMicroFragment().upData(deviceEvent);
                    mMainAdapter.getEcgFragment().upData(deviceEvent);
                    break;
                }
            }
            // Whatever its code, any unauthenticated status stops the refresh indicators and
            // cancels a running watch update before the status line is redrawn.
            if (!deviceEvent.getBleStatus().isAuthenticated()) {
                finishRefresh();
                watchUpDataUtil.cancel();
            }
            setHintState();
        } else if (eventBean instanceof DeviceActionEvent) {
            DeviceActionEvent deviceActionEvent = (DeviceActionEvent) eventBean;
            // Each action code reloads one page, and several codes share a page; for example, both
            // ACTION_Sleep_TEST and DB_Sleep_TESTED call SleepFragment.upDB.
            switch (deviceActionEvent.getState()) {
                case BleParseType.ACTION_STEP_TEST: {//步数更新
                    mMainAdapter.getStepFragment().upData();
                    break;
                }
                case BleParseType.ACTION_Sleep_TEST: {//睡眠更新
                    mMainAdapter.getSleepFragment().upDB();
                    break;
                }
                case BleParseType.DB_HR_TESTED: {//Hr数据库更新
                    mMainAdapter.getHrFragment().upDB();
                    break;
                }
                case BleParseType.DB_Sleep_TESTED: {//Sleep数据库更新
                    mMainAdapter.getSleepFragment().upDB();
                    break;
                }
                case BleParseType.DB_Step_TESTED: {//Step数据库更新
                    mMainAdapter.getStepFragment().upDB();
                    break;
                }
                case BleParseType.DB_BO_TESTED: {//bo库
                    mMainAdapter.getBoFragment().upDB();
                    break;
                }
                case BleParseType.DB_BP_TESTED: {//bp库
                    mMainAdapter.getBpFragment().upDB();
                    break;

                }
                case BleParseType.DB_Micro_TESTED: {//micro库
                    mMainAdapter.getMicroFragment().upDB();
                    break;

                }
                case BleParseType.DB_Temp_TESTED: {//Temp数据库更新
                    mMainAdapter.getTempFragment().updateDB();
                    break;
                }
                case BleParseType.CleanSuccess:
                    mMainAdapter.getEcgFragment().cleanView();
                    break;
                case BleParseType.EventGetFatigueSuccess:
                    // The result string is parsed as Fatigue JSON and passed to HrFragment;
                    // initFragment clears it again when the device lacks microcirculation.
                    Fatigue fatigue = gson.fromJson(deviceActionEvent.getResult(), Fatigue.class);
                    mMainAdapter.getHrFragment().setFatigue(fatigue);
                    break;
            }
        } else if (eventBean instanceof ViewEvent) {
            // The state picks which stored weather source to draw: 1 uses the HeWeatherSDK_Bean
            // overload and 2 the QWeatherBean one.
            switch (((ViewEvent) eventBean).getState()) {
                case 1://和风天气
                    setWeather(getBleSP().getHeWeather());
                    break;
                case 2://qweater天气
                    setWeather(getBleSP().getQWeather());
                    break;
            }
        } else if (eventBean instanceof OtherEvent) {
            OtherEvent otherEvent = (OtherEvent) eventBean;
            // -999 is also posted from onCreate when Bluetooth is off at startup.
            if (otherEvent.getState() == -999) {
                finishRefresh();
                setHintState();
            } else if (otherEvent.getState() == 999) {
                setHintState();
            } else if (otherEvent.getState() == 1002) {
                // Re-arms startPermission so the next onResume shows its prompts again.
                goPermission=true;
            }
        }
    }

    /**
     * Picks a single status text by precedence: no saved device, Bluetooth off, no status yet,
     * authenticated with sync details, and finally connecting or searching. isBle is cleared first
     * and set again only in the authenticated branch, so every early return leaves manual sync
     * off.
     */
    private void setHintState() {
        isBle = false;
        if (getMyApplication().getSaveBleBase() == null) {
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
                // While syncing, a syncNum of 0 shows the plain syncing text, and any other value
                // is appended as a percent; for example, 45 shows the syncing text followed by "
                // 45%".
                if (deviceEvent.getBleStatus().getSyncNum() == 0) {
                    tv_sync.setText(getResources().getString(R.string.hint_syncing));
                } else {
                    tv_sync.setText(getResources().getString(R.string.hint_syncing) + " " + String.valueOf(deviceEvent.getBleStatus().getSyncNum()) + "%");
                }
            } else {
                // With no sync running, syncNum 0 shows the connected hint, a positive value
                // hint_sync_ok and a negative value hint_sync_no.
                if (deviceEvent.getBleStatus().getSyncNum() == 0) {
                    tv_sync.setText(getResources().getString(R.string.hint_connected));
                } else if (deviceEvent.getBleStatus().getSyncNum() > 0) {
                    tv_sync.setText(getResources().getString(R.string.hint_sync_ok));
                } else if (deviceEvent.getBleStatus().getSyncNum() < 0) {
                    tv_sync.setText(getResources().getString(R.string.hint_sync_no));
                }
            }
        } else {
            // When not authenticated, a state of 0 or more shows connecting and a negative state
            // shows searching.
            if (deviceEvent.getBleStatus().getState() >= 0) {
                tv_sync.setText(getResources().getString(R.string.hint_connecting));
            } else {
                tv_sync.setText(getResources().getString(R.string.hint_device_searching));
            }
        }
    }

    /**
     * Shows today's QWeather forecast in the header. The weather row is hidden when there is no
     * data, when the saved device does not enable weather display, or when no daily entry matches
     * today's date.
     */
    private void setWeather(QWeatherBean weatherBean) {
        WeatherDailyBean.DailyBean dailyBean = null;
        if (weatherBean == null) {
            ll_weather.setVisibility(View.GONE);
            return;
        }


        ll_weather.setVisibility(View.VISIBLE);
        if (getMyApplication().getSaveBleBase()!=null&&getMyApplication().getSaveBleBase().isIs_show_weather()){
            ll_weather.setVisibility(View.VISIBLE);
        }else {
            ll_weather.setVisibility(View.GONE);
            return;
        }
        Log.i("Weather_UI", "接收到bean里的时间为 : " + weatherBean.getRequestYear() + "-" + weatherBean.getRequestMonth() + "-" + weatherBean.getRequestDay());
        // Each entry's fxDate is compared, after trimming, with today's date from TimeUtil; if
        // several entries match, the last one wins.
        for (WeatherDailyBean.DailyBean bean : weatherBean.getWeatherDailyBean().getDaily()) {
            Log.i("Weather_UI", "daily bean dmy is : " + bean.getFxDate());
            if (TimeUtil.getNowYMD().trim().equals(bean.getFxDate().trim()))
                dailyBean = bean;
        }

        if (dailyBean == null) {
            ll_weather.setVisibility(View.GONE);
            return;
        }
        // The address reads country • city with the 市 character removed from the city, and is
        // shown when either part is non-empty. If both are empty the address view is hidden.
        if (!weatherBean.getCity().equals("")||!weatherBean.getCountry().equals("")) {
            tv_address.setText(weatherBean.getCountry() + " • " + weatherBean.getCity().replace("市", ""));
        } else {
            tv_address.setVisibility(View.GONE);
        }
        // Example: a minimum of 12 and a maximum of 20 show as "12°- 20°".
        tv_tempetature.setText(dailyBean.getTempMin() + "°- " + dailyBean.getTempMax() + "°");
        Log.i("Weather_UI", "hour is " + TimeUtil.getNowHTime());

        Log.i("Weather_UI", "weather day type is " + LocationUtil.getInstance().getWeatherType(Integer.parseInt(dailyBean.getIconDay())));
        Log.i("Weather_UI", "weather night type is " + LocationUtil.getInstance().getWeatherType(Integer.parseInt(dailyBean.getIconNight())));

        // day icon between 6:00 and 18:00, night icon otherwise
        if (Integer.parseInt(TimeUtil.getNowHTime()) >= 6 && Integer.parseInt(TimeUtil.getNowHTime()) < 18) {
            // The icon code is parsed as an int, mapped by LocationUtil to a weather type, and
            // then turned into a drawable by getWeatherImg, which returns 0 for an unknown type.
            iv_weather.setImageResource(getWeatherImg(LocationUtil.getInstance().getWeatherType(Integer.parseInt(dailyBean.getIconDay()))));
        } else {
            iv_weather.setImageResource(getWeatherImg(LocationUtil.getInstance().getWeatherType(Integer.parseInt(dailyBean.getIconNight()))));
        }

    }

    /**
     * Draws the same header from HeWeather data. Any exception while reading it, such as a missing
     * field or a null list, hides the weather row. Here the address and temperature are set before
     * the device's show-weather flag is checked, and a language that differs from the app's lang
     * string triggers ServiceCommand.Lang.
     */
    private void setWeather(HeWeatherSDK_Bean heWeather) {
        try {
            String city=heWeather.getBasic().getParent_city().replace("市","");
            tv_address.setText(heWeather.getBasic().getCnty() + "•" + city);
            HeWeatherSDK_Bean.Daily_forecast day = null;
            String nowYMD = TimeUtil.getNowYMD();
            for (HeWeatherSDK_Bean.Daily_forecast bean : heWeather.getDaily_forecast()) {
                // The date must equal today's date exactly, with no trimming; the last matching
                // forecast wins.
                if (bean.getDate().equals(nowYMD)) {
                    day = bean;
                }
            }
            if (day != null) {
                tv_tempetature.setText(day.getTmp_min().trim() + "°- " + day.getTmp_max().trim() + "°");
                int weatherImg = getWeatherImg(LocationUtil.getInstance().getWeatherType(day));
                // A 0 from getWeatherImg leaves whatever icon was already shown.
                if (weatherImg != 0) {
                    iv_weather.setImageResource(weatherImg);
                }
                if (!heWeather.getLang().equals(getString(R.string.lang))){
                    ServiceCommand.Lang(this);
                }
                if (getMyApplication().getSaveBleBase()!=null&&getMyApplication().getSaveBleBase().isIs_show_weather()){
                    ll_weather.setVisibility(View.VISIBLE);
                }else {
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
     * Accepts either a numeric code string or a word: "0" or sunny through "5" or sand each map to
     * a mipmap, and anything else, null included, returns 0.
     */
    public int getWeatherImg(String weatherType) {
        if ("0".equals(weatherType) || "sunny".equals(weatherType)) {
            return R.mipmap.weather_sunny;
        } else if ("1".equals(weatherType) || "shade".equals(weatherType)) {
            return R.mipmap.weather_shade;
        } else if ("2".equals(weatherType) || "rain".equals(weatherType)) {
            return R.mipmap.weather_rain;
        } else if ("3".equals(weatherType) || "snow".equals(weatherType)) {
            return R.mipmap.weather_snow;
        } else if ("4".equals(weatherType) || "haze".equals(weatherType)) {
            return R.mipmap.weather_haze;
        } else if ("5".equals(weatherType) || "sand".equals(weatherType)) {
            return R.mipmap.weather_sand;
        } else {
            return 0;
        }

    }

    /**
     * Builds a one-item permission dialog for notification access that neither an outside tap nor
     * back can dismiss. Its button closes the dialog and opens the system notification listener
     * settings.
     */
    public void OpenNotifiactionDialog() {
        PermissionView permissionView = new PermissionView(this);
        List<PermissionItem> permissonItems = new ArrayList<PermissionItem>();
        permissonItems.add(new PermissionItem(getString(R.string.hint_notification), getString(R.string.hint_notification), R.mipmap.permission_ic_notice));
        permissionView.setGridViewColum(permissonItems.size());
        permissionView.setTitle(getString(R.string.hint_alert_open));
        permissionView.setMsg(getString(R.string.hint_request_alert_app));
        permissionView.setGridViewAdapter(new PermissionAdapter(permissonItems));
        permissionView.setStyleId(R.style.PermissionBlueStyle);
        // The dialog is created before the button listener is set, so the lambda can capture it
        // and dismiss it.
        AlertDialog dialog = new AlertDialog.Builder(this).setView(permissionView).create();
        permissionView.setBtnOnClickListener(v -> {
            if (null != dialog && dialog.isShowing()) {
                dialog.dismiss();
            }
            AppNotificationListenerService.startNotificationListenSettings(getApplicationContext());
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    /**
     * The first press only shows a toast, and on Oppo ROMs also plays noNotice's alert. firstTime
     * is updated on every press, so presses 1500 ms apart send the app to the background, while
     * presses 2500 ms apart just show the toast twice.
     */
    @Override
    public void onBackPressed() {
        // a second press within two seconds sends the app to the background
        if (firstTime + 2000 > System.currentTimeMillis()) {
            moveTaskToBack(true);
        } else {
            if (RomUtils.isOppo()){
                noNotice.playAlert(true);
            }
            MyToast().show(R.string.msg_click_again_to_exit);
        }
        firstTime = System.currentTimeMillis();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed on to userInfoDialog, since a dialog cannot receive activity results
        // itself.
        userInfoDialog.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Starts this activity with a plain intent carrying no extras or flags.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, MainActivity.class);
        context.startActivity(starter);
    }

    /**
     * Starts true so the first onResume shows the prompts; startPermission clears it and
     * OtherEvent 1002 sets it again.
     */
    private boolean goPermission=true;

    /**
     * Shows the notification-access dialog when app alerts are on but listener access is off. It
     * then requests SMS and phone permissions together, phone alone or SMS alone, depending on
     * which alert settings are on.
     */
    private void startPermission() {
        if (goPermission) {
            goPermission=false;
            if (getBleSP().getAPP() && !AppNotificationListenerService.isNotificationListenEnable(this)) {
                OpenNotifiactionDialog();
            }
            if (getBleSP().getAlertSMS() && getBleSP().getAlertPhone()) {
                PermissonSMS_Phone(permissionCallback);
            } else if (getBleSP().getAlertPhone()) {
                PermissonPhone(permissionCallback);
            } else if (getBleSP().getAlertSMS()) {
                PermissonSMS(permissionCallback);
            }
        }
    }

    /**
     * Shared by the three permission requests; only onFinish acts, starting the phone service once
     * a request completes.
     */
    PermissionCallback permissionCallback = new PermissionCallback() {
        @Override
        public void onClose() {
        }

        @Override
        public void onFinish() {
            ServiceCommand.openPhoneService(getApplicationContext());
        }

        @Override
        public void onDeny(String permission, int position) {
        }

        @Override
        public void onGuarantee(String permission, int position) {

        }
    };

}
