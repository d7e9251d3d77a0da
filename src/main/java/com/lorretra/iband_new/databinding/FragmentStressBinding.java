/*
 * Binds the fragment_stress layout, whose LinearLayout root holds thirteen views reached by id: a
 * Button, a CircularView, three DataItems, a StressView, an ImageView, a SmartRefreshLayout, two
 * RelativeLayouts and three TextViews. Callers either inflate through one of the two inflate
 * overloads or pass an already built tree to bind, and both paths end in the same lookup. Every
 * view is required, so a binding is returned only when all thirteen have been found, and each
 * public field then stays non-null for its lifetime.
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
import com.lorretra.iband_new.view.StressView;
import com.lorretra.iband_new.view.items.DataItems;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentStressBinding implements ViewBinding {

  private final LinearLayout rootView;

  public final Button btSend;

  public final CircularView cvHr;

  public final DataItems diData1;

  public final DataItems diData2;

  public final DataItems diData3;

  public final StressView gluView;

  public final ImageView ivHistory;

  public final SmartRefreshLayout refreshLayout;

  public final RelativeLayout relHistory;

  public final RelativeLayout rlMyinfo;

  public final TextView tvEmpty;

  public final TextView tvEnd;

  public final TextView tvStart;

  /**
   * Only bind calls this, and only after every argument has passed its null check. Argument order
   * must match the order of the fields bind finds.
   */
  private FragmentStressBinding(LinearLayout rootView, Button btSend, CircularView cvHr,
      DataItems diData1, DataItems diData2, DataItems diData3, StressView gluView,
      ImageView ivHistory, SmartRefreshLayout refreshLayout, RelativeLayout relHistory,
      RelativeLayout rlMyinfo, TextView tvEmpty, TextView tvEnd, TextView tvStart) {
    this.rootView = rootView;
    this.btSend = btSend;
    this.cvHr = cvHr;
    this.diData1 = diData1;
    this.diData2 = diData2;
    this.diData3 = diData3;
    this.gluView = gluView;
    this.ivHistory = ivHistory;
    this.refreshLayout = refreshLayout;
    this.relHistory = relHistory;
    this.rlMyinfo = rlMyinfo;
    this.tvEmpty = tvEmpty;
    this.tvEnd = tvEnd;
    this.tvStart = tvStart;
  }

  /**
   * The covariant return type spares callers a cast. Holding this binding keeps the whole inflated
   * tree reachable through rootView and the child fields.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build layout params for, so the root's own
   * layout_ attributes are not applied at this point.
   */
  public static FragmentStressBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentStressBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // A non-null parent is used only to create matching layout params. The view is added by hand
    // afterwards, so a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_stress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentStressBinding bind(View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // The lookups run in a fixed order, so when several ids are absent only the first is reported.
    // If di_data2 and tv_end were both missing, id would stop at di_data2.
    missingId: {
      id = R.id.bt_send;
      // findViewById searches rootView itself and then its descendants, and returns the first view
      // carrying the id.
      Button btSend = rootView.findViewById(id);
      if (btSend == null) {
        break missingId;
      }

      id = R.id.cv_hr;
      CircularView cvHr = rootView.findViewById(id);
      if (cvHr == null) {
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

      id = R.id.glu_view;
      StressView gluView = rootView.findViewById(id);
      if (gluView == null) {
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

      // This cast throws ClassCastException if bind was handed a root that is not a LinearLayout,
      // even when every child was found.
      return new FragmentStressBinding((LinearLayout) rootView, btSend, cvHr, diData1, diData2,
          diData3, gluView, ivHistory, refreshLayout, relHistory, rlMyinfo, tvEmpty, tvEnd,
          tvStart);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the message names
    // the missing view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
