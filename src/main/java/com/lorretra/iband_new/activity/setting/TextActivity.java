/*
 * Shows the privacy policy or the user agreement as a fixed layout chosen by the device language.
 * The choice comes from the boolean intent extra "personal_text_type", read once in onCreate, and
 * each branch sets the matching title.
 */
package com.lorretra.iband_new.activity.setting;

import android.os.Bundle;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.tool.BaseActivity;

import java.util.Locale;

/**
 * 隐私政策，软件使用协议
 */
public class TextActivity extends BaseActivity {
    public static final String text_id_key = "text_id_key";
    public static final int text_id_privacy_policy = 0x01;
    public static final int text_id_agreement = 0x02;

    private int text_id = text_id_privacy_policy;
    private boolean textType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra defaults to true, the privacy-policy case.
        loadTextData(getIntent().getBooleanExtra("personal_text_type", true));    //true 隐私政策

    }

    private void loadTextData(boolean textType) {
        if (textType){
            // Only the lowercased language code is compared, so every region of a language gets
            // the same layout.
            switch (Locale.getDefault().getLanguage().toLowerCase())
            {
                case "zh":
                    setContentView(R.layout.privacy_policy_zh);
                    setTitleBar(getString(R.string.app_privacy_policy), true);
                    break;
                case "ko":
                    setContentView(R.layout.privacy_policy_ko);
                    setTitleBar(getString(R.string.app_privacy_policy), true);
                    break;
                case "de":
                    setContentView(R.layout.privacy_policy_de);
                    setTitleBar(getString(R.string.app_privacy_policy), true);
                    break;
                // Any language other than Chinese, Korean or German falls back to the English
                // layout.
                default:
                    setContentView(R.layout.privacy_policy_en);
                    setTitleBar(getString(R.string.app_privacy_policy), true);
                    break;
            }
        }else {
            // The agreement branch uses the same language mapping with the agreement layouts and
            // title.
            switch (Locale.getDefault().getLanguage().toLowerCase())
            {
                case "zh":
                    setContentView(R.layout.agreement_zh);
                    setTitleBar(getString(R.string.app_user_agreement), true);
                    break;
                case "ko":
                    setContentView(R.layout.agreement_ko);
                    setTitleBar(getString(R.string.app_user_agreement), true);
                    break;
                case "de":
                    setContentView(R.layout.agreement_de);
                    setTitleBar(getString(R.string.app_user_agreement), true);
                    break;
                default:
                    setContentView(R.layout.agreement_en);
                    setTitleBar(getString(R.string.app_user_agreement), true);
                    break;
            }
        }
    }

}
