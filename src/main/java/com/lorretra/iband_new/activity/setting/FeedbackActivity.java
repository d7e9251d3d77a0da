/*
 * Collects a question and an email, adds phone, app, saved-device, user-profile and
 * last-weather-city details, and posts the result through LorretraUrl. Success marks the
 * application's send flag and closes the screen. Failure shows a toast and keeps the screen open.
 */
package com.lorretra.iband_new.activity.setting;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.dialog.WaitDialog;
import com.lorretra.iband_new.tool.BaseActivity;
import com.lorretra.iband_new.tool.VersionUtil;
import com.lorretra.manridyblelib.Bean.BleBase;
import com.lorretra.manridyblelib.BleTool.MapSPTool;
import com.lorretra.manridyblelib.core.GlobalConst;
import com.lorretra.manridyblelib.core.LibCore;
import com.lorretra.manridyblelib.msql.DataBean.UserModel;
import com.lorretra.manridyblelib.msql.IbandDB;
import com.lorretra.manridyblelib.network.Bean.FailBean;
import com.lorretra.manridyblelib.network.Bean.SuccessBean;
import com.lorretra.manridyblelib.network.Bean.postBean.getSurveyDataBean;
import com.lorretra.manridyblelib.network.main.LorretraUrl;
import com.lorretra.manridyblelib.network.response.WeatherInfoResponseEntity;

/**
 * Posts feedback through LorretraUrl and receives the outcome through error and response.
 */
public class FeedbackActivity extends BaseActivity implements LorretraUrl.IBtnUrl {

    private WaitDialog dialog;
    private LorretraUrl url;
    private EditText et_question, ed_email;
    private BleBase bleBase;
    private MapSPTool mapSPTool;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        setTitleBar(getString(R.string.activity_feedback), true);
        initView();
    }

    private void initView() {
        dialog = new WaitDialog(this);
        mapSPTool = new MapSPTool(this);
        // The saved BleBase may be null, in which case getBean leaves all device fields unset.
        bleBase = getMyApplication().getSaveBleBase();
        $onClick(R.id.bt_send);
        et_question = $(R.id.et_question);
        ed_email = $(R.id.ed_email);
        // The activity is both the context and the IBtnUrl receiver for error and response.
        url = new LorretraUrl(this, this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.bt_send) {
            // Both fields are required. TextUtils.isEmpty rejects only zero-length text, so input
            // made of spaces still passes.
            if (TextUtils.isEmpty(et_question.getText().toString())){
                MyToast().show(R.string.activity_input_question);
                return;
            }
            if (TextUtils.isEmpty(ed_email.getText().toString())){
                MyToast().show(R.string.activity_input_email);
                return;
            }
            // Both error and response cancel the dialog shown here.
            url.postAsyn(getBean());
            dialog.show();
        }
    }

    private getSurveyDataBean getBean(){
        // Each field is read fresh from the inputs and stores at tap time.
        getSurveyDataBean dataBean = new getSurveyDataBean();
        dataBean.setQuestion_desc(et_question.getText().toString());
        dataBean.setEmail(ed_email.getText().toString());
        dataBean.setPhone_system_version(Build.VERSION.RELEASE);
        dataBean.setSoft_edition(VersionUtil.getVersionName(this));
        if (bleBase != null) {
            dataBean.setMac(bleBase.getAddress());
            dataBean.setDevice_id(bleBase.getFirmwareType());
            dataBean.setDevice_name(bleBase.getName());
            dataBean.setFirmware_edition(bleBase.getFirmwareVersion());
        }
        // Profile fields are filled only when the database holds a user; the sex value is sent as
        // a string.
        UserModel user = IbandDB.getInstance().getUser();
        if (user != null) {
            dataBean.setUsername(user.getUserName());
            dataBean.setAge(user.getUserAge());
            dataBean.setSex(String.valueOf(user.getUserSex()));
            dataBean.setHeight(user.getUserHeight());
            dataBean.setWeight(user.getUserWeight());
            dataBean.setStep_size(user.getUserStep());
        }
        // the city of the last weather fetched for the phone's place
        String weather = LibCore.mmkv().decodeString(GlobalConst.KV_WEATHER_INFO);
        // If no weather is stored, live city stays unset. It is filled only when both the data and
        // its city object are present.
        if (weather != null) {
            WeatherInfoResponseEntity.DataBean data = LibCore.gson().fromJson(weather, WeatherInfoResponseEntity.class).getData();
            if (data != null && data.getCity() != null) dataBean.setLive_city(data.getCity().getCity());
        }
        return dataBean;
    }

    @Override
    public void error(FailBean failBean) {
        // The inputs are kept, so the user can retry the send.
        MyToast().show(R.string.activity_send_fail);
        dialog.cancel();
    }

    @Override
    public void response(SuccessBean successBean) {
        // The send flag is set on the application object before the screen finishes.
        getMyApplication().setSend(true);
        dialog.cancel();
        myfinish();
    }
}
