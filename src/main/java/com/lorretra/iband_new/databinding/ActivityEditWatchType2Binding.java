/*
 * Binds the activity_edit_watch_type2 layout to fourteen typed child views plus the root
 * LinearLayout: two MarqueeTextView2 views, six LinearLayouts, a ColorPicker, four TextViews and a
 * WatchMainView. The inflate overloads create the tree, and bind then resolves each ID in the
 * order the constructor takes them, stopping at the first null. A caller thus receives either a
 * binding whose every field is non-null or a NullPointerException with the missing view's resource
 * name; no partial binding is returned.
 */
package com.lorretra.iband_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.view.MarqueeTextView2;
import com.lorretra.iband_new.view.holocolorpicker.ColorPicker;
import com.lorretra.iband_new.view.watchtype.WatchMainView;

public final class ActivityEditWatchType2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MarqueeTextView2 btSelect;

  @NonNull
  public final MarqueeTextView2 btSend;

  @NonNull
  public final LinearLayout linBlack;

  @NonNull
  public final LinearLayout linCyan;

  @NonNull
  public final LinearLayout linGreen;

  @NonNull
  public final LinearLayout linOrange;

  @NonNull
  public final LinearLayout linRed;

  @NonNull
  public final LinearLayout linWhite;

  @NonNull
  public final ColorPicker pickerView;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvHr;

  @NonNull
  public final TextView tvStep;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final WatchMainView watchMainView;

  /**
   * The constructor is private and is called only from bind, so the fourteen view arguments are
   * the ones found there; it stores them without further checks.
   */
  private ActivityEditWatchType2Binding(@NonNull LinearLayout rootView,
      @NonNull MarqueeTextView2 btSelect, @NonNull MarqueeTextView2 btSend,
      @NonNull LinearLayout linBlack, @NonNull LinearLayout linCyan,
      @NonNull LinearLayout linGreen, @NonNull LinearLayout linOrange, @NonNull LinearLayout linRed,
      @NonNull LinearLayout linWhite, @NonNull ColorPicker pickerView, @NonNull TextView tvDate,
      @NonNull TextView tvHr, @NonNull TextView tvStep, @NonNull TextView tvTime,
      @NonNull WatchMainView watchMainView) {
    this.rootView = rootView;
    this.btSelect = btSelect;
    this.btSend = btSend;
    this.linBlack = linBlack;
    this.linCyan = linCyan;
    this.linGreen = linGreen;
    this.linOrange = linOrange;
    this.linRed = linRed;
    this.linWhite = linWhite;
    this.pickerView = pickerView;
    this.tvDate = tvDate;
    this.tvHr = tvHr;
    this.tvStep = tvStep;
    this.tvTime = tvTime;
    this.watchMainView = watchMainView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditWatchType2Binding inflate(@NonNull LayoutInflater inflater) {
    // This one-argument form has no parent, so no layout parameters are derived for the root and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditWatchType2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the layout's own root; with true, inflate would
    // hand back parent, and bind would look up and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_edit_watch_type2, parent, false);
    if (attachToParent) {
      // This runs only when attachToParent is true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditWatchType2Binding bind(@NonNull View rootView) {
    int id;
    // All fourteen lookups share this labeled block, and id is updated before each search so the
    // error path can report which one failed. If bt_select through lin_white and pickerView are
    // found but tv_date is not, id is R.id.tv_date when the block is left.
    missingId: {
      id = R.id.bt_select;
      MarqueeTextView2 btSelect = rootView.findViewById(id);
      if (btSelect == null) {
        break missingId;
      }

      id = R.id.bt_send;
      MarqueeTextView2 btSend = rootView.findViewById(id);
      if (btSend == null) {
        break missingId;
      }

      id = R.id.lin_black;
      LinearLayout linBlack = rootView.findViewById(id);
      if (linBlack == null) {
        break missingId;
      }

      id = R.id.lin_cyan;
      LinearLayout linCyan = rootView.findViewById(id);
      if (linCyan == null) {
        break missingId;
      }

      id = R.id.lin_green;
      LinearLayout linGreen = rootView.findViewById(id);
      if (linGreen == null) {
        break missingId;
      }

      id = R.id.lin_orange;
      LinearLayout linOrange = rootView.findViewById(id);
      if (linOrange == null) {
        break missingId;
      }

      id = R.id.lin_red;
      LinearLayout linRed = rootView.findViewById(id);
      if (linRed == null) {
        break missingId;
      }

      id = R.id.lin_white;
      LinearLayout linWhite = rootView.findViewById(id);
      if (linWhite == null) {
        break missingId;
      }

      id = R.id.pickerView;
      // The view under pickerView is cast to ColorPicker; a view of another class here throws
      // ClassCastException instead of taking the null path.
      ColorPicker pickerView = rootView.findViewById(id);
      if (pickerView == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_hr;
      TextView tvHr = rootView.findViewById(id);
      if (tvHr == null) {
        break missingId;
      }

      id = R.id.tv_step;
      TextView tvStep = rootView.findViewById(id);
      if (tvStep == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.watchMainView;
      WatchMainView watchMainView = rootView.findViewById(id);
      if (watchMainView == null) {
        break missingId;
      }

      // Arguments follow the constructor's order; same-typed neighbours, such as the six
      // LinearLayouts, would still compile if swapped but would land in the wrong fields.
      return new ActivityEditWatchType2Binding((LinearLayout) rootView, btSelect, btSend, linBlack,
          linCyan, linGreen, linOrange, linRed, linWhite, pickerView, tvDate, tvHr, tvStep, tvTime,
          watchMainView);
    }
    // getResourceName expands the numeric ID to its package:id/name form, so the message shows the
    // layout ID rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
