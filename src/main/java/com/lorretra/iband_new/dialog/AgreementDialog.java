/*
 * Shows a centered modal dialog with the statement text, in which the agreement and privacy-policy
 * phrases become tappable links that open TextActivity. The constructor builds the whole dialog,
 * and initText turns those two phrases into links. Confirm notifies the listener set through
 * setListener and then closes the dialog. Cancel closes the dialog and also finishes the owning
 * Activity. The back key and taps outside the dialog do nothing.
 */
package com.lorretra.iband_new.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.activity.setting.TextActivity;

public class AgreementDialog extends Dialog implements View.OnClickListener {
    private TextView tv;
    private Activity context;
    private DialogListener.SelectDialogListener selectDialogListener;

    public AgreementDialog(Activity context) {
        super(context,R.style.MyDialog);
        this.context=context;
        setContentView(R.layout.dialog_bind);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }
        ((TextView)findViewById(R.id.tv_confirm)).setOnClickListener(this);
        ((TextView)findViewById(R.id.tv_cancel)).setOnClickListener(this);
        tv = findViewById(R.id.tv_text);
        // The plain statement is set first, so the text still shows if initText fails and its
        // exception is swallowed.
        tv.setText(R.string.hint_statement);
        initText();
        setCanceledOnTouchOutside(false);
    }
    public void setListener(DialogListener.SelectDialogListener selectDialogListener) {
        this.selectDialogListener = selectDialogListener;
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                if (selectDialogListener != null) selectDialogListener.Confirm();
                dismiss();
                break;
            case R.id.tv_cancel:
                dismiss();
                // The host Activity is finished too, so declining leaves the screen that opened
                // the dialog.
                context.finish();
                break;
        }
    }

    /**
     * Link span whose id goes to TextActivity as "text_id_key": 2 for the agreement phrase and 1
     * for the privacy policy.
     */
    class Clickable extends ClickableSpan implements View.OnClickListener{
        private int id=0;
        public Clickable(int id) {
            this.id = id;
        }
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(context,TextActivity.class);
            intent.putExtra("text_id_key",id);
            context.startActivity(intent);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Only the colour is set and super is not called, so the link takes the theme link
            // colour without ClickableSpan's default underline.
            ds.setColor(ds.linkColor);
        }
    }

    private void initText() {
        try {
            String text =context.getString(R.string.hint_statement);
            String s2 =context.getString(R.string.title_agreement);
            String p =context.getString(R.string.title_privacy_policy);
            SpannableString spannableString = new SpannableString(text);
            // The length of the text before the first match is the phrase's start index. For
            // example, with "Read A and B" and phrase "A", the first split piece is "Read ", so
            // the span covers 5 to 6. If the phrase is absent, start equals the text length,
            // setSpan throws, and the catch leaves plain text.
            int s2_start = text.split(s2)[0].length();
            int s2_end = s2_start+s2.length();
            spannableString.setSpan(new Clickable(2),s2_start,s2_end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            int p_start = text.split(p)[0].length();
            int p_end = p_start+p.length();
            spannableString.setSpan(new Clickable(1),p_start,p_end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv.setText(spannableString);
            // LinkMovementMethod is what lets the TextView deliver taps to the ClickableSpans.
            tv.setMovementMethod(LinkMovementMethod.getInstance());
        } catch (Exception e) {
        }
    }
    @Override
    public void onBackPressed() {
    }

}
