/*
 * Gives typed access to the twenty-eight child views of the activity_edit_watch_type layout, plus
 * its LinearLayout root. The two inflate methods create the tree and pass it to bind. bind can
 * also wrap a tree inflated elsewhere. It looks up every view by ID, stops at the first absent one
 * with an exception, and otherwise calls the private constructor with all of them. The binding
 * then holds fixed references, so callers reach views through its fields instead of repeated
 * findViewById calls.
 */
package com.lorretra.iband_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.view.ColorPickerView;
import com.lorretra.iband_new.view.EditWatchScrollView;
import com.lorretra.iband_new.view.MarqueeTextView2;
import com.lorretra.iband_new.view.watchtype.WatchMainView;

/**
 * As a ViewBinding it offers getRoot for code that handles bindings generically.
 */
public final class ActivityEditWatchTypeBinding implements ViewBinding {
  /**
   * The layout's root, kept private and returned as is by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is final and non-null; bind constructs the binding only after each lookup
   * has returned a view.
   */
  @NonNull
  public final MarqueeTextView2 btSelect;

  @NonNull
  public final MarqueeTextView2 btSend;

  /**
   * Four CheckBox fields follow, named ckData, ckHr, ckStep and ckTime. Each is found by its own
   * ID in bind.
   */
  @NonNull
  public final CheckBox ckData;

  @NonNull
  public final CheckBox ckHr;

  @NonNull
  public final CheckBox ckStep;

  @NonNull
  public final CheckBox ckTime;

  /**
   * ColorPickerView here is a class of this app's view package. Each cpv ID in the layout must
   * hold a view of that class, or the cast in bind throws.
   */
  @NonNull
  public final ColorPickerView cpvDate;

  @NonNull
  public final ColorPickerView cpvHr;

  @NonNull
  public final ColorPickerView cpvStep;

  @NonNull
  public final ColorPickerView cpvTime;

  /**
   * The only EditWatchScrollView in the binding; it is looked up by R.id.editWatchScrollView.
   */
  @NonNull
  public final EditWatchScrollView editWatchScrollView;

  @NonNull
  public final LinearLayout linColorDate;

  @NonNull
  public final LinearLayout linColorHr;

  @NonNull
  public final LinearLayout linColorStep;

  @NonNull
  public final LinearLayout linColorTime;

  @NonNull
  public final LinearLayout linData;

  @NonNull
  public final LinearLayout linHr;

  @NonNull
  public final LinearLayout linStep;

  @NonNull
  public final LinearLayout linTime;

  @NonNull
  public final RecyclerView rvDate;

  @NonNull
  public final RecyclerView rvHr;

  @NonNull
  public final RecyclerView rvStep;

  @NonNull
  public final RecyclerView rvTime;

  /**
   * These four fields are typed as plain View, so any view class under their IDs satisfies bind.
   * Only their presence is checked.
   */
  @NonNull
  public final View viewDate;

  @NonNull
  public final View viewHr;

  @NonNull
  public final View viewStep;

  @NonNull
  public final View viewTime;

  @NonNull
  public final WatchMainView watchMainView;

  private ActivityEditWatchTypeBinding(@NonNull LinearLayout rootView,
      @NonNull MarqueeTextView2 btSelect, @NonNull MarqueeTextView2 btSend, @NonNull CheckBox ckData,
      @NonNull CheckBox ckHr, @NonNull CheckBox ckStep, @NonNull CheckBox ckTime,
      @NonNull ColorPickerView cpvDate, @NonNull ColorPickerView cpvHr,
      @NonNull ColorPickerView cpvStep, @NonNull ColorPickerView cpvTime,
      @NonNull EditWatchScrollView editWatchScrollView, @NonNull LinearLayout linColorDate,
      @NonNull LinearLayout linColorHr, @NonNull LinearLayout linColorStep,
      @NonNull LinearLayout linColorTime, @NonNull LinearLayout linData, @NonNull LinearLayout linHr,
      @NonNull LinearLayout linStep, @NonNull LinearLayout linTime, @NonNull RecyclerView rvDate,
      @NonNull RecyclerView rvHr, @NonNull RecyclerView rvStep, @NonNull RecyclerView rvTime,
      @NonNull View viewDate, @NonNull View viewHr, @NonNull View viewStep, @NonNull View viewTime,
      @NonNull WatchMainView watchMainView) {
    this.rootView = rootView;
    this.btSelect = btSelect;
    this.btSend = btSend;
    this.ckData = ckData;
    this.ckHr = ckHr;
    this.ckStep = ckStep;
    this.ckTime = ckTime;
    this.cpvDate = cpvDate;
    this.cpvHr = cpvHr;
    this.cpvStep = cpvStep;
    this.cpvTime = cpvTime;
    this.editWatchScrollView = editWatchScrollView;
    this.linColorDate = linColorDate;
    this.linColorHr = linColorHr;
    this.linColorStep = linColorStep;
    this.linColorTime = linColorTime;
    this.linData = linData;
    this.linHr = linHr;
    this.linStep = linStep;
    this.linTime = linTime;
    this.rvDate = rvDate;
    this.rvHr = rvHr;
    this.rvStep = rvStep;
    this.rvTime = rvTime;
    this.viewDate = viewDate;
    this.viewHr = viewHr;
    this.viewStep = viewStep;
    this.viewTime = viewTime;
    this.watchMainView = watchMainView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root instance bind received, on every call.
    return rootView;
  }

