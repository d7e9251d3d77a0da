/*
 * Builds a help screen that shows, row by row, whether each setting the app's alerts rely on is in
 * place, and sends a tap on a row to where that setting can be changed. upPermissonView reads
 * stored alert flags from getBleSP(), runtime permission grants, the notification-listener and
 * accessibility states and the battery-optimization exemption. It paints each row green with
 * help_restart or help_open when the setting is in place, or in the accent colour with
 * help_setting when it is not. It runs on every onResume, so coming back from a system screen or a
 * permission dialog repaints the rows. onClick routes taps to system settings, to the alert
 * sub-screens, or to MyHiPermission requests built by PermissonPhone and PermissonSMS, whose type
 * numbers match those of hasPhonePermission and hasSmsPermission.
 */
package com.lorretra.iband_new.activity.setting;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.activity.setting.alert.AppActivity;
import com.lorretra.iband_new.activity.setting.alert.PhoneActivity;
import com.lorretra.iband_new.activity.setting.alert.SmsActivity;
import com.lorretra.iband_new.tool.BaseActivity;
import com.lorretra.iband_new.tool.LogUtils;
import com.lorretra.iband_new.tool.MiuiUtils;
import com.lorretra.iband_new.tool.RomUtils;
import com.lorretra.iband_new.tool.help.MobileInfoUtils;
import com.lorretra.iband_new.tool.permission.MyHiPermission;
import com.lorretra.manridyblelib.EventBean.EventTool;
import com.lorretra.manridyblelib.EventBean.OtherEvent;
import com.lorretra.manridyblelib.main.AppNotificationListenerService;
import com.lorretra.manridyblelib.main.ManAccessibilityService;
import com.lorretra.manridyblelib.main.ServiceCommand;
import com.lorretra.manridyblelib.music.MyNoNotice;

import java.util.ArrayList;
import java.util.List;

import me.weyye.hipermission.PermissionCallback;
import me.weyye.hipermission.PermissionItem;

public class HelpActivity extends BaseActivity {

    /**
     * Row for the background-running switch; initView hides it on every API level.
     */
    private LinearLayout lin_no_notice;
    /**
     * Mirrors the stored no-notice flag, but is set checked only while the app is exempt from
     * battery optimizations.
     */
    private Switch switch1;

    private TextView tv_0, tv_1, tv_2_1_1, tv_2_1_3, tv_2_2_1, tv_2_2_2, tv_2_2_3, tv_2_2_4, tv_2_3_1, tv_2_3_2, tv_2_3_3, tv_2_3_4, tv_3;
    private LinearLayout lin_2_3_4;
    private TextView tv_email;

