/*
 * Holds typed references to the root and fifteen views of the activity_history_sleep layout. The
 * inflate overloads build that layout and hand the root to bind. bind checks each required view in
 * a fixed order before creating the holder through the private constructor. A missing ID aborts
 * the whole bind with a NullPointerException that names the resource, so a binding either has
 * every field set or does not exist.
 */
package com.lorretra.iband_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.view.CircularView;
import com.lorretra.iband_new.view.items.DataItems;
import com.lorretra.iband_new.view.sleepHistoryView;

/**
 * Fields are final and set once from the bind lookups; the class keeps no other state.
 */
public final class ActivityHistorySleepBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns the root typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircularView cvHistorySleep;

  @NonNull
  public final DataItems diData1;

  @NonNull
  public final DataItems diData2;

  @NonNull
  public final DataItems diData3;

  @NonNull
  public final ImageView imaLeft;

  @NonNull
  public final ImageView imaRight;

  @NonNull
  public final RelativeLayout rlMyinfo;

  @NonNull
  public final sleepHistoryView sleepView;

  @NonNull
  public final RelativeLayout titleLeft;

  @NonNull
  public final RelativeLayout titleLin;

  @NonNull
  public final RelativeLayout titleRight;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reachable only from bind, after every argument has been checked for null.
   */
  private ActivityHistorySleepBinding(@NonNull LinearLayout rootView,
      @NonNull CircularView cvHistorySleep, @NonNull DataItems diData1, @NonNull DataItems diData2,
      @NonNull DataItems diData3, @NonNull ImageView imaLeft, @NonNull ImageView imaRight,
      @NonNull RelativeLayout rlMyinfo, @NonNull sleepHistoryView sleepView,
      @NonNull RelativeLayout titleLeft, @NonNull RelativeLayout titleLin,
      @NonNull RelativeLayout titleRight, @NonNull TextView tvEmpty, @NonNull TextView tvMonth,
      @NonNull TextView tvRight, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cvHistorySleep = cvHistorySleep;
    this.diData1 = diData1;
    this.diData2 = diData2;
    this.diData3 = diData3;
    this.imaLeft = imaLeft;
    this.imaRight = imaRight;
    this.rlMyinfo = rlMyinfo;
    this.sleepView = sleepView;
    this.titleLeft = titleLeft;
    this.titleLin = titleLin;
    this.titleRight = titleRight;
    this.tvEmpty = tvEmpty;
    this.tvMonth = tvMonth;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistorySleepBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and stays detached until the
    // caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistorySleepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params that match the
    // container. Adding it afterwards keeps bind working on the inflated view itself.
    View root = inflater.inflate(R.layout.activity_history_sleep, parent, false);
    // parent must not be null here, since addView is called on it when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistorySleepBinding bind(@NonNull View rootView) {
    // Records the ID of the lookup in progress, so the error path knows which view was missing.
    int id;
    // Each null lookup jumps past the return to the error path. The first missing ID in this order
    // is reported, for example cv_history_sleep before tv_title if both are absent.
    missingId: {
      id = R.id.cv_history_sleep;
      // The lookup covers rootView and every descendant, not only its direct children.
      CircularView cvHistorySleep = rootView.findViewById(R.id.cv_history_sleep);
      if (cvHistorySleep == null) {
        break missingId;
      }

      id = R.id.di_data1;
      DataItems diData1 = rootView.findViewById(R.id.di_data1);
      if (diData1 == null) {
        break missingId;
      }

      id = R.id.di_data2;
      DataItems diData2 = rootView.findViewById(R.id.di_data2);
      if (diData2 == null) {
        break missingId;
      }

      id = R.id.di_data3;
      DataItems diData3 = rootView.findViewById(R.id.di_data3);
      if (diData3 == null) {
        break missingId;
      }

      id = R.id.ima_left;
      ImageView imaLeft = rootView.findViewById(R.id.ima_left);
      if (imaLeft == null) {
        break missingId;
      }

      id = R.id.ima_right;
      ImageView imaRight = rootView.findViewById(R.id.ima_right);
      if (imaRight == null) {
        break missingId;
      }

      id = R.id.rl_myinfo;
      RelativeLayout rlMyinfo = rootView.findViewById(R.id.rl_myinfo);
      if (rlMyinfo == null) {
        break missingId;
      }

      id = R.id.sleep_view;
      sleepHistoryView sleepView = rootView.findViewById(R.id.sleep_view);
      if (sleepView == null) {
        break missingId;
      }

      id = R.id.title_left;
      RelativeLayout titleLeft = rootView.findViewById(R.id.title_left);
      if (titleLeft == null) {
        break missingId;
      }

      id = R.id.title_lin;
      RelativeLayout titleLin = rootView.findViewById(R.id.title_lin);
      if (titleLin == null) {
        break missingId;
      }

      id = R.id.title_right;
      RelativeLayout titleRight = rootView.findViewById(R.id.title_right);
      if (titleRight == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = rootView.findViewById(R.id.tv_empty);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_month;
      TextView tvMonth = rootView.findViewById(R.id.tv_month);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = rootView.findViewById(R.id.tv_right);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout; otherwise this cast throws a ClassCastException
      // after all the lookups have succeeded.
      return new ActivityHistorySleepBinding((LinearLayout) rootView, cvHistorySleep, diData1,
          diData2, diData3, imaLeft, imaRight, rlMyinfo, sleepView, titleLeft, titleLin, titleRight,
          tvEmpty, tvMonth, tvRight, tvTitle);
    }
    // Converts the stored ID into its package:type/entry name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception propagates to callers of bind and of both inflate overloads; no partial
    // binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
