/*
 * Binds the activity_history_bo layout to typed references, so callers reach its child views
 * through final fields instead of repeated lookups. Callers either inflate the layout through one
 * of the two inflate methods or pass an already inflated tree to bind. Both paths end in bind,
 * which resolves each listed child id. It throws a NullPointerException naming the first absent
 * id, and otherwise builds the object through the private constructor. The instance holds nothing
 * beyond these view references, and getRoot returns the LinearLayout at the top of the tree.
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

public final class ActivityHistoryBoBinding implements ViewBinding {
  /**
   * This is the view passed to bind, cast to LinearLayout. It is not one of the id lookups, so it
   * needs no id of its own.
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

  /**
   * Typed as TextView, so the layout must declare a TextView or a subclass under R.id.line,
   * whatever the name suggests.
   */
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

  private ActivityHistoryBoBinding(@NonNull LinearLayout rootView, @NonNull DataItems diData1,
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
  public static ActivityHistoryBoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so LayoutInflater drops the root's XML layout params and the view stays
    // detached. Use the three-argument form when a container's params matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryBoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns this layout's own root rather than the
    // parent, which bind needs. The parent still supplies layout params. Attaching is done by hand
    // below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_history_bo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Fresh inflation goes through the same lookups as an external tree, so a layout missing any
    // id fails here immediately rather than at first field use.
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryBoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: if di_data1 and di_data2 resolve but di_data3 does not, id still holds
    // R.id.di_data3 when the break runs. The exception message then ends with id/di_data3, and
    // later ids are never looked up.
    missingId: {
      id = R.id.di_data1;
      // findViewById searches rootView and its descendants and returns the first match, so with
      // duplicate ids the earlier view in the tree wins. Its generic result is cast to the
      // declared type here, so a view of another type under this id throws ClassCastException
      // before the null check.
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

      // The cast assumes the layout's root is a LinearLayout. A root of another type throws
      // ClassCastException even after all lookups pass.
      return new ActivityHistoryBoBinding((LinearLayout) rootView, diData1, diData2, diData3,
          imaLeft, imaRight, ivIcon, line, rlHistory, rlMyinfo, rvHistory, titleLeft, titleLin,
          titleRight, tvDate, tvHint, tvNum, tvRight, tvTime, tvTitle, tvUnit);
    }
    // getResourceName turns the numeric id into its package:type/entry name for a readable
    // message. The local may reuse the label's name because Java keeps labels and variables in
    // separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
