/*
 * Shows the permission screen. The Agree button moves on to WelcomeActivity and Cancel acts like
 * the back key. Before the user answers, the agreement and privacy-policy phrases inside the
 * loaded text become underlined, clickable links. Each link passes a language-dependent id to
 * GoToUrlActivity.
 */
package com.lorretra.iband_new.activity.core;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.tool.BaseActivity;

import java.util.Locale;

public class PermissionActivity extends BaseActivity {

    private TextView text;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_permisson);
        init();
    }

    /**
     * The text view must be bound before initText reads its content; both buttons are registered
     * here and handled in onClick.
     */
    private void init() {
        text = (TextView) $(R.id.text);
        setTitleBar(getString(R.string.app_name), true);
        $onClick(R.id.bt_agree);
        $onClick(R.id.bt_cancel);
        initText();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Agree opens WelcomeActivity with the finish flag set; cancel runs the normal back
            // behaviour.
            case R.id.bt_agree:
                GoToActivity(WelcomeActivity.class, true);
                break;
            case R.id.bt_cancel:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Links are added only when both phrases occur in the loaded text; otherwise, or if any step
     * throws, the text stays plain.
     */
    private void initText() {
        try {
            String textString = text.getText().toString();
            String diffString1 = getString(R.string.app_user_permission_agreement);
            String diffString2 = getString(R.string.app_user_permission_privacy_policy);
            if (textString.contains(diffString1) && textString.contains(diffString2)) {
                SpannableString spannableString =new SpannableString(textString);
                // split(...)[0] is the text before the first match, so its length is where the
                // link starts; e.g. "Read the Terms" with phrase "Terms" gives start 9 and a span
                // over 9..14. split treats the phrase as a regular expression.
                int start1= textString.split(diffString1)[0].length();
                int before1 =0;
                // The id given to each link depends only on the default locale's language code;
                // any language not listed gets the default case.
                switch (Locale.getDefault().getLanguage().toLowerCase()) {
                    case "zh":
                        before1 =7;
                        break;
                    case "de":
                        before1 =9;
                        break;
                    case "ko":
                        before1 =10;
                        break;
                    case "ja":
                        before1 =12;
                        break;
                    default:
                        before1 =8;
                }
                spannableString.setSpan(new Clickable(before1), start1,
                        (start1 + diffString1.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                int start2= textString.split(diffString2)[0].length();
                int before2 =0;
                switch (Locale.getDefault().getLanguage().toLowerCase()) {
                    case "zh":
                        before2 =3;
                        break;
                    case "de":
                        before2 =5;
                        break;
                    case "ko":
                        before2 =6;
                        break;
                    case "ja":
                        before2 =11;
                        break;
                    default:
                        before2 =4;
                }
                spannableString.setSpan(new Clickable(before2), start2,
                        (start2 + diffString2.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                text.setText(spannableString);
                //启用超链接功能
                text.setMovementMethod(LinkMovementMethod.getInstance());
                //点击文字时，背景设置为透明
                text.setHighlightColor(ContextCompat.getColor(getApplicationContext(),android.R.color.transparent));
            }
        } catch (Exception e) {
        }
    }


    /**
     * Click target for one linked phrase; the stored id is passed to GoToUrlActivity together with
     * false.
     */
    class Clickable extends ClickableSpan implements  View.OnClickListener {
        private int id;
        public Clickable(int id) {
            this.id = id;
        }

        @Override
        public void onClick(View v) {
            GoToUrlActivity(false,id);

        }

        @Override
        public void updateDrawState(TextPaint ds) {
            //设置文本颜色
            ds.setColor(ContextCompat.getColor(getApplicationContext(),R.color.success_bg));
            //设置下划线
            ds.setUnderlineText(true);
        }
    }
}
