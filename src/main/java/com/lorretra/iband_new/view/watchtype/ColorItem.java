/*
 * Edits one watch-face element at a time: a ViewPager2 of images from WatchTypeImageAdapter picks
 * the element, and adapter.getImage() gives its code, where the switches handle 0 to 5 and treat 3
 * and 301 as the time. The color views passed to onColorView and the ColorPickerView write that
 * element's color into the shared WatcyTypeModel and make it shown, the eye checkbox toggles its
 * visibility, and each change reports the element code to OnColorChangeListener. Nothing is
 * written until setWatcyTypeModel supplies the model. Touches on the whole item drive the pager
 * through fake drags, since direct swiping is turned off.
 */
package com.lorretra.iband_new.view.watchtype;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.adapter.WatchTypeImageAdapter;
import com.lorretra.iband_new.view.ColorPickerView;
import com.lorretra.manridyblelib.Bean.bean.watch_main.ColorBean;
import com.lorretra.manridyblelib.BleTool.Ble2SPTool;
import com.lorretra.manridyblelib.msql.DataBean.WatcyTypeModel;

public class ColorItem extends LinearLayout implements ColorPickerView.OnColorPickerChangeListener {
    private ColorPickerView colorPickerView;
    private CheckBox ck_eye;
    private WatchTypeImageAdapter adapter;
    private WatcyTypeModel watcyTypeModel;
    private Ble2SPTool bleSPTool;
    /**
     * Called with the element code after each color or visibility change, and only while a model
     * is set.
     */
    private OnColorChangeListener listener;
    private ViewPager2 viewPager;
    private Context context;
    public interface OnColorChangeListener {
       void onColorChanged(int image);
    }

    /**
     * Only constructor, so the item must come from XML or an explicit AttributeSet; the layout is
     * inflated before initView looks up its children.
     */
    public ColorItem(Context context, AttributeSet attrs) {
        super(context,attrs);
        LayoutInflater.from(context).inflate(R.layout.item_edit_watch_type_color, this, true);
        initView(context);
    }

    /**
     * Needs a non-null model: its time flag sets the adapter's number mode, which later decides
     * whether codes 3 and 301 edit the time or the hands flags, and initEye then syncs the
     * checkbox to the current element.
     */
    public void setWatcyTypeModel(WatcyTypeModel watcyTypeModel) {
        this.watcyTypeModel = watcyTypeModel;
        adapter.setNum(watcyTypeModel.isTimeShow());
        initEye();
    }

