/*
 * Collects the user's sex, age, height, weight and profile photo in a modal dialog, starting from
 * the stored user record or from built-in defaults when none exists. initView wires the views and
 * a PhotoDialog whose callback updates photoFile and the avatar. Each show() then redraws the
 * fields, converting to inches and pounds when the unit setting is 1. Age, height and weight come
 * from NumDialog pickers that write back into the m-fields. Saving needs both agreement boxes
 * ticked, stores the user and photo path, and closes the dialog. The host must forward
 * onActivityResult and onDestroy to it.
 */
package com.lorretra.iband_new.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.activity.core.WebViewActivity;
import com.lorretra.iband_new.tool.BaseFragmentActivity;
import com.lorretra.iband_new.tool.CheckUtil;
import com.lorretra.iband_new.tool.Utils;
import com.lorretra.iband_new.tool.gilde.GlideTool;
import com.lorretra.manridyblelib.BleTool.StringUtil;
import com.lorretra.manridyblelib.msql.DataBean.UserModel;
import com.lorretra.manridyblelib.msql.IbandDB;

import java.io.File;
import java.util.Locale;

import me.weyye.hipermission.PermissionCallback;

/**
 * 个人信息对话框
 * <p>
 * 引导个人信息对话框
 */
public class UserInfoDialog extends Dialog implements View.OnClickListener {

    private BaseFragmentActivity context;

    private ImageView iv_user_icon;
    private CheckBox ck_man, ck_woman;
    private CheckBox cb_privacy_policy,cb_user_agreement;
    private TextView tv_privacy_policy,tv_user_agreement;
    private TextView tv_age, tv_height, tv_height_unit, tv_weight, tv_weight_unit;
    private NumDialog HeightDialog, WeightDialog, AgeDialog;
    /**
     * Read from the BLE preferences once, when the dialog is built. 1 switches display, pickers
     * and saving to inches and pounds; any other value keeps the strings as they are.
     */
    private int unit = 0;

    /**
     * 1 means man; upData shows any other value as woman, and picking woman stores 0.
     */
    private int mSex = 1;
    /**
     * Defaults are kept only when the database has no user; they are strings because NumDialog
     * takes and returns strings.
     */
    private String mAge = "18";
    private String mHeight = "170";
    private String mWeight = "65";

    /**
     * Reset to the stored photo path on every show, then replaced by the PhotoDialog callback when
     * a picked file exists.
     */
    private File photoFile;
    private PhotoDialog photoDialog;

    /**
     * The record written by the save button; a fresh UserModel when the database returns null, so
     * saving works on first run too.
     */
    private UserModel curUser;

