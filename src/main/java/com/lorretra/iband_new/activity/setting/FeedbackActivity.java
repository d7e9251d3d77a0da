package com.lorretra.iband_new.activity.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.dialog.WaitDialog;
import com.lorretra.iband_new.tool.BaseActivity;
import com.lorretra.manridyblelib.Bean.BleBase;
import com.lorretra.manridyblelib.BleTool.MapSPTool;
import com.lorretra.manridyblelib.network.Bean.FailBean;
import com.lorretra.manridyblelib.network.Bean.SuccessBean;
import com.lorretra.manridyblelib.network.Bean.postBean.getSurveyDataBean;
import com.lorretra.manridyblelib.network.main.LorretraUrl;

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
        bleBase = getMyApplication().getSaveBleBase();
        $onClick(R.id.bt_send);
        et_question = $(R.id.et_question);
        ed_email = $(R.id.ed_email);
        url = new LorretraUrl(this, this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.bt_send) {
            // Both fields are required. Only the first empty one is reported, question before
            // email.
            if (TextUtils.isEmpty(et_question.getText().toString())){
                MyToast().show(R.string.activity_input_question);
                return;
            }
            if (TextUtils.isEmpty(ed_email.getText().toString())){
                MyToast().show(R.string.activity_input_email);
                return;
            }
            url.postAsyn(getBean());
            // Both callbacks cancel this dialog.
            dialog.show();
        }
    }

    private getSurveyDataBean getBean(){
        getSurveyDataBean dataBean = new getSurveyDataBean();
        return dataBean;
    }

    @Override
    public void error(FailBean failBean) {
        MyToast().show(R.string.activity_send_fail);
        dialog.cancel();
    }

    @Override
    public void response(SuccessBean successBean) {
        // The flag is set only on success, and the screen then closes. On error the screen stays
        // open so the text can be sent again.
        getMyApplication().setSend(true);
        dialog.cancel();
        myfinish();
    }
}
