/*
 * Bottom dialog with a single text wheel. getInstance builds the dialog and inflates its view at
 * once, so the chained setters can fill the wheel, label, title and sure button before it is
 * shown. onCreate then attaches the view and the cancel handler. Selection is by string value,
 * looked up through the adapter.
 */
package com.lorretra.iband_new.dialog.weel;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.activity.ComponentActivity;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.dialog.BaseDialog;
import com.lorretra.iband_new.view.wheelview.WheelView;

import java.util.ArrayList;

/**
 * 文本滚轮
 */
public class TextDialog extends BaseDialog {
    private WheelView wheelView;
    private TextWheelAdapter adapter;
    private View view;
    private TextView btCancel, btSure;
    private TextView tipsTitle;
    private ComponentActivity activity;

    private TextDialog(ComponentActivity activity) {
        super(activity);
        this.activity = activity;
        view = View.inflate(activity, R.layout.dialog_wheel, null);
        wheelView = view.findViewById(R.id.wheelView);
        btCancel = view.findViewById(R.id.bt_cancel);
        btSure = view.findViewById(R.id.bt_sure);
        tipsTitle = view.findViewById(R.id.tips_title);
    }

    /**
     * Must be called before any setCurrentItem, show(String) or getCurrentItem call, since those
     * read the adapter created here.
     */
    public TextDialog initView(ArrayList<String> strings) {
        adapter = new TextWheelAdapter(strings);
        wheelView.setAdapter(adapter);
        return this;
    }

    public TextDialog setUnit(int resource) {
        return setUnit(activity.getString(resource));
    }

    public TextDialog setUnit(String label) {
        wheelView.setLabel(label);
        return this;
    }

    public TextDialog setText(int resource) {
        tipsTitle.setText(resource);
        return this;
    }

    public TextDialog setSureClickListener(View.OnClickListener listener) {
        btSure.setOnClickListener(listener);
        return this;
    }

    public static TextDialog getInstance(ComponentActivity activity) {
        return new TextDialog(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(view);
        btCancel.setOnClickListener(view -> dismiss());
        wheelView.setCyclic(false);
    }

    public TextDialog setCurrentItem(int index) {
        return setCurrentItem(String.valueOf(index));
    }

    public TextDialog setCurrentItem(float index) {
        // Rounds to a whole-number string, e.g. 7.6f becomes "8", so it can match wheel entries
        // that hold integers as text.
        return setCurrentItem(String.format("%.0f", index));
    }

    public TextDialog setCurrentItem(String index) {
        // The adapter returns -1 when the string is not among the entries.
        wheelView.setCurrentItem(adapter.indexOf(index));
        return this;
    }

    public void show(String index) {
        super.show();
        // The selection is applied after super.show(), by which time onCreate has run on first
        // display.
        wheelView.setCurrentItem(adapter.indexOf(index));
    }

    public String getCurrentItem() {
        return adapter.getItem(wheelView.getCurrentItem());
    }
}
