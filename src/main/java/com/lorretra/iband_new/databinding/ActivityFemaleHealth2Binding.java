/*
 * Gives typed access to the views of the activity_female_health2 layout: a calendar, left and
 * right image views, three MenuItems rows and six text views. Both inflate variants end in bind,
 * which resolves the twelve IDs one after another with findViewById on the root, so each view may
 * sit anywhere below it. If every one is found, the private constructor stores them with the root
 * in final fields; otherwise bind throws before any binding exists, so a binding is never partly
 * filled.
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

import com.haibin.calendarview.CalendarView;
import com.lorretra.iband_new.R;
import com.lorretra.iband_new.view.items.MenuItems;

public final class ActivityFemaleHealth2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final MenuItems miMenstrualNext;

  @NonNull
  public final MenuItems miPregnancyData;

  @NonNull
  public final MenuItems miReminder;

  @NonNull
  public final TextView tvDataText;

  @NonNull
  public final TextView tvDataTextTip;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvFertilePeriod;

  @NonNull
  public final TextView tvMenstrualPeriod;

  @NonNull
  public final TextView tvPregnancyPeriod;

  private ActivityFemaleHealth2Binding(@NonNull LinearLayout rootView,
      @NonNull CalendarView calendarView, @NonNull ImageView ivLeft, @NonNull ImageView ivRight,
      @NonNull MenuItems miMenstrualNext, @NonNull MenuItems miPregnancyData,
      @NonNull MenuItems miReminder, @NonNull TextView tvDataText, @NonNull TextView tvDataTextTip,
      @NonNull TextView tvDate, @NonNull TextView tvFertilePeriod,
      @NonNull TextView tvMenstrualPeriod, @NonNull TextView tvPregnancyPeriod) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.miMenstrualNext = miMenstrualNext;
    this.miPregnancyData = miPregnancyData;
    this.miReminder = miReminder;
    this.tvDataText = tvDataText;
    this.tvDataTextTip = tvDataTextTip;
    this.tvDate = tvDate;
    this.tvFertilePeriod = tvFertilePeriod;
    this.tvMenstrualPeriod = tvMenstrualPeriod;
    this.tvPregnancyPeriod = tvPregnancyPeriod;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFemaleHealth2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container from which to build layout params for the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFemaleHealth2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here and attaching is done by addView below, so the returned
    // root is the inflated layout itself rather than the parent.
    View root = inflater.inflate(R.layout.activity_female_health2, parent, false);
    // A true flag needs a non-null parent; with null this call throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFemaleHealth2Binding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to the same error path; the label and the
    // local String below share a name, which Java allows because labels have their own namespace.
    missingId: {
      // Lookups run in this order, so when several views are absent the message names the first
      // missing one, e.g. calendarView before iv_left.
      id = R.id.calendarView;
      CalendarView calendarView = rootView.findViewById(id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = rootView.findViewById(id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = rootView.findViewById(id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.mi_menstrualNext;
      MenuItems miMenstrualNext = rootView.findViewById(id);
      if (miMenstrualNext == null) {
        break missingId;
      }

      id = R.id.mi_pregnancyData;
      MenuItems miPregnancyData = rootView.findViewById(id);
      if (miPregnancyData == null) {
        break missingId;
      }

      id = R.id.mi_reminder;
      MenuItems miReminder = rootView.findViewById(id);
      if (miReminder == null) {
        break missingId;
      }

      id = R.id.tv_dataText;
      TextView tvDataText = rootView.findViewById(id);
      if (tvDataText == null) {
        break missingId;
      }

      id = R.id.tv_dataTextTip;
      TextView tvDataTextTip = rootView.findViewById(id);
      if (tvDataTextTip == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_fertile_period;
      TextView tvFertilePeriod = rootView.findViewById(id);
      if (tvFertilePeriod == null) {
        break missingId;
      }

      id = R.id.tv_menstrual_period;
      TextView tvMenstrualPeriod = rootView.findViewById(id);
      if (tvMenstrualPeriod == null) {
        break missingId;
      }

      id = R.id.tv_pregnancy_period;
      TextView tvPregnancyPeriod = rootView.findViewById(id);
      if (tvPregnancyPeriod == null) {
        break missingId;
      }

      // Reached only after all twelve lookups return non-null; the cast requires the layout root
      // to be a LinearLayout.
      return new ActivityFemaleHealth2Binding((LinearLayout) rootView, calendarView, ivLeft,
          ivRight, miMenstrualNext, miPregnancyData, miReminder, tvDataText, tvDataTextTip, tvDate,
          tvFertilePeriod, tvMenstrualPeriod, tvPregnancyPeriod);
    }
    // id still holds the value set just before the failing lookup, and getResourceName turns it
    // into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
