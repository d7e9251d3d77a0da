/*
 * Binds the item_sport_train layout. It either inflates the layout or takes a root that is already
 * inflated, looks up eighteen child views by id, and keeps them in public final fields so callers
 * can use them without calling findViewById again. Both inflate methods end in bind. bind checks
 * every lookup in a fixed order and only then calls the private constructor, so a returned binding
 * never has a null view field. Binding stops at the first id that is absent and reports it by
 * resource name.
 */
package com.lorretra.iband_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.view.MarqueeTextView2;
import com.lorretra.iband_new.view.NumTextView;

public final class ItemSportTrainBinding implements ViewBinding {
  /**
   * Root of the item, cast to LinearLayout in bind and handed out only through getRoot; every
   * public view below is a descendant of it or the root itself.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemIcon;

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
  public final TextView itemTime;

  @NonNull
  public final ImageView ivMap;

  @NonNull
  public final LinearLayout linData;

  @NonNull
  public final LinearLayout linFrequency;

  @NonNull
  public final LinearLayout linPace;

  @NonNull
  public final NumTextView tvFrequency;

  @NonNull
  public final TextView tvFrequencyUnit;

  @NonNull
  public final NumTextView tvPace;

  @NonNull
  public final TextView tvSpeedUnit;

  @NonNull
  public final TextView tvTimeEnd;

  @NonNull
  public final TextView tvTimeStart;

  @NonNull
  public final MarqueeTextView2 tvTitleFrequency;

  /**
   * Private, so instances come only from bind after each view has been checked non-null. The
   * parameter order must match the argument order in bind's return statement. Many parameters
   * share the types NumTextView or TextView, so swapping two of them would still compile.
   */
  private ItemSportTrainBinding(@NonNull LinearLayout rootView, @NonNull ImageView itemIcon,
      @NonNull NumTextView itemKa, @NonNull NumTextView itemMin, @NonNull TextView itemMinUnit,
      @NonNull NumTextView itemStep, @NonNull MarqueeTextView2 itemStepUnit,
      @NonNull TextView itemTime, @NonNull ImageView ivMap, @NonNull LinearLayout linData,
      @NonNull LinearLayout linFrequency, @NonNull LinearLayout linPace,
      @NonNull NumTextView tvFrequency, @NonNull TextView tvFrequencyUnit, @NonNull NumTextView tvPace,
      @NonNull TextView tvSpeedUnit, @NonNull TextView tvTimeEnd, @NonNull TextView tvTimeStart,
      @NonNull MarqueeTextView2 tvTitleFrequency) {
    this.rootView = rootView;
    this.itemIcon = itemIcon;
    this.itemKa = itemKa;
    this.itemMin = itemMin;
    this.itemMinUnit = itemMinUnit;
    this.itemStep = itemStep;
    this.itemStepUnit = itemStepUnit;
    this.itemTime = itemTime;
    this.ivMap = ivMap;
    this.linData = linData;
    this.linFrequency = linFrequency;
    this.linPace = linPace;
    this.tvFrequency = tvFrequency;
    this.tvFrequencyUnit = tvFrequencyUnit;
    this.tvPace = tvPace;
    this.tvSpeedUnit = tvSpeedUnit;
    this.tvTimeEnd = tvTimeEnd;
    this.tvTimeStart = tvTimeStart;
    this.tvTitleFrequency = tvTitleFrequency;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Builds the item with no parent. The inflater then has no container from which to create layout
   * params for the root, and the view is left unattached.
   */
  @NonNull
  public static ItemSportTrainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSportTrainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build layout params from
    // it, while attachment is left to the explicit addView below.
    View root = inflater.inflate(R.layout.item_sport_train, parent, false);
    // When attachToParent is true the parent must be non-null; otherwise addView throws
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a LinearLayout and holds all eighteen ids. The ids are
   * checked in field order, and the first null lookup jumps out of the labelled block to the error
   * report.
   */
  @NonNull
  public static ItemSportTrainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break out of this block skips the return and lands on the exception below. Because every
    // break happens after id has been set, the handler always knows which lookup failed.
    missingId: {
      id = R.id.item_icon;
      // findViewById searches rootView and its descendants and casts the result to the variable's
      // type. A view of another class under this id therefore throws ClassCastException and never
      // reaches the missing-view report.
      ImageView itemIcon = rootView.findViewById(id);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.item_ka;
      NumTextView itemKa = rootView.findViewById(id);
      if (itemKa == null) {
        break missingId;
      }

      id = R.id.item_min;
      NumTextView itemMin = rootView.findViewById(id);
      if (itemMin == null) {
        break missingId;
      }

      id = R.id.item_min_unit;
      TextView itemMinUnit = rootView.findViewById(id);
      if (itemMinUnit == null) {
        break missingId;
      }

      id = R.id.item_step;
      NumTextView itemStep = rootView.findViewById(id);
      if (itemStep == null) {
        break missingId;
      }

      id = R.id.item_step_unit;
      MarqueeTextView2 itemStepUnit = rootView.findViewById(id);
      if (itemStepUnit == null) {
        break missingId;
      }

      id = R.id.item_time;
      TextView itemTime = rootView.findViewById(id);
      if (itemTime == null) {
        break missingId;
      }

      id = R.id.iv_map;
      ImageView ivMap = rootView.findViewById(id);
      if (ivMap == null) {
        break missingId;
      }

      id = R.id.lin_data;
      LinearLayout linData = rootView.findViewById(id);
      if (linData == null) {
        break missingId;
      }

      id = R.id.lin_frequency;
      LinearLayout linFrequency = rootView.findViewById(id);
      if (linFrequency == null) {
        break missingId;
      }

      id = R.id.lin_pace;
      LinearLayout linPace = rootView.findViewById(id);
      if (linPace == null) {
        break missingId;
      }

      id = R.id.tv_frequency;
      NumTextView tvFrequency = rootView.findViewById(id);
      if (tvFrequency == null) {
        break missingId;
      }

      id = R.id.tv_frequency_unit;
      TextView tvFrequencyUnit = rootView.findViewById(id);
      if (tvFrequencyUnit == null) {
        break missingId;
      }

      id = R.id.tv_pace;
      NumTextView tvPace = rootView.findViewById(id);
      if (tvPace == null) {
        break missingId;
      }

      id = R.id.tv_speed_unit;
      TextView tvSpeedUnit = rootView.findViewById(id);
      if (tvSpeedUnit == null) {
        break missingId;
      }

      id = R.id.tv_time_end;
      TextView tvTimeEnd = rootView.findViewById(id);
      if (tvTimeEnd == null) {
        break missingId;
      }

      id = R.id.tv_time_start;
      TextView tvTimeStart = rootView.findViewById(id);
      if (tvTimeStart == null) {
        break missingId;
      }

      id = R.id.tv_title_frequency;
      MarqueeTextView2 tvTitleFrequency = rootView.findViewById(id);
      if (tvTitleFrequency == null) {
        break missingId;
      }

      // The root is cast, not looked up. A root that is not a LinearLayout throws
      // ClassCastException here, after all eighteen lookups have passed.
      return new ItemSportTrainBinding((LinearLayout) rootView, itemIcon, itemKa, itemMin,
          itemMinUnit, itemStep, itemStepUnit, itemTime, ivMap, linData, linFrequency, linPace,
          tvFrequency, tvFrequencyUnit, tvPace, tvSpeedUnit, tvTimeEnd, tvTimeStart,
          tvTitleFrequency);
    }
    // Reached only through a break, with id still holding the lookup that returned null. For
    // example, if lin_pace were absent, the first ten lookups succeed, the eleventh breaks, and
    // the message names the resource in package:id/lin_pace form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
