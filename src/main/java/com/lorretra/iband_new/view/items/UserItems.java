/*
 * A settings-style row that inflates the item_user layout into itself and fills its name, content
 * and unit text from XML attributes read through the HelpItems styleable. Only the two-argument
 * constructor runs init, so a row built in code with the one-argument constructor has null child
 * fields. Callers then change the content or unit text and reach the unit text and arrow views
 * through the getters.
 */
package com.lorretra.iband_new.view.items;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.view.MarqueeTextView;

public class UserItems extends RelativeLayout {

    private MarqueeTextView menuBt;
    private ImageView menuArrows;
    private TextView menuContent;

    /**
     * Skips init, so every child field stays null and getMenuContent or setMenuContent would throw
     * on such an instance.
     */
    public UserItems(Context context) {
        super(context);

    }

    public UserItems(Context context, AttributeSet attrs) {
        super(context,attrs);
        init(context, attrs);
    }


    private void init(Context context, AttributeSet attrs) {
        /**获取自定义属性**/
        View inflate = View.inflate(context, R.layout.item_user, this);
        MarqueeTextView menuName = inflate.findViewById(R.id.tv_menu_name);
        menuContent = inflate.findViewById(R.id.tv_menu_content);
        menuBt = inflate.findViewById(R.id.tv_menu_bt);
        menuArrows = inflate.findViewById(R.id.iv_menu_arrows);

        // Attributes are read by index into the styleable array; -1 as the color default marks a
        // color that was not given, and the checks below then leave the layout's own color in
        // place.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HelpItems);
        int nameColor = typedArray.getColor(5, -1);
        int contentColor = typedArray.getColor(3, -1);
        int valueColor = typedArray.getColor(1, -1);
        String name = typedArray.getString(4);
        String content = typedArray.getString(2);
        String unit = typedArray.getString(0);


        /**设置属性**/
        if (nameColor!=-1)
        menuName.setTextColor(nameColor);
        if (contentColor!=-1)
        menuContent.setTextColor(contentColor);
        if (valueColor!=-1)
        menuBt.setTextColor(valueColor);

        // Content and unit keep the layout's state unless given; a unit replaces the arrow, since
        // menuBt is shown and menuArrows is set to gone.
        if (content!=null){
            menuContent.setText(content);
            menuContent.setVisibility(VISIBLE);
        }

        if (unit!=null){
            menuBt.setText(unit);
            menuBt.setVisibility(VISIBLE);
            menuArrows.setVisibility(GONE);
        }
        menuContent.setGravity(Gravity.RIGHT);
        // Set even when name is null, which clears any text the layout had.
        menuName.setText(name);
        typedArray.recycle();
    }

    public String getMenuContent() {
        return menuContent.getText().toString();
    }
    public void setMenuContent(String text) {
        menuContent.setText(text);
    }

    public void setMenuUnit(String text) {
       menuBt.setText(text);
    }
    /**
     * Both getters return the field as is, so they yield null only when init never ran.
     */
    public TextView getMenuBt() {
        if (menuBt!=null){
            return menuBt;
        }else {
            return null;
        }
    }

    public ImageView getMenuArrows() {
        if (menuArrows!=null){
            return menuArrows;
        }else {
            return null;
        }
    }

}
