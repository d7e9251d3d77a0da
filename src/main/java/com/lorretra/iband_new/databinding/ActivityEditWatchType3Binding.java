/*
 * Gives typed access to the views of the activity_edit_watch_type3 layout, whose root must be a
 * LinearLayout. Both inflate overloads build the view tree and pass it to bind. bind finds
 * nineteen child views by ID and hands them, with the root, to the private constructor. bind can
 * also be called on a tree inflated elsewhere. After construction the binding does no more
 * lookups, so each field keeps the same view instance for the binding's whole life.
 */
package com.lorretra.iband_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.view.AutoAlignTextView;
import com.lorretra.iband_new.view.MarqueeTextView2;
import com.lorretra.iband_new.view.holocolorpicker.ColorPicker;
import com.lorretra.iband_new.view.watchtype.WatchMainView;

/**
 * Implementing ViewBinding lets generic code reach the root through getRoot without knowing this
 * class.
 */
public final class ActivityEditWatchType3Binding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same object bind received, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view fields are public and final, so callers read them directly. None can be null, because
   * bind never constructs the binding while any lookup has failed.
   */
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
  public final Switch swDate;

  @NonNull
  public final Switch swHr;

  @NonNull
  public final Switch swStep;

  @NonNull
  public final Switch swTime;

  @NonNull
  public final AutoAlignTextView tvDate;

  @NonNull
  public final AutoAlignTextView tvHr;

  @NonNull
  public final AutoAlignTextView tvStep;

  @NonNull
  public final AutoAlignTextView tvTime;

  @NonNull
  public final AutoAlignTextView tvWatch;

  @NonNull
  public final WatchMainView watchMainView;

  /**
   * Private, so every instance comes from bind, directly or through inflate, and every argument
   * has already passed its null check.
   */
  private ActivityEditWatchType3Binding(@NonNull LinearLayout rootView,
      @NonNull MarqueeTextView2 btSelect, @NonNull MarqueeTextView2 btSend,
      @NonNull LinearLayout linBlack, @NonNull LinearLayout linCyan, @NonNull LinearLayout linGreen,
      @NonNull LinearLayout linOrange, @NonNull LinearLayout linRed, @NonNull LinearLayout linWhite,
      @NonNull ColorPicker pickerView, @NonNull Switch swDate, @NonNull Switch swHr,
      @NonNull Switch swStep, @NonNull Switch swTime, @NonNull AutoAlignTextView tvDate,
      @NonNull AutoAlignTextView tvHr, @NonNull AutoAlignTextView tvStep,
      @NonNull AutoAlignTextView tvTime, @NonNull AutoAlignTextView tvWatch,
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
    this.swDate = swDate;
    this.swHr = swHr;
    this.swStep = swStep;
    this.swTime = swTime;
    this.tvDate = tvDate;
    this.tvHr = tvHr;
    this.tvStep = tvStep;
    this.tvTime = tvTime;
    this.tvWatch = tvWatch;
    this.watchMainView = watchMainView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view the binding was built from, the same instance on every call.
    return rootView;
  }

  @NonNull
  public static ActivityEditWatchType3Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a
    // container, and the caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditWatchType3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can create layout params for the root.
    // Attaching is left to the explicit addView below, so the inflater returns the root itself
    // rather than the parent, and bind is always handed the root.
    View root = inflater.inflate(R.layout.activity_edit_watch_type3, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it with no
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing the exception is thrown while the root is
    // already inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityEditWatchType3Binding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one ends the lookup
    // and its ID is reported.
    int id;
    // Any failed check breaks out of this labeled block, skipping the return and landing on the
    // error code with id still set to the lookup that failed.
    missingId: {
      id = R.id.bt_select;
      // findViewById searches rootView and all its descendants, so these views may sit at any
      // depth. The assignment casts the result, so a view with the right ID but a different class
      // throws ClassCastException rather than the missing-view error.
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
      ColorPicker pickerView = rootView.findViewById(id);
      if (pickerView == null) {
        break missingId;
      }

      id = R.id.sw_date;
      Switch swDate = rootView.findViewById(id);
      if (swDate == null) {
        break missingId;
      }

      id = R.id.sw_hr;
      Switch swHr = rootView.findViewById(id);
      if (swHr == null) {
        break missingId;
      }

      id = R.id.sw_step;
      Switch swStep = rootView.findViewById(id);
      if (swStep == null) {
        break missingId;
      }

      id = R.id.sw_time;
      Switch swTime = rootView.findViewById(id);
      if (swTime == null) {
        break missingId;
      }

      id = R.id.tv_date;
      AutoAlignTextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_hr;
      AutoAlignTextView tvHr = rootView.findViewById(id);
      if (tvHr == null) {
        break missingId;
      }

      id = R.id.tv_step;
      AutoAlignTextView tvStep = rootView.findViewById(id);
      if (tvStep == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AutoAlignTextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_watch;
      AutoAlignTextView tvWatch = rootView.findViewById(id);
      if (tvWatch == null) {
        break missingId;
      }

      id = R.id.watchMainView;
      WatchMainView watchMainView = rootView.findViewById(id);
      if (watchMainView == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded. The cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new ActivityEditWatchType3Binding((LinearLayout) rootView, btSelect, btSend, linBlack,
          linCyan, linGreen, linOrange, linRed, linWhite, pickerView, swDate, swHr, swStep, swTime,
          tvDate, tvHr, tvStep, tvTime, tvWatch, watchMainView);
    }
    // Example: if bt_select and bt_send are found but lin_black is not, id equals R.id.lin_black
    // here, and the message ends with that entry's full resource name, in package:id/lin_black
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, so a caller that wants to catch a bad
    // layout must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
