/*
 * Gives typed access to the fragment_glu layout. inflate builds the tree and hands its root to
 * bind, which finds thirteen required child views and keeps them, with the root, in final public
 * fields. These include a GluView, three DataItems, a refresh layout, and start, end and empty
 * text views. A caller attaches getRoot to the screen and works through the fields; any absent ID
 * stops bind with an exception naming it.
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
import com.lorretra.iband_new.view.CircularView;
import com.lorretra.iband_new.view.GluView;
import com.lorretra.iband_new.view.items.DataItems;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentGluBinding implements ViewBinding {
  /**
   * Only getRoot exposes the root, typed as LinearLayout to match the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btSend;

  @NonNull
  public final CircularView cvHr;

  @NonNull
  public final DataItems diData1;

  @NonNull
  public final DataItems diData2;

  @NonNull
  public final DataItems diData3;

  @NonNull
  public final GluView gluView;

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

  private FragmentGluBinding(@NonNull LinearLayout rootView, @NonNull Button btSend,
      @NonNull CircularView cvHr, @NonNull DataItems diData1, @NonNull DataItems diData2,
      @NonNull DataItems diData3, @NonNull GluView gluView, @NonNull ImageView ivHistory,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout relHistory,
      @NonNull RelativeLayout rlMyinfo, @NonNull TextView tvEmpty, @NonNull TextView tvEnd,
      @NonNull TextView tvStart) {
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

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGluBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the layout's root element gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGluBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only informs layout params, and the optional attach
    // follows. attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_glu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGluBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labeled block leaves id holding the ID that was just looked up and not
    // found, and the remaining lookups never run.
    missingId: {
      id = R.id.bt_send;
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

      // The ID is glu_view in snake_case, while the field is gluView; the lookup uses the R.id
      // name, which must match the layout.
      id = R.id.glu_view;
      GluView gluView = rootView.findViewById(id);
      if (gluView == null) {
        break missingId;
      }

      id = R.id.iv_history;
      ImageView ivHistory = rootView.findViewById(id);
      if (ivHistory == null) {
        break missingId;
      }

      // refreshLayout is a camelCase ID, unlike most here, and must be spelled the same way in the
      // layout.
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

      // Runs only after all thirteen lookups succeed. A root of another type than LinearLayout
      // throws ClassCastException here.
      return new FragmentGluBinding((LinearLayout) rootView, btSend, cvHr, diData1, diData2,
          diData3, gluView, ivHistory, refreshLayout, relHistory, rlMyinfo, tvEmpty, tvEnd,
          tvStart);
    }
    // For example, if tv_end were the first absent view, the message would end in id/tv_end.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
