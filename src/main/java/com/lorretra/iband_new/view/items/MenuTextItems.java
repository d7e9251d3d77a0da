/*
 * Custom row view that inflates a menu item layout into itself, sets up an icon, a name and a
 * check mark from XML attributes when it is built, and later shows a value string whose colour
 * depends on a boolean state. The attribute-taking constructor runs init, which looks up the state
 * text view that setMenuText writes to. setMenuText keeps the value so getMenuText can return it
 * later.
 */
package com.lorretra.iband_new.view.items;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.view.MarqueeTextView;

public class MenuTextItems extends RelativeLayout {
    private ImageView menuCheck;
    private TextView menuState;
    private String text;
    private String unit;
    private Context context;
    public MenuTextItems(Context context) {
        super(context);
        this.context = context;
    }

    public MenuTextItems(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context,attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        View view = View.inflate(context, R.layout.item_text_menu, this);
        ImageView menuIcon = view.findViewById(R.id.iv_menu_icon);
        MarqueeTextView menuName = view.findViewById(R.id.tv_menu_name);
        menuCheck = view.findViewById(R.id.iv_menu_check);
        menuState = view.findViewById(R.id.tv_menu_state);

        // The -1 default means a missing icon attribute fails the iconId > 0 test below.
        int defId = -1;
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MenuItems);
        int iconId = array.getResourceId(2, defId);
        String nameText = array.getString(3);
        // The default is true, so the check mark stays visible unless the attribute turns it off.
        boolean isCheck = array.getBoolean(1, true);
        // Any id of zero or less hides the icon, so the row does not keep an empty icon slot.
        if(iconId>0){
            menuIcon.setImageResource(iconId);
        }else {
            menuIcon.setVisibility(View.GONE);
        }
        menuName.setText(nameText);
        menuCheck.setVisibility(isCheck ? View.VISIBLE : View.GONE);
        // This is called only after every attribute read, because the TypedArray cannot be used
        // once it is recycled.
        array.recycle();
    }

    public void setMenuText(boolean state,String text,String unit){
        this.text = text;
        this.unit = unit;
        menuState.setText(text+unit);
        // A true state uses the accent colour and a false state uses gray.
        menuState.setTextColor(state?ContextCompat.getColor(context,R.color.colorAccent):
                ContextCompat.getColor(context,R.color.color_gray_7));
    }

    /**
     * Returns only the value part, without the unit that was added for display.
     */
    public String getMenuText(){
        return text;
    }
}