    public UserInfoDialog(BaseFragmentActivity context) {
        super(context, R.style.MyDialog);
        this.context = context;
        setContentView(R.layout.dialog_user_info);
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.CENTER);
        }
        setCanceledOnTouchOutside(false);//点击外部不消失
        initView();
    }

    private void initView() {
        unit = context.getBleSP().getUnit();
        curUser = IbandDB.getInstance().getUser();
        if (curUser == null) {
            curUser = new UserModel();
        } else {
            mSex = curUser.getUserSex();
            mAge = curUser.getUserAge();
            mHeight = curUser.getUserHeight();
            mWeight = curUser.getUserWeight();
        }
        cb_privacy_policy = findViewById(R.id.cb_privact_policy);
        tv_privacy_policy = findViewById(R.id.tv_privact_policy);
        cb_user_agreement = findViewById(R.id.cb_user_agreement);
        tv_user_agreement = findViewById(R.id.tv_user_agreement);
        // Both boxes start unticked each time the dialog is built, so the user has to tick them
        // again before saving can succeed.
        cb_privacy_policy.setChecked(false);
        cb_user_agreement.setChecked(false);
        tv_user_agreement.setOnClickListener(this);
        tv_privacy_policy.setOnClickListener(this);
        ck_man = findViewById(R.id.ck_man);
        ck_woman = findViewById(R.id.ck_woman);
        findViewById(R.id.lin_woman).setOnClickListener(this);
        findViewById(R.id.lin_man).setOnClickListener(this);
        findViewById(R.id.lin_age).setOnClickListener(this);
        findViewById(R.id.lin_height).setOnClickListener(this);
        findViewById(R.id.lin_weight).setOnClickListener(this);
        findViewById(R.id.bt_save).setOnClickListener(this);
        tv_age = findViewById(R.id.tv_age);
        tv_height = findViewById(R.id.tv_height);
        tv_height_unit = findViewById(R.id.tv_height_unit);
        tv_weight = findViewById(R.id.tv_weight);
        tv_weight_unit = findViewById(R.id.tv_weight_unit);
        iv_user_icon = findViewById(R.id.iv_user_icon);
        iv_user_icon.setOnClickListener(this);
        // Null or missing files are ignored, so a cancelled pick keeps the current photo.
        photoDialog = new PhotoDialog(context, file -> {
            if (file != null && file.exists()) {
                photoFile = file;
                GlideTool.round(context, file.getPath(), iv_user_icon);
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // upData runs on every show, so reopening the dialog re-reads the stored photo and redraws
        // every field.
        upData();
    }

    private void upData() {
        // Any photo picked but not yet saved is dropped here, because photoFile is rebuilt from
        // the stored preference.
        photoFile = new File(context.getSP().getUserPhoto());
        photoDialog.setSaveName(photoFile.getPath());
        GlideTool.round(context, "file://" + context.getSP().getUserPhoto(), iv_user_icon);
        ck_man.setChecked(mSex == 1);
        ck_woman.setChecked(mSex != 1);
        tv_age.setText(mAge);
        if (unit == 1) {
            // The imperial branch converts the stored metric values from curUser, not the
            // m-fields. For example, height "170" goes through orInt to 170 and then through
            // cmToIn. The results overwrite mHeight and mWeight, so the pickers and the save step
            // then work in inches and pounds.
            int userHeigh = StringUtil.orInt(curUser.getUserHeight());
            double usreStep = StringUtil.orDouble(curUser.getUserWeight());
            double running_step = StringUtil.orDouble(curUser.getUserStep());
            double run_step = StringUtil.orDouble(curUser.getUserRunStep());
            String height = CheckUtil.cmToIn(userHeigh) + "";
            CheckUtil.cmToIn(running_step);
            CheckUtil.cmToIn(run_step);
            String weight = CheckUtil.kgToLb(usreStep) + "";
            tv_height_unit.setText("(in)");
            tv_weight_unit.setText("(lb)");
            tv_height.setText(height);
            tv_weight.setText(weight);
            mHeight = height;
            mWeight = weight;
        } else {
            // In metric mode the picked strings are shown unchanged.
            tv_height.setText(mHeight);
            tv_weight.setText(mWeight);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_user_icon:
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                    // The photo dialog opens only from onFinish of the permission request; the
                    // grant, deny and close callbacks do nothing.
                    context.requestCameraAndStoragePermission(new PermissionCallback() {
                        @Override
                        public void onFinish() {
                            photoDialog.show();
                        }

                        @Override
                        public void onGuarantee(String permission, int position) {

                        }

                        @Override
                        public void onDeny(String permission, int position) {

                        }

                        @Override
                        public void onClose() {

                        }
                    });
                }else {
                    context.requestCameraAndStoragePermission(new PermissionCallback() {
                        @Override
                        public void onFinish() {
                            photoDialog.show();
                        }

                        @Override
                        public void onGuarantee(String permission, int position) {

                        }

                        @Override
                        public void onDeny(String permission, int position) {

                        }

                        @Override
                        public void onClose() {

                        }
                    });

                }
                break;
            case R.id.lin_man:
                // Each sex row sets mSex and keeps exactly one of the two check boxes ticked.
                mSex = 1;
                ck_man.setChecked(true);
                ck_woman.setChecked(false);
                break;
            case R.id.lin_woman:
                mSex = 0;
                ck_man.setChecked(false);
                ck_woman.setChecked(true);
                break;
            case R.id.lin_age:
                showAge();
                break;
            case R.id.lin_height:
                showHeight();
                break;
            case R.id.lin_weight:
                showWeight();
                break;
            case R.id.bt_save:
                // Without both boxes ticked, only a toast appears and the dialog stays open. The
                // back key is also ignored, so the user cannot leave without saving.
                if (cb_user_agreement.isChecked() && cb_privacy_policy.isChecked()){
                    curUser.setUserSex(mSex);
                    curUser.setUserAge(mAge);
                    // In imperial mode mHeight and mWeight hold inches and pounds. They are parsed
                    // with orInt and passed through inToCm and lbToKg before being stored, while
                    // metric strings are stored exactly as picked.
                    if (unit == 1) {
                        int userHeigh = StringUtil.orInt(mHeight);
                        int userWeight = StringUtil.orInt(mWeight);
                        curUser.setUserHeight(CheckUtil.inToCm(userHeigh) + "");
                        curUser.setUserWeight(CheckUtil.lbToKg(userWeight) + "");
                    } else {
                        curUser.setUserHeight(mHeight);
                        curUser.setUserWeight(mWeight);
                    }
                    curUser.save();
                    // The photo path, picked or stored, goes to PhotoDialog first. The preference
                    // then keeps whatever name getSaveName reports.
                    photoDialog.setSaveName(photoFile.getPath());
                    context.getSP().setUserPhoto(photoDialog.getSaveName());
                    context.getSP().setUserInfoFirst();
                    this.cancel();
                }else Toast.makeText(context, R.string.iband_management_policy, Toast.LENGTH_LONG).show();

                break;

            case R.id.tv_privact_policy:
                // Only the language code counts. zh, ko, de and ja each get their own page index,
                // and every other language falls to 4; for example, French opens index 4.
                switch (Locale.getDefault().getLanguage().toLowerCase()) {
                    case "zh":
                        GoToUrlActivity(3);
                        break;

                    case "ko":
                        GoToUrlActivity(6);
                        break;
                    case "de":
                        GoToUrlActivity(5);
                        break;
                    case "ja":
                        GoToUrlActivity(11);
                        break;
                    default:
                        GoToUrlActivity(4);
                        break;
                }
                break;

            case R.id.tv_user_agreement:
                // The user agreement uses the same language split with indexes 7, 10, 9 and 12,
                // and 8 for all other languages.
                switch (Locale.getDefault().getLanguage().toLowerCase()) {
                    case "zh":
                        GoToUrlActivity(7);
                        break;
                    case "ko":
                        GoToUrlActivity(10);
                        break;
                    case "de":
                        GoToUrlActivity(9);
                        break;
                    case "ja":
                        GoToUrlActivity(12);
                        break;
                    default:
                        GoToUrlActivity(8);
                        break;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // back key is ignored so the user info has to be saved
    }

    /**
     * The host activity has to call this, because PhotoDialog starts its pickers through the
     * activity and only gets the result this way.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        photoDialog.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The host calls this when it is destroyed so PhotoDialog can clean up.
     */
    public void onDestroy() {
        photoDialog.onDestroy();
    }

    /**
     * The picker is built once with the value at that moment and reused afterwards. show(mAge)
     * passes the current value each time, so it reopens at the latest choice.
     */
    private void showAge() {
        if (AgeDialog == null) {
            AgeDialog = new NumDialog(context, Utils.getAgeData(), mAge, context.getString(R.string.hint_select_age), age -> {
                UserInfoDialog.this.mAge = age;
                tv_age.setText(age);
            });
        }
        AgeDialog.show(mAge);
    }

    private void showHeight() {
        if (HeightDialog == null) {
            // The height list depends on unit, so it matches the units upData put into mHeight.
            // The lambda parameter shadows the field, which is why the callback assigns through
            // UserInfoDialog.this.
            HeightDialog = new NumDialog(context, Utils.getHeightData(unit), mHeight, context.getString(R.string.hint_select_height), mHeight -> {
                UserInfoDialog.this.mHeight = mHeight;
                tv_height.setText(mHeight);
            });
        }
        HeightDialog.show(mHeight);
    }

    private void showWeight() {
        if (WeightDialog == null) {
            // Same pattern as height. The weight list follows unit, and the shadowing parameter is
            // written to the field through UserInfoDialog.this.
            WeightDialog = new NumDialog(context, Utils.getWeightData(unit), mWeight, context.getString(R.string.hint_select_weight), mWeight -> {
                UserInfoDialog.this.mWeight = mWeight;
                tv_weight.setText(mWeight);
            });
        }
        WeightDialog.show(mWeight);
    }

    /**
     * The index travels as the "wbStatic" extra, and WebViewActivity decides which page it shows.
     */
    public void GoToUrlActivity(int index){
        Intent personalDataActivity = new Intent(context, WebViewActivity.class);
        personalDataActivity.putExtra("wbStatic",index);
        context.startActivity(personalDataActivity);
    }
}
