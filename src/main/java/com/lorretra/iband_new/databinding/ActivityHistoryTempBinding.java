/*
 * Gives typed access to the views in the activity_history_temp layout. Both inflate methods
 * inflate that layout and send the root to bind. bind resolves each required id in order and
 * passes all the views to the private constructor. A single missing view aborts binding with an
 * exception naming it, so a returned instance always has every field non-null. The view types
 * match the stress history binding except that rl_history is a RelativeLayout here.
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

public final class ActivityHistoryTempBinding implements ViewBinding {
  /**
   * Kept as the LinearLayout that bind cast the given view to. getRoot returns this same object.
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

  /**
   * Typed as RelativeLayout, unlike the LinearLayout used for the same id in the stress history
   * binding. The XML element for rl_history in this layout must be a RelativeLayout or a subclass,
   * or the lookup in bind throws ClassCastException.
   */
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
   * Only bind calls this, and only once all twenty views have been found. It just keeps the
   * references.
   */
  private ActivityHistoryTempBinding(@NonNull LinearLayout rootView, @NonNull DataItems diData1,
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
  public static ActivityHistoryTempBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the inflated root gets no layout params derived from a container. The
    // caller decides where the view goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryTempBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params can be resolved against it. Attaching
    // is done by hand below, which keeps root pointing at the inflated layout itself.
    View root = inflater.inflate(R.layout.activity_history_temp, parent, false);
    // Requesting attachment with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryTempBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in the listed order and stop at the first null. Example: if rv_history were
    // missing, the nine lookups before it succeed, id is set to R.id.rv_history, and the break
    // skips every later lookup and the return. The thrown message then names id/rv_history.
    missingId: {
      id = R.id.di_data1;
      // The generic findViewById result is cast to the declared type. A view found under this id
      // but of another class fails with ClassCastException, not the missing-view exception.
      DataItems diData1 = rootView.findViewById(id);
      if (diData1 == null) {
        break missingId;
      }

      id = R.id.di_data2;
      DataItems diData2 = rootView.findViewById(id);
      if (diData2 == null) {
        break missingId;
      }

      id = R.id.di_data3;
      DataItems diData3 = rootView.findViewById(id);
      if (diData3 == null) {
        break missingId;
      }

      id = R.id.ima_left;
      ImageView imaLeft = rootView.findViewById(id);
      if (imaLeft == null) {
        break missingId;
      }

      id = R.id.ima_right;
      ImageView imaRight = rootView.findViewById(id);
      if (imaRight == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.line;
      TextView line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.rl_history;
      RelativeLayout rlHistory = rootView.findViewById(id);
      if (rlHistory == null) {
        break missingId;
      }

      id = R.id.rl_myinfo;
      RelativeLayout rlMyinfo = rootView.findViewById(id);
      if (rlMyinfo == null) {
        break missingId;
      }

      id = R.id.rv_history;
      RecyclerView rvHistory = rootView.findViewById(id);
      if (rvHistory == null) {
        break missingId;
      }

      id = R.id.title_left;
      RelativeLayout titleLeft = rootView.findViewById(id);
      if (titleLeft == null) {
        break missingId;
      }

      id = R.id.title_lin;
      RelativeLayout titleLin = rootView.findViewById(id);
      if (titleLin == null) {
        break missingId;
      }

      id = R.id.title_right;
      RelativeLayout titleRight = rootView.findViewById(id);
      if (titleRight == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = rootView.findViewById(id);
      if (tvUnit == null) {
        break missingId;
      }

      // This cast fails with ClassCastException if the layout's root element is not a
      // LinearLayout.
      return new ActivityHistoryTempBinding((LinearLayout) rootView, diData1, diData2, diData3,
          imaLeft, imaRight, ivIcon, line, rlHistory, rlMyinfo, rvHistory, titleLeft, titleLin,
          titleRight, tvDate, tvHint, tvNum, tvRight, tvTime, tvTitle, tvUnit);
    }
    // Only reachable by a break, so id is the first missing id. It is turned into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
