/*
 * Binds the thirteen required views of the fragment_bo layout, including a SmartRefreshLayout and
 * the app's own BOView, CircularView and DataItems views, into typed final fields. inflate creates
 * the tree from the layout resource, can optionally add it to a parent, and always finishes by
 * calling bind. bind searches the root and its descendants for each id in a fixed order, and
 * passes the found views to the private constructor. The first id that is not found ends the
 * search with a NullPointerException that names it. The root must be a LinearLayout.
 */
package com.lorretra.iband_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.view.BOView;
import com.lorretra.iband_new.view.CircularView;
import com.lorretra.iband_new.view.items.DataItems;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

@SuppressWarnings("all")
public final class FragmentBoBinding implements ViewBinding {
  /**
   * Private, and reachable only through getRoot, which returns this same LinearLayout that bind
   * received.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button boBtSend;

  @NonNull
  public final BOView boView;

  @NonNull
  public final CircularView cvBo;

  /**
   * diData1, diData2 and diData3 share one type, so which view lands in which field depends only
   * on the order in which bind passes them to the constructor.
   */
  @NonNull
  public final DataItems diData1;

  @NonNull
  public final DataItems diData2;

  @NonNull
  public final DataItems diData3;

  @NonNull
  public final ImageView ivHistory;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout relHistory;

  @NonNull
  public final RelativeLayout rlMyinfo;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvStart;

  /**
   * The parameter order must match the argument order in bind. Several parameters share a type
   * (three DataItems, two RelativeLayouts, three TextViews), so swapping two of them would still
   * compile but would bind views to the wrong fields.
   */
  private FragmentBoBinding(@NonNull LinearLayout rootView, @NonNull Button boBtSend,
      @NonNull BOView boView, @NonNull CircularView cvBo, @NonNull DataItems diData1,
      @NonNull DataItems diData2, @NonNull DataItems diData3, @NonNull ImageView ivHistory,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout relHistory,
      @NonNull RelativeLayout rlMyinfo, @NonNull TextView tvEmpty, @NonNull TextView tvEnd,
      @NonNull TextView tvStart) {
    this.rootView = rootView;
    this.boBtSend = boBtSend;
    this.boView = boView;
    this.cvBo = cvBo;
    this.diData1 = diData1;
    this.diData2 = diData2;
    this.diData3 = diData3;
    this.ivHistory = ivHistory;
    this.refreshLayout = refreshLayout;
    this.relHistory = relHistory;
    this.rlMyinfo = rlMyinfo;
    this.tvEmpty = tvEmpty;
    this.tvEnd = tvEnd;
    this.tvStart = tvStart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBoBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no layout params come from a container and the
    // view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, with attachToRoot false, so that the returned
    // view is the layout root and not the parent. Attaching is left to addView below.
    View root = inflater.inflate(R.layout.fragment_bo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in the order of this list, and only the first absent view is reported.
      // Example: if both tv_empty and tv_start are missing, the exception names tv_empty, and
      // tv_start is never checked.
      id = R.id.bo_bt_send;
      Button boBtSend = rootView.findViewById(id);
      if (boBtSend == null) {
        break missingId;
      }

      id = R.id.bo_view;
      BOView boView = rootView.findViewById(id);
      if (boView == null) {
        break missingId;
      }

      id = R.id.cv_bo;
      CircularView cvBo = rootView.findViewById(id);
      if (cvBo == null) {
        break missingId;
      }

      id = R.id.di_data1;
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

      id = R.id.iv_history;
      ImageView ivHistory = rootView.findViewById(id);
      if (ivHistory == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      // The generic findViewById casts to the declared type at this assignment, so a view of
      // another class under R.id.refreshLayout throws ClassCastException rather than returning
      // null.
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rel_history;
      RelativeLayout relHistory = rootView.findViewById(id);
      if (relHistory == null) {
        break missingId;
      }

      id = R.id.rl_myinfo;
      RelativeLayout rlMyinfo = rootView.findViewById(id);
      if (rlMyinfo == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_end;
      TextView tvEnd = rootView.findViewById(id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = rootView.findViewById(id);
      if (tvStart == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null. The cast throws
      // ClassCastException if the root passed to bind is not a LinearLayout.
      return new FragmentBoBinding((LinearLayout) rootView, boBtSend, boView, cvBo, diData1, diData2,
          diData3, ivHistory, refreshLayout, relHistory, rlMyinfo, tvEmpty, tvEnd, tvStart);
    }
    // id still holds the value set just before the failed lookup, so the message names exactly
    // that view, in the resource-name form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