  @NonNull
  public static ActivityEditWatchTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing no parent and false, so the root gets no container layout params and
    // stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditWatchTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build layout params; passing false keeps the returned View
    // as the layout root that bind expects.
    View root = inflater.inflate(R.layout.activity_edit_watch_type, parent, false);
    // If attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Views are looked up after the root may have been attached, so a missing view throws with the
    // root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityEditWatchTypeBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one ends the lookup
    // and its ID is reported.
    int id;
    // Each failed check breaks out of this block to the error code after it. The return inside is
    // reached only when all twenty-eight views are found.
    missingId: {
      // findViewById searches rootView and its whole subtree. Its generic result is cast on
      // assignment, so a view under the right ID but of the wrong class throws ClassCastException
      // here.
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

      id = R.id.ck_data;
      CheckBox ckData = rootView.findViewById(id);
      if (ckData == null) {
        break missingId;
      }

      id = R.id.ck_hr;
      CheckBox ckHr = rootView.findViewById(id);
      if (ckHr == null) {
        break missingId;
      }

      id = R.id.ck_step;
      CheckBox ckStep = rootView.findViewById(id);
      if (ckStep == null) {
        break missingId;
      }

      id = R.id.ck_time;
      CheckBox ckTime = rootView.findViewById(id);
      if (ckTime == null) {
        break missingId;
      }

      id = R.id.cpv_date;
      ColorPickerView cpvDate = rootView.findViewById(id);
      if (cpvDate == null) {
        break missingId;
      }

      id = R.id.cpv_hr;
      ColorPickerView cpvHr = rootView.findViewById(id);
      if (cpvHr == null) {
        break missingId;
      }

      id = R.id.cpv_step;
      ColorPickerView cpvStep = rootView.findViewById(id);
      if (cpvStep == null) {
        break missingId;
      }

      id = R.id.cpv_time;
      ColorPickerView cpvTime = rootView.findViewById(id);
      if (cpvTime == null) {
        break missingId;
      }

      id = R.id.editWatchScrollView;
      EditWatchScrollView editWatchScrollView = rootView.findViewById(id);
      if (editWatchScrollView == null) {
        break missingId;
      }

      id = R.id.lin_color_date;
      LinearLayout linColorDate = rootView.findViewById(id);
      if (linColorDate == null) {
        break missingId;
      }

      id = R.id.lin_color_hr;
      LinearLayout linColorHr = rootView.findViewById(id);
      if (linColorHr == null) {
        break missingId;
      }

      id = R.id.lin_color_step;
      LinearLayout linColorStep = rootView.findViewById(id);
      if (linColorStep == null) {
        break missingId;
      }

      id = R.id.lin_color_time;
      LinearLayout linColorTime = rootView.findViewById(id);
      if (linColorTime == null) {
        break missingId;
      }

      id = R.id.lin_data;
      LinearLayout linData = rootView.findViewById(id);
      if (linData == null) {
        break missingId;
      }

      id = R.id.lin_hr;
      LinearLayout linHr = rootView.findViewById(id);
      if (linHr == null) {
        break missingId;
      }

      id = R.id.lin_step;
      LinearLayout linStep = rootView.findViewById(id);
      if (linStep == null) {
        break missingId;
      }

      id = R.id.lin_time;
      LinearLayout linTime = rootView.findViewById(id);
      if (linTime == null) {
        break missingId;
      }

      id = R.id.rv_date;
      RecyclerView rvDate = rootView.findViewById(id);
      if (rvDate == null) {
        break missingId;
      }

      id = R.id.rv_hr;
      RecyclerView rvHr = rootView.findViewById(id);
      if (rvHr == null) {
        break missingId;
      }

      id = R.id.rv_step;
      RecyclerView rvStep = rootView.findViewById(id);
      if (rvStep == null) {
        break missingId;
      }

      id = R.id.rv_time;
      RecyclerView rvTime = rootView.findViewById(id);
      if (rvTime == null) {
        break missingId;
      }

      // From here the lookups assign to plain View variables, so no class cast can fail for these
      // four.
      id = R.id.view_date;
      View viewDate = rootView.findViewById(id);
      if (viewDate == null) {
        break missingId;
      }

      id = R.id.view_hr;
      View viewHr = rootView.findViewById(id);
      if (viewHr == null) {
        break missingId;
      }

      id = R.id.view_step;
      View viewStep = rootView.findViewById(id);
      if (viewStep == null) {
        break missingId;
      }

      id = R.id.view_time;
      View viewTime = rootView.findViewById(id);
      if (viewTime == null) {
        break missingId;
      }

      // Last lookup; if it succeeds, every view has been found and the binding is built below.
      id = R.id.watchMainView;
      WatchMainView watchMainView = rootView.findViewById(id);
      if (watchMainView == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout here, so a layout whose root is another class fails with
      // ClassCastException even when every child view exists.
      return new ActivityEditWatchTypeBinding((LinearLayout) rootView, btSelect, btSend, ckData,
          ckHr, ckStep, ckTime, cpvDate, cpvHr, cpvStep, cpvTime, editWatchScrollView, linColorDate,
          linColorHr, linColorStep, linColorTime, linData, linHr, linStep, linTime, rvDate, rvHr,
          rvStep, rvTime, viewDate, viewHr, viewStep, viewTime, watchMainView);
    }
    // Example: if all views up to cpv_time are found but editWatchScrollView is missing, id holds
    // R.id.editWatchScrollView, and getResourceName turns it into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException; only the first absent ID appears, even
    // if later ones are missing too.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