    /**
     * Set just before the system is asked for the battery-optimization exemption, so that
     * onResume, on return from that screen, knows to check the result and save it; cleared there
     * at once so later resumes skip the check.
     */
    private Boolean isNoticeButton = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        setTitleBar(getString(R.string.hint_menu_help), true);
        initView();
        // Logs at creation whether READ_CONTACTS is granted, the same check hasPhonePermission and
        // hasSmsPermission make for type 1.
        LogUtils.e("checkSelfPermission=" + (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED));
    }

    private void initView() {
        lin_no_notice = $onClick(R.id.lin_no_notice);
        switch1 = $(R.id.switch1);
        // The battery-optimization exemption exists only from API 23 (M), so below that the row is
        // hidden and isIgnoringBatteryOptimizations is never called.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            lin_no_notice.setVisibility(View.GONE);
        } else {
            // The switch shows the stored flag only while the exemption is held; otherwise it
            // stays unchecked whatever is stored.
            if (MyNoNotice.isIgnoringBatteryOptimizations(this)) {
                switch1.setChecked(getBleSP().getNoNotice());
            }
        }
        //后台运行选项始终隐藏
        lin_no_notice.setVisibility(View.GONE);
        // Views fetched with $onClick are the ones whose ids onClick handles; lin_2_3_4 is fetched
        // with $ and is only shown or hidden, while taps go to tv_2_3_4.
        tv_0 = $onClick(R.id.tv_0);
        tv_1 = $onClick(R.id.tv_1);
        tv_2_1_1 = $onClick(R.id.tv_2_1_1);
        tv_2_1_3 = $onClick(R.id.tv_2_1_3);
        tv_2_2_1 = $onClick(R.id.tv_2_2_1);
        tv_2_2_2 = $onClick(R.id.tv_2_2_2);
        tv_2_2_3 = $onClick(R.id.tv_2_2_3);
        tv_2_2_4 = $onClick(R.id.tv_2_2_4);
        tv_2_3_1 = $onClick(R.id.tv_2_3_1);
        tv_2_3_2 = $onClick(R.id.tv_2_3_2);
        tv_2_3_3 = $onClick(R.id.tv_2_3_3);
        lin_2_3_4 = $(R.id.lin_2_3_4);
        tv_2_3_4 = $onClick(R.id.tv_2_3_4);
        tv_3 = $onClick(R.id.tv_3);
        // The MIUI permission row is shown only on MIUI, since its tap opens
        // MiuiUtils.goPermissionSettings.
        lin_2_3_4.setVisibility(MiuiUtils.isMIUI()?View.VISIBLE:View.GONE);


        tv_email = $(R.id.tv_email);
        EmailText();
    }


    /**
     * 邮箱点击
     */
    private void EmailText() {
        // The link covers only the address: with a tag 6 characters long and an address of 10, the
        // span runs from index 6 to 16, so the tag stays plain text.
        String d = getString(R.string.help_email_tag);
        String c = getString(R.string.help_email);
        //设置整个文字
        SpannableString spanableInfo = new SpannableString(d+c);
        //设置点击部分的颜色和事件
        spanableInfo.setSpan(new Clickable(), d.length(), d.length()+c.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_email.setText(spanableInfo);
        // Without LinkMovementMethod the TextView does not pass taps to a ClickableSpan, so the
        // address would not react.
        tv_email.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Span for the address: draws it in the link colour, underlined, and on tap opens an email
     * chooser addressed to help_email. As an inner class it uses the activity's startActivity and
     * MyToast.
     */
    class Clickable extends ClickableSpan implements View.OnClickListener {
        @Override
        public void onClick(View widget) {
            Email(getString(R.string.help_email));
        }

        public void Email(String email) {
            try {
                Intent data = new Intent(Intent.ACTION_SEND);
                // The message/rfc822 type narrows the chooser to apps that handle email messages;
                // the subject is left empty for the user to fill in.
                data.setType("message/rfc822");
                data.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
                data.putExtra(Intent.EXTRA_SUBJECT, "");
                startActivity(Intent.createChooser(data, "Select email application."));
            } catch (Exception e) {
                MyToast().show(R.string.activity_send_fail);
            }
        }

        //设置文字的颜色和下划线
        @Override
        public void updateDrawState(TextPaint ds) {
            // ds.linkColor is the TextView's link colour, so the address looks like the other
            // links on the device.
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(true);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // True only after onClick asked for the exemption; if it is now held, the switch, the
        // stored flag and the 3002 event are updated just as the direct path in onClick does. If
        // it was refused, nothing changes and the switch stays off.
        if (isNoticeButton) {
            isNoticeButton = false;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            } else {
                if (MyNoNotice.isIgnoringBatteryOptimizations(HelpActivity.this)) {
                    switch1.setChecked(true);
                    getBleSP().setNoNotice(true);
                    EventTool.post(new OtherEvent(3002));
                }
            }
        }
        // Rows are refreshed on every resume, and this is the only place they change after a
        // permission request, since the request callbacks are empty.
        upPermissonView();
        ServiceCommand.startNotification(this);
    }

    /**
     * 显示权限状态
     */
    private void upPermissonView() {
        // These are the user's stored toggles, not system state: a row based on them turns green
        // once that alert type is enabled in the app.
        boolean alertPhone = getBleSP().getAlertPhone();
        boolean alertSMS = getBleSP().getAlertSMS();

        boolean notificationListenEnable = AppNotificationListenerService.isNotificationListenEnable(this);

        // On ROMs other than Oppo this is true regardless; on Oppo it also needs
        // AppActivity.isNotifiactionService.
        boolean openServesOppo = AppActivity.isNotifiactionService(getApplicationContext())|| !RomUtils.isOppo();

        // App alerts count as ready only when all three hold: listener access on, a non-Oppo phone
        // and the stored APP flag on gives true, while turning off either the listener or the APP
        // flag gives false.
        boolean canOpenServes = notificationListenEnable && openServesOppo && getBleSP().getAPP();

        if (ManAccessibilityService.isAccessibilitySettingsOn(this)){
            tv_0.setTextColor(ContextCompat.getColor(this, R.color.success_bg));
            tv_0.setText(R.string.help_restart);
        }else{
            tv_0.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
            tv_0.setText(R.string.help_setting);
        }

        if (canOpenServes) {
            tv_2_1_1.setTextColor(ContextCompat.getColor(this, R.color.success_bg));
            tv_2_1_1.setText(R.string.help_restart);
        } else {
            tv_2_1_1.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
            tv_2_1_1.setText(R.string.help_setting);
        }


        // This row tracks listener access alone, so it can be green while tv_2_1_1 is not, for
        // example when the APP flag is off.
        if (AppNotificationListenerService.isNotificationListenEnable(this)) {
            tv_2_1_3.setTextColor(ContextCompat.getColor(this, R.color.success_bg));
            tv_2_1_3.setText(R.string.help_restart);
        } else {
            tv_2_1_3.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
            tv_2_1_3.setText(R.string.help_setting);
        }

        if (alertPhone) {
            tv_2_2_1.setTextColor(ContextCompat.getColor(this, R.color.success_bg));
            tv_2_2_1.setText(R.string.help_restart);
        } else {
            tv_2_2_1.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
            tv_2_2_1.setText(R.string.help_setting);
        }
        // A granted row shows help_open and stops taking clicks; setClickable(true) re-enables it if
        // the grant is later revoked.
        if (hasPhonePermission(this, 1)) {
            tv_2_2_2.setTextColor(ContextCompat.getColor(this, R.color.success_bg));
            tv_2_2_2.setClickable(false);
            tv_2_2_2.setText(R.string.help_open);
        } else {
            tv_2_2_2.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
            tv_2_2_2.setClickable(true);
            tv_2_2_2.setText(R.string.help_setting);
        }
        // Type 2 needs both READ_PHONE_STATE and READ_CALL_LOG, so granting only one leaves this
        // row in the help_setting state.
        if (hasPhonePermission(this, 2)) {
            tv_2_2_3.setTextColor(ContextCompat.getColor(this, R.color.success_bg));
            tv_2_2_3.setClickable(false);
            tv_2_2_3.setText(R.string.help_open);
        } else {
            tv_2_2_3.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
            tv_2_2_3.setClickable(true);
            tv_2_2_3.setText(R.string.help_setting);
        }
        if (hasPhonePermission(this, 3)) {
            tv_2_2_4.setTextColor(ContextCompat.getColor(this, R.color.success_bg));
            tv_2_2_4.setClickable(false);
            tv_2_2_4.setText(R.string.help_open);
        } else {
            tv_2_2_4.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
            tv_2_2_4.setClickable(true);
            tv_2_2_4.setText(R.string.help_setting);
        }

        if (alertSMS) {
            tv_2_3_1.setTextColor(ContextCompat.getColor(this, R.color.success_bg));
            tv_2_3_1.setText(R.string.help_restart);
        } else {
            tv_2_3_1.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
            tv_2_3_1.setText(R.string.help_setting);
        }

        if (hasSmsPermission(this, 1)) {
            tv_2_3_2.setTextColor(ContextCompat.getColor(this, R.color.success_bg));
            tv_2_3_2.setClickable(false);
            tv_2_3_2.setText(R.string.help_open);
        } else {
            tv_2_3_2.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
            tv_2_3_2.setClickable(true);
            tv_2_3_2.setText(R.string.help_setting);
        }
        if (hasSmsPermission(this, 2)) {
            tv_2_3_3.setTextColor(ContextCompat.getColor(this, R.color.success_bg));
            tv_2_3_3.setClickable(false);
            tv_2_3_3.setText(R.string.help_open);
        } else {
            tv_2_3_3.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
            tv_2_3_3.setClickable(true);
            tv_2_3_3.setText(R.string.help_setting);
        }

        // Below API 23 there is no exemption to request, so the row is hidden; from API 23 on, a
        // held exemption leaves it unclickable.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            tv_3.setVisibility(View.GONE);
        } else {
            if (MyNoNotice.isIgnoringBatteryOptimizations(this)) {
                tv_3.setTextColor(ContextCompat.getColor(this, R.color.success_bg));
                tv_3.setClickable(false);
                tv_3.setText(R.string.help_open);
            } else {
                tv_3.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
                tv_3.setClickable(true);
                tv_3.setText(R.string.help_setting);
            }
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.lin_no_notice:
                // Turning the switch off needs no system step, so the flag is cleared and 3002
                // posted at once; turning it on needs the exemption first.
                if (switch1.isChecked()) {
                    switch1.setChecked(false);
                    getBleSP().setNoNotice(false);
                    //提醒开始服务
                    EventTool.post(new OtherEvent(3002));
                } else {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    } else {
                        if (MyNoNotice.isIgnoringBatteryOptimizations(HelpActivity.this)) {
                            switch1.setChecked(true);
                            getBleSP().setNoNotice(true);
                            //提醒开始服务
                            EventTool.post(new OtherEvent(3002));
                        } else {
                            // The system screen returns through onResume, where this flag makes
                            // the result get applied.
                            isNoticeButton = true;
                            MyNoNotice.requestIgnoreBatteryOptimizations(HelpActivity.this);
                        }
                    }
                }
                return;
            case R.id.tv_0:
                ManAccessibilityService.OpenAccessibility(this);
                return;
            case R.id.tv_1:
                MobileInfoUtils.jumpStartInterface(this);
                return;
            case R.id.tv_2_1_3:
                AppNotificationListenerService.startNotificationListenSettings(getApplicationContext());
                return;
            // Each permission row asks for the same permissions its hasPhonePermission type
            // checks; the empty callbacks leave repainting to onResume.
            case R.id.tv_2_2_2:
                PermissonPhone(new PermissionCallback() {
                    @Override
                    public void onClose() {
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onGuarantee(String permisson, int position) {
                    }

                    @Override
                    public void onDeny(String permisson, int position) {
                    }
                }, 1);
                return;
            case R.id.tv_2_2_3:
                PermissonPhone(new PermissionCallback() {
                    @Override
                    public void onClose() {
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onGuarantee(String permisson, int positon) {
                    }

                    @Override
                    public void onDeny(String permisson, int position) {
                    }
                }, 2);
                return;
            case R.id.tv_2_2_4:
                PermissonPhone(new PermissionCallback() {
                    @Override
                    public void onClose() {
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onGuarantee(String permisson, int positon) {
                    }

                    @Override
                    public void onDeny(String permisson, int position) {
                    }
                }, 3);
                return;
            case R.id.tv_2_3_2:
                PermissonSMS(new PermissionCallback() {
                    @Override
                    public void onClose() {
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onGuarantee(String permisson, int position) {
                    }

                    @Override
                    public void onDeny(String permisson, int position) {
                    }
                }, 1);
                // break instead of return lets control reach the second switch, which has no case
                // for this id, so nothing more happens.
                break;
            case R.id.tv_2_3_3:
                PermissonSMS(new PermissionCallback() {
                    @Override
                    public void onClose() {
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onGuarantee(String permisson, int positon) {
                    }

                    @Override
                    public void onDeny(String permisson, int position) {
                    }
                }, 2);
                return;
            case R.id.tv_2_3_4:
                MiuiUtils.goPermissionSettings(this);
                return;
            case R.id.tv_3:
                // Below API 23 a tap does nothing; otherwise it asks for the exemption when it is
                // missing, or opens the battery-optimization settings when it is held.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                } else {
                    if (!MyNoNotice.isIgnoringBatteryOptimizations(HelpActivity.this)) {
                        MyNoNotice.requestIgnoreBatteryOptimizations(HelpActivity.this);
                    } else {
                        MyNoNotice.IgnoreBatteryOptimizationSettings(this);
                    }
                }
                return;
        }
        // Reached only when the first switch had no matching case or broke out of one; these rows
        // open the alert set-up screens.
        switch (view.getId()) {
            case R.id.tv_2_1_1:
                GoToActivity(AppActivity.class, false);
                return;
            case R.id.tv_2_2_1:
                GoToActivity(PhoneActivity.class, false);
                return;
            case R.id.tv_2_3_1:
                GoToActivity(SmsActivity.class, false);
                return;
        }
    }

    /**
     * Builds the permission list for one phone-alert row: type 1 is READ_CONTACTS, type 2
     * READ_PHONE_STATE plus READ_CALL_LOG, type 3 CALL_PHONE, and any other type leaves the list
     * empty. It then shows the MyHiPermission dialog with the phone message and hands it the
     * callback.
     */
    protected void PermissonPhone(PermissionCallback permissionCallback, int type) {
        List<PermissionItem> permissonItems = new ArrayList<>();
        if (type == 1) {
            permissonItems.add(new PermissionItem(Manifest.permission.READ_CONTACTS, getString(R.string.hint_contacts), R.mipmap.permission_ic_contacts));
        }
        if (type == 2) {
            permissonItems.add(new PermissionItem(Manifest.permission.READ_PHONE_STATE, getString(R.string.hint_phone), R.mipmap.permission_ic_phone));
            permissonItems.add(new PermissionItem(Manifest.permission.READ_CALL_LOG, getString(R.string.hint_phone), R.mipmap.permission_ic_phone));
        }
        if (type == 3) {
            permissonItems.add(new PermissionItem(Manifest.permission.CALL_PHONE, getString(R.string.hint_call), R.mipmap.permission_ic_phone_remind));
        }
        MyHiPermission.create(this)
                .title(getString(R.string.hint_alert_open))
                .msg(getString(R.string.hint_permisson_phone))
                .style(R.style.PermissionBlueStyle)
                .permissions(permissonItems)
                .checkMutiPermission(permissionCallback);
    }

    /**
     * Same as PermissonPhone but for the SMS rows: type 1 is READ_CONTACTS, type 2 RECEIVE_SMS,
     * shown with the SMS alert message.
     */
    protected void PermissonSMS(PermissionCallback permissionCallback, int type) {
        List<PermissionItem> permissonItems = new ArrayList<>();
        if (type == 1) {
            permissonItems.add(new PermissionItem(Manifest.permission.READ_CONTACTS, getString(R.string.hint_contacts), R.mipmap.permission_ic_contacts));
        }
        if (type == 2) {
            permissonItems.add(new PermissionItem(Manifest.permission.RECEIVE_SMS, getString(R.string.hint_sms), R.mipmap.permission_ic_message));
        }
        MyHiPermission.create(this)
                .title(getString(R.string.hint_alert_open))
                .msg(getString(R.string.hint_request_sms_alert))
                .style(R.style.PermissionBlueStyle)
                .permissions(permissonItems)
                .checkMutiPermission(permissionCallback);
    }

    /**
     * Returns true only when every permission of the type is granted; an unknown type returns
     * false, leaving its row in the help_setting state. The type numbers must stay in step with
     * PermissonPhone.
     */
    private static boolean hasPhonePermission(Context contexts, int type) {
        boolean permission = false;
        if (type == 1) {
            permission = ContextCompat.checkSelfPermission(contexts, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED;
        }
        if (type == 2) {
            permission = ContextCompat.checkSelfPermission(contexts, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(contexts, Manifest.permission.READ_CALL_LOG) == PackageManager.PERMISSION_GRANTED;
        }
        if (type == 3) {
            permission = ContextCompat.checkSelfPermission(contexts, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED;
        }
        return permission;
    }

    /**
     * SMS counterpart; type 1 checks the same READ_CONTACTS grant as hasPhonePermission type 1, so
     * tv_2_2_2 and tv_2_3_2 always show the same state.
     */
    private static boolean hasSmsPermission(Context contexts, int type) {
        boolean permission = false;
        if (type == 1) {
            permission = ContextCompat.checkSelfPermission(contexts, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED;
        }
        if (type == 2) {
            permission = ContextCompat.checkSelfPermission(contexts, Manifest.permission.RECEIVE_SMS) == PackageManager.PERMISSION_GRANTED;
        }
        return permission;
    }
}
