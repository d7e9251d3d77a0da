/*
 * Holds typed references to the root and fourteen views of the activity_history_step layout. The
 * inflate overloads build that layout and pass its root to bind. bind looks up each required view
 * in order and only then creates the holder through the private constructor. If any ID is missing,
 * bind throws a NullPointerException carrying that resource's name instead of returning a binding.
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
import com.lorretra.iband_new.view.stepHistoryView;

/**
 * Every field is final and comes from one bind call, so a binding is tied to the single view tree
 * it was built from.
 */
public final class ActivityHistoryStepBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, which returns it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircularView cvHistoryStep;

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
  public final stepHistoryView stepView;

  @NonNull
  public final RelativeLayout titleLeft;

  @NonNull
  public final RelativeLayout titleLin;

  @NonNull
  public final RelativeLayout titleRight;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after confirming that none of the views is null.
   */
  private ActivityHistoryStepBinding(@NonNull LinearLayout rootView,
      @NonNull CircularView cvHistoryStep, @NonNull DataItems diData1, @NonNull DataItems diData2,
      @NonNull DataItems diData3, @NonNull ImageView imaLeft, @NonNull ImageView imaRight,
      @NonNull RelativeLayout rlMyinfo, @NonNull stepHistoryView stepView,
      @NonNull RelativeLayout titleLeft, @NonNull RelativeLayout titleLin,
      @NonNull RelativeLayout titleRight, @NonNull TextView tvMonth, @NonNull TextView tvRight,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cvHistoryStep = cvHistoryStep;
    this.diData1 = diData1;
    this.diData2 = diData2;
    this.diData3 = diData3;
    this.imaLeft = imaLeft;
    this.imaRight = imaRight;
    this.rlMyinfo = rlMyinfo;
    this.stepView = stepView;
    this.titleLeft = titleLeft;
    this.titleLin = titleLin;
    this.titleRight = titleRight;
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
  public static ActivityHistoryStepBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent-derived layout params; the caller is responsible for
    // attaching it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent while not attaching lets it build layout params suited to
    // that container. Attachment happens separately below, so the root view itself goes to bind.
    View root = inflater.inflate(R.layout.activity_history_step, parent, false);
    // Requires a non-null parent whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryStepBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so that after a break it holds the ID whose view was not found.
    int id;
    // A null result at any step breaks to the error path. Because the order is fixed, with both
    // step_view and tv_month missing the reported ID is step_view.
    missingId: {
      id = R.id.cv_history_step;
      // findViewById searches the root and all its descendants, so nesting depth in the layout
      // does not matter.
      CircularView cvHistoryStep = rootView.findViewById(R.id.cv_history_step);
      if (cvHistoryStep == null) {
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

      id = R.id.step_view;
      stepHistoryView stepView = rootView.findViewById(R.id.step_view);
      if (stepView == null) {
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

      // Assumes the layout's root is a LinearLayout. A different root type throws a
      // ClassCastException here, not the missing-ID error.
      return new ActivityHistoryStepBinding((LinearLayout) rootView, cvHistoryStep, diData1,
          diData2, diData3, imaLeft, imaRight, rlMyinfo, stepView, titleLeft, titleLin, titleRight,
          tvMonth, tvRight, tvTitle);
    }
    // Maps the stored numeric ID to its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Both inflate overloads surface this exception too, since they return whatever bind produces.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
