/*
 * Shows the alert settings as a two-column staggered grid and opens a help screen from the title
 * bar's right button. The grid's item ids are rebuilt on every resume from the connected band's
 * capability flags.
 */
package com.lorretra.iband_new.activity.setting;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.adapter.NewAlertAdapter;
import com.lorretra.iband_new.tool.BaseActivity;
import com.lorretra.iband_new.view.SpaceItemDecoration;
import com.lorretra.manridyblelib.Bean.BleBase;
import com.lorretra.manridyblelib.main.ManAccessibilityService;

import java.util.ArrayList;

/**
 * 全新提醒管理界面
 */
public class NewAlertActivity extends BaseActivity {

    private RecyclerView rv_list;
    private NewAlertAdapter adapter;
    private TextView tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_alert);
        // Passing this activity as the listener along with the help icon makes the title's right
        // button report to onClick below.
        setTitleBar(getString(R.string.title_alert),true,this,R.mipmap.help_icon);

        initView();
    }

    private void initView() {
        rv_list = $(R.id.rv_list);
        adapter = new NewAlertAdapter(this);
        rv_list.setLayoutManager(new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL));
        rv_list.addItemDecoration( new SpaceItemDecoration(1) );
        rv_list.setAdapter(adapter);
        tv = $(R.id.tv);
    }

    /**
     * 标题栏帮助按钮
     * @param v
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.title_right) {
            GoToActivity(HelpActivity.class, false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        upView();
    }

    /**
     * 分版本显示设置
     */
    private void upView(){
        // Without a device event or BleBase, the method returns early and the adapter keeps the
        // list it already had.
        if(getMyApplication().getDeviceEvent() == null)return;
        if(getMyApplication().getDeviceEvent().getBleBase() == null)return;
        BleBase bleBase = getMyApplication().getDeviceEvent().getBleBase();
        ArrayList<Integer> itemList= new ArrayList<>();
        // Ids 0, 1, 2 and 5 are always listed. 7 takes the place of 3 when event reminders are
        // supported, 4 is left out when prevent-lose is hidden, and 6 and 8 follow the heart rate
        // and blood pressure alarm flags. For example, a band with event reminders, prevent-lose
        // shown and neither alarm gives [0, 1, 2, 7, 4, 5].
        itemList.add(0);
        itemList.add(1);
        itemList.add(2);
        if (bleBase.isEvent_reminders()){
            itemList.add(7);
        }else {
            itemList.add(3);
        }

        if(!bleBase.isIs_hide_prevent_lose()){
            itemList.add(4);
        }
        itemList.add(5);
        if (bleBase.isIs_heart_rate_call_police()) itemList.add(6);
        if (bleBase.isBlood_pressure_police()) itemList.add(8);
        adapter.setItemList(itemList);
    }

    /**
     * Marks the tv_accessibility text inside the help_title_0 text as a link. If the key is not
     * found, indexOf gives -1, setSpan throws, and the catch leaves the TextView unchanged.
     */
    private void AccessibilityText() {
        try{
            String key = getString(R.string.tv_accessibility);
            String value = getString(R.string.help_title_0);
            SpannableString spannableString = new SpannableString(value);
            int start = value.indexOf(key);
            spannableString.setSpan(new Clickable(), start, start + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv.setText(spannableString);
            // LinkMovementMethod is what lets taps on the span reach Clickable.
            tv.setMovementMethod(LinkMovementMethod.getInstance());
        }catch (Exception e){}

    }
    /**
     * A tap on the span hands off to ManAccessibilityService.OpenAccessibility; updateDrawState
     * draws it in the paint's link color with an underline.
     */
    class Clickable extends ClickableSpan implements View.OnClickListener {
        public Clickable( ) {
        }
        @Override
        public void onClick(View v) {
            ManAccessibilityService.OpenAccessibility( NewAlertActivity.this);
        }
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(true);//是否设置下划线
        }
    }
}
