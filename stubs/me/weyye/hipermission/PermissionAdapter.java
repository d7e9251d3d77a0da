// Stand-in for HiPermission (me.weyye.hipermission, not served): the grid adapter showing each permission's icon and name.
package me.weyye.hipermission;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class PermissionAdapter extends BaseAdapter {

    private final List<PermissionItem> items;
    private int textColor = Color.parseColor("#737373");

    public PermissionAdapter(List<PermissionItem> items) {
        this.items = items;
    }

    /** The item text colour from the PermissionView's style. */
    void setTextColor(int textColor) {
        this.textColor = textColor;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public PermissionItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        LinearLayout cell;
        ImageView icon;
        TextView name;
        if (convertView instanceof LinearLayout && ((LinearLayout) convertView).getChildCount() == 2) {
            cell = (LinearLayout) convertView;
            icon = (ImageView) cell.getChildAt(0);
            name = (TextView) cell.getChildAt(1);
        } else {
            int pad = dp(context, 8);
            cell = new LinearLayout(context);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            cell.setPadding(pad, pad, pad, pad);
            icon = new ImageView(context);
            icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
            cell.addView(icon, new LinearLayout.LayoutParams(dp(context, 40), dp(context, 40)));
            name = new TextView(context);
            name.setGravity(Gravity.CENTER);
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.topMargin = dp(context, 4);
            cell.addView(name, lp);
        }
        PermissionItem item = getItem(position);
        if (item.getPermissionIconRes() != 0) icon.setImageResource(item.getPermissionIconRes());
        else icon.setImageDrawable(null);
        name.setText(item.getPermissionName());
        name.setTextColor(textColor);
        return cell;
    }

    static int dp(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
