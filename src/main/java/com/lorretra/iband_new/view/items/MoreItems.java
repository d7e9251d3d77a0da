/*
 * Settings-style row view that inflates a layout into itself and reads the name, hint, value text,
 * unit, underline flag, arrow, switch and spacer visibility, and icon from XML attributes. The
 * value text is shown with its unit, and is underlined through Html when the flag is set. Switch
 * changes go through this view, which passes them to an optional outside listener and then marks
 * the value text as selected to match the switch.
 */
package com.lorretra.iband_new.view.items;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.lorretra.iband_new.R;
import com.lorretra.manridyblelib.BleTool.StringUtil;

public class MoreItems extends RelativeLayout implements CompoundButton.OnCheckedChangeListener {

    private   CompoundButton.OnCheckedChangeListener listener;
    private TextView tv_menu_name;
    private TextView tv_menu_hint;
    private ImageView iv_menu_arrows;
    private ImageView image;
    private View view_space;
    private TextView tv_menu_text;
    private String text;
    private String unit;
    private Switch switch1;
    private boolean text_flags = false;

    public MoreItems(Context context) {
        super(context);
    }

    public MoreItems(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    private void init(final Context context, AttributeSet attrs) {
        View.inflate(context, R.layout.item_more, this);
        tv_menu_name = findViewById(R.id.tv_menu_name);
        tv_menu_hint = findViewById(R.id.tv_menu_hint);
        tv_menu_text = findViewById(R.id.tv_menu_text);
        iv_menu_arrows = findViewById(R.id.iv_menu_arrows);
        image = findViewById(R.id.image);
        switch1 = findViewById(R.id.switch1);
        // The row listens to its own switch, so outside code registers with setListener instead of
        // on the switch.
        switch1.setOnCheckedChangeListener(this);
        view_space = findViewById(R.id.view_space);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MoreItems);

        String mTextName = array.getString(3);
        String mHintName = array.getString(1);
        // text, text_flags and unit are all read before setText runs below, because setText uses
        // all three.
        text = array.getString(8);
        text_flags = array.getBoolean(9,false);
        unit = array.getString(10);
        boolean mArrowsVisibility =  array.getBoolean(4,true);
        boolean mSwitchVisibility = array.getBoolean(6,false);
        boolean mSwitchEnable = array.getBoolean(7,true);

        boolean mSpaceVisibility = array.getBoolean(5,true);
        int drawableId = array.getResourceId(2, 0);
        tv_menu_name.setText(mTextName);
        tv_menu_hint.setText(mHintName);
        // The hint is hidden when it is null or empty, so no blank line is left.
        if(TextUtils.isEmpty(mHintName)){
            tv_menu_hint.setVisibility(GONE);
        }else {
            tv_menu_hint.setVisibility(VISIBLE);
        }
        iv_menu_arrows.setVisibility(mArrowsVisibility?VISIBLE:GONE);
        switch1.setVisibility(mSwitchVisibility?VISIBLE:GONE);
        // A switch that is not clickable ignores taps, but setChecked can still change it.
        switch1.setClickable(mSwitchEnable);
        view_space.setVisibility(mSpaceVisibility?VISIBLE:GONE);
        setText(text);
        // A resource id of 0 means no icon was given, so the image is hidden.
        if(drawableId==0){
            image.setVisibility(GONE);
        }else {
            image.setVisibility(VISIBLE);
            image.setImageResource(drawableId);

        }


    }

    @Override
    public void setClickable(boolean clickable) {
        super.setClickable(clickable);
    }

    /**
     * When the flag is set, the text is wrapped in <u> so Html.fromHtml returns underlined text;
     * otherwise the plain string is returned.
     */
    public CharSequence getFlagsText(String text){
        return text_flags? Html.fromHtml("<u>"+text+"</u>"):text;
    }

    public void setText(String text) {
        this.text = text;
        // The field is stored even when the value is empty, so getText returns what was passed in
        // while the view shows nothing.
        if(StringUtil.isEmpty(text)){
            tv_menu_text.setText("");
        }else {
            // The unit is added before underlining, so it is underlined too; for example "70" with
            // unit "kg" shows as "70kg".
            CharSequence sequence = TextUtils.isEmpty(unit)?getFlagsText(text):getFlagsText(text + unit);
            tv_menu_text.setText(sequence);
        }
    }

    public String getText() {
        return text;
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The outside listener is optional; when it is null, the change is only shown through the
        // selected state.
        if(listener!=null) {
            listener.onCheckedChanged(buttonView,isChecked);
        }
        tv_menu_text.setSelected(isChecked);
    }

    public void setListener(CompoundButton.OnCheckedChangeListener listener){
        this.listener = listener;
    }

    public boolean isChecked() {
        return switch1.isChecked();
    }
    /**
     * A change of state here calls onCheckedChanged, so the outside listener and the selected
     * state both update.
     */
    public void setChecked(boolean checked) {
        switch1.setChecked(checked);
    }
}
