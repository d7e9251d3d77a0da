/*
 * Binds the fragment_temp layout: a LinearLayout root and thirteen required child views. These are
 * a CircularView, three DataItems, an ImageView, a SmartRefreshLayout, two RelativeLayouts, a
 * Button, a TempView and three TextViews. The inflate overloads create the tree and pass it to
 * bind, which callers may also use directly on a tree they inflated themselves. bind either
 * returns a binding whose fields are all non-null or throws, naming the first id it could not
 * find.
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

import androidx.viewbinding.ViewBinding;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.view.CircularView;
import com.lorretra.iband_new.view.TempView;
import com.lorretra.iband_new.view.items.DataItems;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentTempBinding implements ViewBinding {

  private final LinearLayout rootView;

  public final CircularView cvBo;

  public final DataItems diData1;

  public final DataItems diData2;

  public final DataItems diData3;

  public final ImageView ivHistory;

  public final SmartRefreshLayout refreshLayout;

  public final RelativeLayout relHistory;

  public final RelativeLayout rlMyinfo;

  public final Button tempBtSend;

  public final TempView tempView;

  public final TextView tvEmpty;

  public final TextView tvEnd;

  public final TextView tvStart;

  /**
   * Private, so bind is the single place instances come from. That guarantees each field passed
   * here was already checked for null.
   */
  private FragmentTempBinding(LinearLayout rootView, CircularView cvBo, DataItems diData1,
      DataItems diData2, DataItems diData3, ImageView ivHistory, SmartRefreshLayout refreshLayout,
      RelativeLayout relHistory, RelativeLayout rlMyinfo, Button tempBtSend, TempView tempView,
      TextView tvEmpty, TextView tvEnd, TextView tvStart) {
    this.rootView = rootView;
    this.cvBo = cvBo;
    this.diData1 = diData1;
    this.diData2 = diData2;
    this.diData3 = diData3;
    this.ivHistory = ivHistory;
    this.refreshLayout = refreshLayout;
    this.relHistory = relHistory;
    this.rlMyinfo = rlMyinfo;
    this.tempBtSend = tempBtSend;
    this.tempView = tempView;
    this.tvEmpty = tvEmpty;
    this.tvEnd = tvEnd;
    this.tvStart = tvStart;
  }

  /**
   * Returns the LinearLayout root with its concrete type, so callers can use LinearLayout methods
   * without casting.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching. The root's layout_ attributes are therefore not
   * turned into layout params until a container adds it.
   */
  public static FragmentTempBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentTempBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false here and calling addView separately keeps bind working on the layout's own
    // root. With true, the inflater would return the parent instead. A null parent combined with
    // attachToParent set to true fails at addView.
    View root = inflater.inflate(R.layout.fragment_temp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentTempBinding bind(View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Each lookup overwrites id before searching, so a break leaves id pointing at the view that
    // was absent. If temp_bt_send were the only one missing, the loop would pass cv_bo through
    // rl_myinfo and stop there.
    missingId: {
      id = R.id.cv_bo;
      // findViewById returns the first match in a search that starts at rootView and walks its
      // descendants.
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

      id = R.id.temp_bt_send;
      Button tempBtSend = rootView.findViewById(id);
      if (tempBtSend == null) {
        break missingId;
      }

      id = R.id.temp_view;
      TempView tempView = rootView.findViewById(id);
      if (tempView == null) {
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

      // Reached only when all thirteen lookups succeeded. The cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new FragmentTempBinding((LinearLayout) rootView, cvBo, diData1, diData2, diData3,
          ivHistory, refreshLayout, relHistory, rlMyinfo, tempBtSend, tempView, tvEmpty, tvEnd,
          tvStart);
    }
    // The int id is converted to its resource name so the message reads as the layout id rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
