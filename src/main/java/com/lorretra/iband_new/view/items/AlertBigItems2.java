/*
 * Settings row built from XML: it inflates item_alert_big2 into itself, then reads the
 * AlertBigItems attributes to fill a name, an optional hint and a fixed right chevron. The divider
 * appears only when its attribute is true.
 */
package com.lorretra.iband_new.view.items;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorretra.iband_new.R;

/**
 * 自定义条目：左名称 提示 右箭头
 */

public class AlertBigItems2 extends RelativeLayout {

    ImageView alertImg;

    /**
     * Nothing is inflated here, so alertImg stays null and the row has no children.
     */
    public AlertBigItems2(Context context) {
        super(context);
    }

    public AlertBigItems2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        View inflate = inflate(context, R.layout.item_alert_big2, this);
        alertImg = inflate.findViewById(R.id.iv_menu_img);
        TextView alertName = inflate.findViewById(R.id.tv_menu_name);
        TextView alertText = inflate.findViewById(R.id.tv_menu_hint);
        TextView alertLine = inflate.findViewById(R.id.tv_menu_line);
        TypedArray a=context.obtainStyledAttributes(attrs, R.styleable.AlertBigItems);
        // AlertBigItems 属性索引：1 提示，2 分隔线，3 名称
        boolean line = a.getBoolean(2,false);
        String name = a.getString(3);
        String hint = a.getString(1);
        alertImg.setImageResource(R.mipmap.ic_chevron_right);
        alertLine.setVisibility(line?VISIBLE:GONE);
        alertName.setText(name);
        // A null or empty hint hides the hint view instead of leaving a blank text slot.
        if (hint != null && !"".equals(hint)){
            alertText.setText(hint);
        }else {
            alertText.setVisibility(GONE);
        }
        a.recycle();
    }
}
