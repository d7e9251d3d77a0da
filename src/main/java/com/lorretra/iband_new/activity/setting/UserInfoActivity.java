/*
 * Edits the user's profile (name, sex, age, height, weight, walking and running stride) and their
 * photo. upData loads the model from IbandDB into the rows, converting to inches and pounds when
 * unit is 1. Each NumDialog picker writes its choice back into the row text and sets isChange.
 * Saving reads the row texts back, converts them when needed, and stores the model. It then sends
 * the model to a connected device, persists the photo path and finishes. Whether the walking and
 * running rows are visible follows the BleBase capability flags, from onResume and from device
 * events.
 */
package com.lorretra.iband_new.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.dialog.NumDialog;
import com.lorretra.iband_new.dialog.PhotoDialog;
import com.lorretra.iband_new.tool.BaseActivity;
import com.lorretra.iband_new.tool.CheckUtil;
import com.lorretra.iband_new.tool.LogUtils;
import com.lorretra.iband_new.tool.Utils;
import com.lorretra.iband_new.tool.gilde.GlideTool;
import com.lorretra.iband_new.view.items.UserItems;
import com.lorretra.manridyblelib.Bean.BleBase;
import com.lorretra.manridyblelib.BleTool.LLogUtils;
import com.lorretra.manridyblelib.BleTool.LorretraUtils;
import com.lorretra.manridyblelib.BleTool.StringUtil;
import com.lorretra.manridyblelib.Data.BleCmd;
import com.lorretra.manridyblelib.EventBean.ChangesDeviceEvent;
import com.lorretra.manridyblelib.EventBean.EventBean;
import com.lorretra.manridyblelib.EventBean.EventTool;
import com.lorretra.manridyblelib.main.ServiceCommand;
import com.lorretra.manridyblelib.msql.DataBean.UserModel;
import com.lorretra.manridyblelib.msql.IbandDB;

import java.io.File;
import java.util.Locale;

import me.weyye.hipermission.PermissionCallback;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用户信息
 */
public class UserInfoActivity extends BaseActivity {

