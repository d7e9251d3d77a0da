/*
 * Holds typed references to the root and twenty views of the activity_history_micro layout, so
 * callers can reach them without repeated lookups. Both inflate overloads build the view tree from
 * that layout and pass its root to bind. bind looks up each required view and only then calls the
 * private constructor, which stores them in final fields. If any of the twenty IDs is absent under
 * the root, no instance is created and a NullPointerException naming the missing resource is
 * thrown instead.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.view.items.DataItems;

/**
 * Every public field is final and assigned once, so a binding always points at the views found by
 * its bind call. Reaching the views of another inflated tree needs a new inflate or bind.
 */
public final class ActivityHistoryMicroBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot, which returns it typed as
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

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
  public final ImageView ivIcon;

  @NonNull
  public final TextView line;

  @NonNull
  public final RelativeLayout rlHistory;

  @NonNull
  public final RelativeLayout rlMyinfo;

  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final RelativeLayout titleLeft;

  @NonNull
  public final RelativeLayout titleLin;

  @NonNull
  public final RelativeLayout titleRight;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnit;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * that is what keeps the NonNull annotations true.
   */
  private ActivityHistoryMicroBinding(@NonNull LinearLayout rootView, @NonNull DataItems diData1,
      @NonNull DataItems diData2, @NonNull DataItems diData3, @NonNull ImageView imaLeft,
      @NonNull ImageView imaRight, @NonNull ImageView ivIcon, @NonNull TextView line,
      @NonNull RelativeLayout rlHistory, @NonNull RelativeLayout rlMyinfo,
      @NonNull RecyclerView rvHistory, @NonNull RelativeLayout titleLeft,
      @NonNull RelativeLayout titleLin, @NonNull RelativeLayout titleRight,
      @NonNull TextView tvDate, @NonNull TextView tvHint, @NonNull TextView tvNum,
      @NonNull TextView tvRight, @NonNull TextView tvTime, @NonNull TextView tvTitle,
      @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.diData1 = diData1;
    this.diData2 = diData2;
    this.diData3 = diData3;
    this.imaLeft = imaLeft;
    this.imaRight = imaRight;
    this.ivIcon = ivIcon;
    this.line = line;
    this.rlHistory = rlHistory;
    this.rlMyinfo = rlMyinfo;
    this.rvHistory = rvHistory;
    this.titleLeft = titleLeft;
    this.titleLin = titleLin;
    this.titleRight = titleRight;
    this.tvDate = tvDate;
    this.tvHint = tvHint;
    this.tvNum = tvNum;
    this.tvRight = tvRight;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryMicroBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached, so the caller must attach it, for
    // example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryMicroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params for the
    // root from the parent's type without adding it. Attaching separately keeps the inflated view
    // itself, not the parent, as the value passed to bind.
    View root = inflater.inflate(R.layout.activity_history_micro, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryMicroBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the ID of the view that was not found.
    int id;
    // Any failed lookup breaks out of this labeled block to the error path below; a binding is
    // built only if every lookup succeeds. Lookups run in this fixed order, so if both tv_date and
    // tv_unit are missing, the error reports tv_date.
    missingId: {
      id = R.id.di_data1;
      // findViewById searches rootView and all of its descendants, so the views may sit at any
      // depth in the layout.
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

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(R.id.iv_icon);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.line;
      TextView line = rootView.findViewById(R.id.line);
      if (line == null) {
        break missingId;
      }

      id = R.id.rl_history;
      RelativeLayout rlHistory = rootView.findViewById(R.id.rl_history);
      if (rlHistory == null) {
        break missingId;
      }

      id = R.id.rl_myinfo;
      RelativeLayout rlMyinfo = rootView.findViewById(R.id.rl_myinfo);
      if (rlMyinfo == null) {
        break missingId;
      }

      id = R.id.rv_history;
      RecyclerView rvHistory = rootView.findViewById(R.id.rv_history);
      if (rvHistory == null) {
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

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(R.id.tv_date);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = rootView.findViewById(R.id.tv_hint);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = rootView.findViewById(R.id.tv_num);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = rootView.findViewById(R.id.tv_right);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(R.id.tv_time);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = rootView.findViewById(R.id.tv_unit);
      if (tvUnit == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout. Any other root type
      // fails here with a ClassCastException rather than the missing-ID error.
      return new ActivityHistoryMicroBinding((LinearLayout) rootView, diData1, diData2, diData3,
          imaLeft, imaRight, ivIcon, line, rlHistory, rlMyinfo, rvHistory, titleLeft, titleLin,
          titleRight, tvDate, tvHint, tvNum, tvRight, tvTime, tvTitle, tvUnit);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the message
    // identifies the view by its XML ID rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is returned; callers of bind and of both inflate overloads receive this
    // exception instead.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