    private void initView(Context context) {
        this.context = context;
        bleSPTool = new Ble2SPTool(context);
        ck_eye = findViewById(R.id.ck_eye);
        colorPickerView = findViewById(R.id.colorPickerView);
        adapter = new WatchTypeImageAdapter(context);
        viewPager = findViewById(R.id.viewPager);
        // Keeps three pages on each side of the current one built, so neighboring element images
        // stay ready while the pager moves.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(adapter);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                ColorItem.this.ck_eye.setSelected(position!=3);
                adapter.setPosition(position);
                initEye();
            }
        });
        // Swipes are ignored, so pages change only through setCurrentItem and the fake drags in
        // onTouchEvent.
        viewPager.setUserInputEnabled(false);
        // The argument is an element code, not a page index: the page holding code 3 is shown,
        // then the selection state is set from that page's index.
        setCurrentItem(3);
        ck_eye.setSelected(viewPager.getCurrentItem()!=3);
        colorPickerView.setOnColorPickerChangeListener(this);
    }

    /**
     * indexOf finds the page holding the given element code; any exception from the lookup or the
     * page change is swallowed, leaving the current page.
     */
    public void setCurrentItem(int image){
        try {
            viewPager.setCurrentItem(adapter.getItemList().indexOf(image),true);
        }catch (Exception e){}
    }

    public void setListener(OnColorChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Routes clicks by view id: each color view passes its resource color to onColorSelected, and
     * the eye view toggles visibility. For the time element, code 3 or 301, the eye click is
     * ignored, so the time cannot be hidden from here.
     */
    public void onColorView(View view) {
        switch (view.getId()) {
            case R.id.lin_black:
                onColorSelected(ContextCompat.getColor(context, R.color.black));
                break;
            case R.id.lin_cyan:
                onColorSelected(ContextCompat.getColor(context, R.color.cyan));
                break;
            case R.id.lin_eye:
                int image = adapter.getImage();
                if (301 ==image||3==image){
                    break;
                }
                // Toggled first so onEyeSelected reads the new state.
                ck_eye.setChecked(!ck_eye.isChecked());
                onEyeSelected();
                break;
            case R.id.lin_green:
                onColorSelected(ContextCompat.getColor(context, R.color.green));
                break;
            case R.id.lin_orange:
                onColorSelected(ContextCompat.getColor(context, R.color.orange));
                break;
            case R.id.lin_red:
                onColorSelected(ContextCompat.getColor(context, R.color.red));
                break;
            case R.id.lin_white:
                onColorSelected(ContextCompat.getColor(context, R.color.white));
                break;
            default:
                break;
        }
    }

    /**
     * 初始化当前背景图位置的颜色和显示隐藏
     */
    private void initEye() {
        // With no model set nothing happens, and codes without a case leave the checkbox as it
        // was; for the time codes, number mode reads the time flag and otherwise the hands flag.
        int image = adapter.getImage();
        if (watcyTypeModel!=null){
            switch (image){
                case 0:
                    ck_eye.setChecked(watcyTypeModel.isHrShow());
                    break;
                case 1:
                    ck_eye.setChecked(watcyTypeModel.isStepShow());
                    break;
                case 2:
                    ck_eye.setChecked(watcyTypeModel.isDateShow());
                    break;
                case 3:
                case 301:
                    if (adapter.isNum()) {
                        ck_eye.setChecked(watcyTypeModel.isTimeShow());
                    } else {
                        ck_eye.setChecked(watcyTypeModel.isTimeHandsShow());
                    }
                    break;
                case 4:
                    ck_eye.setChecked(watcyTypeModel.isBatteryShow());
                    break;
                case 5:
                    ck_eye.setChecked(watcyTypeModel.isScaleShow());
                    break;
            }
        }

    }

    private void onEyeSelected() {
        // Writes the checkbox state to the flag of the current element, then notifies the listener
        // with the element code, which also happens for codes without a case.
        int image = adapter.getImage();
        if (watcyTypeModel!=null){
            switch (image) {
                case 0:
                    watcyTypeModel.setHrShow(ck_eye.isChecked());
                    break;
                case 1:
                    watcyTypeModel.setStepShow(ck_eye.isChecked());
                    break;
                case 2:
                    watcyTypeModel.setDateShow(ck_eye.isChecked());
                    break;
                case 3:
                case 301:
                    if (adapter.isNum()) {
                        watcyTypeModel.setTimeShow(ck_eye.isChecked());
                    } else {
                        watcyTypeModel.setTimeHandsShow(ck_eye.isChecked());
                    }
                    break;
                case 4:
                    watcyTypeModel.setBatteryShow(ck_eye.isChecked());
                    break;
                case 5:
                    watcyTypeModel.setScaleShow(ck_eye.isChecked());
                    break;
            }
            if (listener!=null){
                listener.onColorChanged(image);
            }
        }

    }

    private void onColorSelected(@ColorInt int color) {
        // Stores the color for the current element and forces it visible, except for the time
        // codes, whose visibility flag is left as is. Example: on code 4, tapping the red view
        // sets the battery color and sets battery shown to true.
        int image = adapter.getImage();
        if (watcyTypeModel!=null){
            switch (image) {
                case 0:
                    watcyTypeModel.setHrColor(color);
                    watcyTypeModel.setHrShow(true);
                    break;
                case 1:
                    watcyTypeModel.setStepColor(color);
                    watcyTypeModel.setStepShow(true);
                    break;
                case 2:
                    watcyTypeModel.setDateColor(color);
                    watcyTypeModel.setDateShow(true);
                    break;
                case 3:
                case 301:
                    if (adapter.isNum()) {
                        watcyTypeModel.setTimeColor(color);
                    } else {
                        watcyTypeModel.setTimeHandsColor(color);
                    }
                    break;
                case 4:
                    watcyTypeModel.setBatteryColor(color);
                    watcyTypeModel.setBatteryShow(true);
                    break;
                case 5:
                    watcyTypeModel.setScaleColor(color);
                    watcyTypeModel.setScaleShow(true);
                    break;
            }
           // Reloads the checkbox so it reflects the forced show before the listener is told.
           initEye();
           if (listener!=null){
               listener.onColorChanged(image);
           }
        }



    }

    @Override
    public void onColorChanged(ColorPickerView colorPickerView, ColorBean colorBean) {
        // Picker changes go through the same path as the color views.
        onColorSelected(colorBean.getColor());
    }

    @Override
    public void onStartTrackingTouch(ColorPickerView colorPickerView) { }

    @Override
    public void onStopTrackingTouch(ColorPickerView colorPickerView) {}
     /**
      * Last touch y, so each move drags the pager by the change since the previous event.
      */
     float y ;
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                viewPager.beginFakeDrag();
                y = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                viewPager.fakeDragBy(event.getY()-y);
                y=event.getY();
                break;
            case MotionEvent.ACTION_UP:
                viewPager.fakeDragBy(event.getY()-y);
                viewPager.endFakeDrag();
                break;
            case MotionEvent.ACTION_CANCEL:
                // Cancel ends the drag without applying a last offset.
                viewPager.endFakeDrag();
                break;
        }

        Log.e("abcd","x="+y);
        return true;
    }
}