    private ImageView iv_user_icon;
    private EditText etName;
    private UserItems hi_sex, hi_age, hi_height, hi_weight, hi_walking, hi_runing;
    private NumDialog SexDialog, AgeDialog, HeightDialog, WeightDialog, runDialog, walkDialog;
    private UserModel curUser;
    /**
     * Unit mode from the BLE preferences: 1 shows and saves in inches and pounds, while any other
     * value uses the stored metric values directly.
     */
    private int unit = 0;
    private AppCompatTextView ctv_user_agreement, ctv_privacy_policy;
    private PhotoDialog photoDialog;
    /**
     * Photo to persist on save; it starts from the stored path and is replaced only when the
     * dialog returns a file that exists.
     */
    private File photoFile;
    private TextView tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        setTitleBar(getString(R.string.hint_user_info), true, this, getString(R.string.hint_save));
        initView();
        EventTool.register(this);
    }

    private void initView() {
        unit = getBleSP().getUnit();
        iv_user_icon = (ImageView) $onClick(R.id.iv_user_icon);
        etName = (EditText) $(R.id.etName);
        hi_sex = (UserItems) $onClick(R.id.hi_sex);
        hi_age = (UserItems) $onClick(R.id.hi_age);
        hi_height = (UserItems) $onClick(R.id.hi_height);
        hi_weight = (UserItems) $onClick(R.id.hi_weight);
        hi_walking = (UserItems) $onClick(R.id.hi_walking);
        hi_runing = (UserItems) $onClick(R.id.hi_runing);
        ctv_user_agreement = (AppCompatTextView) $onClick(R.id.ctv_user_agreement);
        ctv_privacy_policy = (AppCompatTextView) $onClick(R.id.ctv_privact_policy);
        ctv_user_agreement.setText("<<" + getString(R.string.iband_user_agreement_title) + ">>");
        ctv_privacy_policy.setText("<<" + getString(R.string.iband_app_privact_policy_title) + ">>");
        // The callback ignores null or missing files, so a cancelled capture leaves the current
        // photo and the change flag untouched.
        photoDialog = new PhotoDialog(this, file -> {
            if (file != null && file.exists()) {
                isChange = true;
                photoFile = file;
                GlideTool.round(this, file.getPath(), iv_user_icon);
                LogUtils.e("file=" + file.getPath());
            }
        });
        photoFile = new File(getSP().getUserPhoto());
        LogUtils.e("photoFile=" + photoFile.getPath());
        // Seeds the dialog with the stored path so saving without a new photo writes the same path
        // back.
        photoDialog.setSaveName(photoFile.getPath());
        GlideTool.round(this, "file://" + getSP().getUserPhoto(), iv_user_icon);
        upData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //启动拍照后的回调
        photoDialog.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        photoDialog.onDestroy();
        EventTool.unregister(this);
    }


     /**
     * 加载数据
     */
    private void upData() {
        curUser = IbandDB.getInstance().getUser();
        // Without a stored user, a fresh UserModel is edited and later saved as new.
        if (curUser == null) curUser = new UserModel();
        etName.setText(curUser.getUserName());
        // Puts the cursor at the end of the loaded name.
        etName.setSelection(curUser.getUserName().length());
        // Only sex 1 displays as man; every other value displays as woman. Saving maps the text
        // back to 1 or 0.
        hi_sex.setMenuContent(getString(curUser.getUserSex() == 1 ? R.string.hint_man : R.string.hint_woman));
        hi_age.setMenuContent(curUser.getUserAge());
        // Stored values are strings, so they are parsed through StringUtil before any conversion.
        int height = StringUtil.orInt(curUser.getUserHeight());
        double weight = StringUtil.orDouble(curUser.getUserWeight());
        double walk = StringUtil.orDouble(curUser.getUserStep());
        // A stride of zero falls back to an estimate derived from height by
        // LorretraUtils.height2Step; the running stride gets the same fallback.
        if (walk == 0) walk = LorretraUtils.height2Step(height);
        double run = StringUtil.orDouble(curUser.getUserRunStep());
        if (run == 0) run = LorretraUtils.height2Step(height);
        // In imperial mode every value is converted for display and labelled with its unit. The
        // save branch converts the texts back, so values round-trip through CheckUtil.
        if (unit == 1) {
            String sHeight = "" + CheckUtil.cmToIn(height);
            String sWalk = "" + CheckUtil.cmToIn(walk);
            String sRun = "" + CheckUtil.cmToIn(run);
            String sWeight = "" + CheckUtil.kgToLb(weight);
            hi_height.setMenuUnit("(in)");
            hi_walking.setMenuUnit("(in)");
            hi_runing.setMenuUnit("(in)");
            hi_weight.setMenuUnit("(lb)");
            hi_height.setMenuContent(sHeight);
            hi_walking.setMenuContent(sWalk);
            hi_runing.setMenuContent(sRun);
            hi_weight.setMenuContent(sWeight);
        } else {
            // In metric mode height shows the stored string as is, while the others are rounded
            // with "%.0f", for example a weight of 62.6 shows as "63".
            hi_height.setMenuContent(curUser.getUserHeight());
            hi_walking.setMenuContent(String.format("%.0f", walk));
            hi_runing.setMenuContent(String.format("%.0f", run));
            hi_weight.setMenuContent(String.format("%.0f", weight));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (getMyApplication().getDeviceEvent() != null) {
            // Visibility comes from the application's saved BleBase, not from the device event's
            // own BleBase.
            upStep(getMyApplication().getSaveBleBase());
        } else {
            upStep(null);
        }
    }

    private void upStep(BleBase bleBase) {
        // With no device both stride rows are hidden; otherwise each row follows its own
        // capability flag.
        if (bleBase == null) {
            hi_walking.setVisibility(View.GONE);
            hi_runing.setVisibility(View.GONE);
        } else {
            hi_walking.setVisibility(bleBase.isStep_size() ? View.VISIBLE : View.GONE);
            hi_runing.setVisibility(bleBase.isRun_size() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_user_icon:
                // The photo dialog opens only from onFinish, after the camera and storage
                // permission request completes; the other callbacks do nothing.
                requestCameraAndStoragePermission(new PermissionCallback() {
                    @Override
                    public void onClose() {

                    }

                    @Override
                    public void onFinish() {
                        photoDialog.show();
                    }

                    @Override
                    public void onDeny(String permission, int position) {

                    }

                    @Override
                    public void onGuarantee(String permission, int position) {

                    }

                });
                break;
            case R.id.hi_sex:
                showSex();
                break;
            case R.id.hi_age:
                showAge();
                break;
            case R.id.hi_height:
                showHeight();
                break;
            case R.id.hi_weight:
                showWeight();
                break;
            case R.id.hi_walking:
                showWalk();
                break;
            case R.id.hi_runing:
                showRun();
                break;
            case R.id.title_right:
                curUser.setUserName(etName.getText().toString());
                // Sex is recovered by comparing the row text with the localized man string, so any
                // other text saves as 0.
                curUser.setUserSex(hi_sex.getMenuContent().equals(getString(R.string.hint_man)) ? 1 : 0);
                curUser.setUserAge(hi_age.getMenuContent());
                if (unit == 1) {
                    // Row texts are parsed as ints, then converted back to centimetres and
                    // kilograms for storage.
                    int iheight = StringUtil.orInt(hi_height.getMenuContent());
                    int iwalk = StringUtil.orInt(hi_walking.getMenuContent());
                    int irun = StringUtil.orInt(hi_runing.getMenuContent());
                    int iweight = StringUtil.orInt(hi_weight.getMenuContent());
                    curUser.setUserHeight("" + CheckUtil.inToCm(iheight));
                    curUser.setUserWeight("" + CheckUtil.lbToKg(iweight));
                    curUser.setUserStep("" + CheckUtil.inToCm(iwalk));
                    curUser.setUserRunStep("" + CheckUtil.inToCm(irun));
                } else {
                    curUser.setUserHeight(hi_height.getMenuContent());
                    curUser.setUserWeight(hi_weight.getMenuContent());
                    curUser.setUserStep(hi_walking.getMenuContent());
                    curUser.setUserRunStep(hi_runing.getMenuContent());
                }
                // The model is saved locally before sending. Any exception from the device send is
                // swallowed, so the photo path is still stored and the activity still finishes.
                curUser.save();
                if (getMyApplication().getDeviceEvent() != null) {
                    try {
                        ServiceCommand.send(this, getMyApplication().getDeviceEvent().getBleBase(), BleCmd.setUserInfo(curUser));
                    } catch (Exception e) {
                    }
                }
                // Copies the chosen photo path into the dialog and persists what the dialog
                // reports as the save name.
                photoDialog.setSaveName(photoFile.getPath());
                getSP().setUserPhoto(photoDialog.getSaveName());
                // The change flag is cleared and the application's save flag set before finishing.
                isChange = false;
                getMyApplication().setSave(true);
                myfinish();
                break;
            case R.id.ctv_user_agreement: {
                LLogUtils.e("Locale.getDefault().getLanguage().toLowerCase()=" + Locale.getDefault().getLanguage().toLowerCase());
                // The lower-cased system language picks which agreement page to open; languages
                // not listed fall to the default case.
                switch (Locale.getDefault().getLanguage().toLowerCase()) {
                    case "ko":
                        GoToUrlActivity(false, 10);
                        break;
                    case "ja":
                        GoToUrlActivity(false, 12);
                        break;
                    case "zh":
                        GoToUrlActivity(false, 7);
                        break;
                    case "de":
                        GoToUrlActivity(false, 9);
                        break;
                    default:
                        GoToUrlActivity(false, 8);
                        break;
                }
                break;
            }
            case R.id.ctv_privact_policy: {
                // Same language-based choice for the privacy policy, with its own page numbers.
                switch (Locale.getDefault().getLanguage().toLowerCase()) {
                    case "zh":
                        GoToUrlActivity(false, 3);
                        break;
                    case "de":
                        GoToUrlActivity(false, 5);
                        break;
                    case "ja":
                        GoToUrlActivity(false, 11);
                        break;
                    case "ko":
                        GoToUrlActivity(false, 6);
                        break;
                    default:
                        GoToUrlActivity(false, 4);
                        break;
                }
                break;
            }
        }
    }

    /**
     * 选择性别
     */
    private void showSex() {
        // Each picker is built lazily on first tap and then reused. Its option list is fixed at
        // creation, but show() gets the row's current text so it reopens on the latest value.
        if (SexDialog == null) {
            SexDialog = new NumDialog(this, getSexData(), hi_sex.getMenuContent(), getString(R.string.hint_select_sex), value -> {
                hi_sex.setMenuContent(value);
                isChange = true;
            });
        }
        SexDialog.show(hi_sex.getMenuContent());
    }

    /**
     * 选择年龄
     */
    private void showAge() {
        if (AgeDialog == null) {
            AgeDialog = new NumDialog(this, Utils.getAgeData(), hi_age.getMenuContent(), getString(R.string.hint_select_age), value -> {
                hi_age.setMenuContent(value);
                isChange = true;
            });
        }
        AgeDialog.show(hi_age.getMenuContent());
    }

    /**
     * 选择身高
     */
    private void showHeight() {
        if (HeightDialog == null) {
            // Height options depend on unit, which is read once in initView, so the list matches
            // the units shown in the row.
            HeightDialog = new NumDialog(this, Utils.getHeightData(unit), hi_height.getMenuContent(), getString(R.string.hint_select_height), value -> {
                hi_height.setMenuContent(value);
                isChange = true;
            });
        }
        HeightDialog.show(hi_height.getMenuContent());
    }


    /**
     * 选择体重
     */
    private void showWeight() {
        if (WeightDialog == null) {
            WeightDialog = new NumDialog(this, Utils.getWeightData(unit), hi_weight.getMenuContent(), getString(R.string.hint_select_weight), value -> {
                hi_weight.setMenuContent(value);
                isChange = true;
            });
        }
        WeightDialog.show(hi_weight.getMenuContent());
    }

    /**
     * 获取性别数据
     */
    private String[] getSexData() {
        // Order is woman then man; these strings are the exact texts the save branch compares
        // against.
        return new String[]{getString(R.string.hint_woman), getString(R.string.hint_man)};
    }

    /**
     * 显示跑步长度
     */
    private void showRun() {
        if (runDialog == null) {
            runDialog = new NumDialog(this, Utils.getRunData(unit), hi_runing.getMenuContent(), getString(R.string.text_running_steps), (value -> {
                hi_runing.setMenuContent(value);
                isChange = true;
            }));
        }
        runDialog.show(hi_runing.getMenuContent());
    }

    /**
     * 显示步行长度
     */
    private void showWalk() {
        if (walkDialog == null) {
            walkDialog = new NumDialog(this, Utils.getWalkData(unit), hi_walking.getMenuContent(), getString(R.string.text_walking_steps), (value -> {
                hi_walking.setMenuContent(value);
                isChange = true;
            }));
        }
        walkDialog.show(hi_walking.getMenuContent());
    }

    /**
     * 订阅事件
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean event) {
        // Any ChangesDeviceEvent, whatever its state, re-applies the stride row visibility from
        // its BleBase. Being sticky, the last event also arrives when the activity registers.
        if (event == null) return;
        if (event instanceof ChangesDeviceEvent) {
            ChangesDeviceEvent deviceEvent = (ChangesDeviceEvent) event;
            upStep(deviceEvent.getBleBase());
        }
    }

    /**
     * Turns the agreement and privacy titles inside the statement text into tappable spans. A span
     * starts at the length of the text before the title's first match and ends one title-length
     * later. For example, in "Read A and B" with title "A", the span runs from 5 to 6. split
     * treats the title as a regular expression. If a title is missing from the text, the end index
     * passes the text length, setSpan throws, and the catch hides the view.
     */
    private void initText() {
        tv = (TextView) $(R.id.tv);
        try {
            String str = getString(R.string.hint_statement);
            String userStr = getString(R.string.title_agreement);
            String privateStr = getString(R.string.title_privacy_policy);
            SpannableString spannableString = new SpannableString(str);
            String[] splitStr = str.split(userStr);
            spannableString.setSpan(new Clickable(false), splitStr[0].length(), (splitStr[0] + userStr).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            splitStr = str.split(privateStr);
            spannableString.setSpan(new Clickable(true), splitStr[0].length(), (splitStr[0] + privateStr).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv.setText(spannableString);
            // LinkMovementMethod is what lets the ClickableSpans receive taps.
            tv.setMovementMethod(LinkMovementMethod.getInstance());
        } catch (Exception e) {
            tv.setVisibility(View.GONE);
        }
    }

    /**
     * Span whose flag picks the TextActivity content: true is set for the privacy title and false
     * for the agreement title, and the same flag is passed as the personal_text_type extra.
     */
    class Clickable extends ClickableSpan implements View.OnClickListener {
        private boolean type = false;

        public Clickable(boolean type) {
            this.type = type;
        }

        @Override
        public void onClick(View view) {
            if (type) {
                Intent intent = new Intent(UserInfoActivity.this, TextActivity.class);
                intent.putExtra("personal_text_type", true);
                startActivity(intent);
            } else {
                Intent intent = new Intent(UserInfoActivity.this, TextActivity.class);
                intent.putExtra("personal_text_type", false);
                startActivity(intent);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Paints the span in the link colour; because super is not called, the default
            // underline is not applied.
            ds.setColor(ds.linkColor);
        }
    }
}
