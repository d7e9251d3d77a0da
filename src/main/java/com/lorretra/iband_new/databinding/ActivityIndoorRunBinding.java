/*
 * Wraps the activity_indoor_run layout as typed fields, so callers reach ten child views without
 * their own lookups. Both inflate overloads build the view tree and then pass it to bind. bind
 * resolves each child by id and hands the results, with the LinearLayout root, to the private
 * constructor, so every instance holds non-null references. If any id is not found, bind throws
 * NullPointerException naming the first missing id instead of returning a partly filled object.
 */
package com.lorretra.iband_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.view.MarqueeTextView2;
import com.lorretra.iband_new.view.NumTextView;
import com.lorretra.iband_new.view.StartButton;

public final class ActivityIndoorRunBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox ckLock;

  @NonNull
  public final NumTextView itemKa;

  @NonNull
  public final NumTextView itemMin;

  @NonNull
  public final TextView itemMinUnit;

  @NonNull
  public final NumTextView itemStep;

  @NonNull
  public final MarqueeTextView2 itemStepUnit;

  @NonNull
  public final LinearLayout linLock;

  @NonNull
  public final StartButton startBt;

  @NonNull
  public final NumTextView tvPace;

  @NonNull
  public final TextView tvSpeedUnit;

  /**
   * Private, so instances come only from bind, and only after each argument has passed a null
   * check.
   */
  private ActivityIndoorRunBinding(@NonNull LinearLayout rootView, @NonNull CheckBox ckLock,
      @NonNull NumTextView itemKa, @NonNull NumTextView itemMin, @NonNull TextView itemMinUnit,
      @NonNull NumTextView itemStep, @NonNull MarqueeTextView2 itemStepUnit,
      @NonNull LinearLayout linLock, @NonNull StartButton startBt, @NonNull NumTextView tvPace,
      @NonNull TextView tvSpeedUnit) {
    this.rootView = rootView;
    this.ckLock = ckLock;
    this.itemKa = itemKa;
    this.itemMin = itemMin;
    this.itemMinUnit = itemMinUnit;
    this.itemStep = itemStep;
    this.itemStepUnit = itemStepUnit;
    this.linLock = linLock;
    this.startBt = startBt;
    this.tvPace = tvPace;
    this.tvSpeedUnit = tvSpeedUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIndoorRunBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for no parent and no attaching. The caller must add getRoot() to a window or
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIndoorRunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater build layout params
    // from parent without adding the view. The add happens below only on request, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_indoor_run, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both overloads end here, so a layout without one of the expected ids fails at inflate time
    // rather than later at first use.
    return bind(root);
  }

  @NonNull
  public static ActivityIndoorRunBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.ck_lock;
      // findViewById searches rootView and its descendants. A view found under this id but of
      // another class makes the cast throw ClassCastException, which is not turned into the
      // missing-id message.
      CheckBox ckLock = (CheckBox) rootView.findViewById(id);
      if (ckLock == null) {
        break missingId;
      }

      id = R.id.item_ka;
      NumTextView itemKa = (NumTextView) rootView.findViewById(id);
      if (itemKa == null) {
        break missingId;
      }

      id = R.id.item_min;
      NumTextView itemMin = (NumTextView) rootView.findViewById(id);
      if (itemMin == null) {
        break missingId;
      }

      id = R.id.item_min_unit;
      TextView itemMinUnit = (TextView) rootView.findViewById(id);
      if (itemMinUnit == null) {
        break missingId;
      }

      id = R.id.item_step;
      NumTextView itemStep = (NumTextView) rootView.findViewById(id);
      if (itemStep == null) {
        break missingId;
      }

      id = R.id.item_step_unit;
      MarqueeTextView2 itemStepUnit = (MarqueeTextView2) rootView.findViewById(id);
      if (itemStepUnit == null) {
        break missingId;
      }

      id = R.id.lin_lock;
      LinearLayout linLock = (LinearLayout) rootView.findViewById(id);
      if (linLock == null) {
        break missingId;
      }

      id = R.id.start_bt;
      StartButton startBt = (StartButton) rootView.findViewById(id);
      if (startBt == null) {
        break missingId;
      }

      id = R.id.tv_pace;
      NumTextView tvPace = (NumTextView) rootView.findViewById(id);
      if (tvPace == null) {
        break missingId;
      }

      id = R.id.tv_speed_unit;
      TextView tvSpeedUnit = (TextView) rootView.findViewById(id);
      if (tvSpeedUnit == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null, which is what makes the @NonNull
      // fields hold.
      return new ActivityIndoorRunBinding((LinearLayout) rootView, ckLock, itemKa, itemMin,
          itemMinUnit, itemStep, itemStepUnit, linLock, startBt, tvPace, tvSpeedUnit);
    }
    // id still holds the value assigned just before the failed lookup. For example, if ck_lock is
    // found but item_ka is not, the break leaves id equal to R.id.item_ka and the message names
    // that entry. getResourceName returns the full package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
