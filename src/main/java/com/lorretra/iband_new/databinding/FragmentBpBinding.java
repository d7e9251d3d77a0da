/*
 * Binds the thirteen required views of the fragment_bp layout into typed final fields, including a
 * BPView that is found under the id bo_view and a CircularView found under cv_bo. inflate creates
 * the tree from the layout resource, optionally adds it to a parent, and hands it to bind. bind
 * can also wrap a tree that was inflated elsewhere. bind looks up each id in a fixed order and
 * builds the binding only when all are found; otherwise it throws a NullPointerException that
 * names the first missing id. The root must be a LinearLayout.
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
import com.lorretra.iband_new.view.BPView;
import com.lorretra.iband_new.view.CircularView;
import com.lorretra.iband_new.view.items.DataItems;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

@SuppressWarnings("all")
public final class FragmentBpBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns the same LinearLayout that was handed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as BPView, so the view under R.id.bo_view in this layout must be a BPView, or bind
   * throws ClassCastException.
   */
  @NonNull
  public final BPView boView;

  @NonNull
  public final Button bpBtSend;

  @NonNull
  public final CircularView cvBo;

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
   * Arguments are matched by position. Because there are three DataItems, two RelativeLayouts and
   * three TextViews, reordering same-typed parameters would compile but silently swap views
   * between fields.
   */
  private FragmentBpBinding(@NonNull LinearLayout rootView, @NonNull BPView boView,
      @NonNull Button bpBtSend, @NonNull CircularView cvBo, @NonNull DataItems diData1,
      @NonNull DataItems diData2, @NonNull DataItems diData3, @NonNull ImageView ivHistory,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout relHistory,
      @NonNull RelativeLayout rlMyinfo, @NonNull TextView tvEmpty, @NonNull TextView tvEnd,
      @NonNull TextView tvStart) {
    this.rootView = rootView;
    this.boView = boView;
    this.bpBtSend = bpBtSend;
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
  public static FragmentBpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: the XML root's layout_ attributes are not applied and the view is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so that inflate returns the layout
    // root that bind needs. The parent here only provides layout params.
    View root = inflater.inflate(R.layout.fragment_bp, parent, false);
    if (attachToParent) {
      // Attaching after inflation gives the same tree as letting inflate attach, but keeps the
      // root as the value passed on to bind.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBpBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Checked first, so a layout missing both bo_view and bp_bt_send reports bo_view.
      id = R.id.bo_view;
      BPView boView = rootView.findViewById(id);
      if (boView == null) {
        break missingId;
      }

      id = R.id.bp_bt_send;
      Button bpBtSend = rootView.findViewById(id);
      if (bpBtSend == null) {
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
      // findViewById searches the root and all of its descendants. The generic return is cast at
      // this assignment, so a wrong view type throws ClassCastException here.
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

      // Runs only after all thirteen lookups succeed; the cast of rootView fails with
      // ClassCastException for any root that is not a LinearLayout.
      return new FragmentBpBinding((LinearLayout) rootView, boView, bpBtSend, cvBo, diData1, diData2,
          diData3, ivHistory, refreshLayout, relHistory, rlMyinfo, tvEmpty, tvEnd, tvStart);
    }
    // Example: if every view up to rl_myinfo is found but tv_empty is not, id equals R.id.tv_empty
    // and the exception message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
