/*
 * Gives typed access to the fragment_ecg layout. inflate builds the tree and bind collects
 * fourteen required child views into final public fields: the ECG grid and trace views, three
 * DataItems, a refresh layout, and several buttons, images, text views and containers. Callers use
 * getRoot as the fragment's content and read the fields afterwards. A layout lacking any of the
 * fourteen IDs makes bind throw, so no field is ever left null.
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
import com.lorretra.iband_new.view.ecg.EcgGridView;
import com.lorretra.iband_new.view.ecg.EcgView;
import com.lorretra.iband_new.view.items.DataItems;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentEcgBinding implements ViewBinding {
  /**
   * Private and set once in the constructor; getRoot is its only accessor and returns it typed as
   * LinearLayout.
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
  public final EcgGridView ecgGridView;

  @NonNull
  public final EcgView ecgView;

  @NonNull
  public final TextView idIvFatigue;

  @NonNull
  public final ImageView ivHistory;

  @NonNull
  public final LinearLayout llFatugue;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout relHistory;

  @NonNull
  public final RelativeLayout rlMyinfo;

  @NonNull
  public final TextView text;

  private FragmentEcgBinding(@NonNull LinearLayout rootView, @NonNull Button btSend,
      @NonNull CircularView cvHr, @NonNull DataItems diData1, @NonNull DataItems diData2,
      @NonNull DataItems diData3, @NonNull EcgGridView ecgGridView, @NonNull EcgView ecgView,
      @NonNull TextView idIvFatigue, @NonNull ImageView ivHistory, @NonNull LinearLayout llFatugue,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout relHistory,
      @NonNull RelativeLayout rlMyinfo, @NonNull TextView text) {
    this.rootView = rootView;
    this.btSend = btSend;
    this.cvHr = cvHr;
    this.diData1 = diData1;
    this.diData2 = diData2;
    this.diData3 = diData3;
    this.ecgGridView = ecgGridView;
    this.ecgView = ecgView;
    this.idIvFatigue = idIvFatigue;
    this.ivHistory = ivHistory;
    this.llFatugue = llFatugue;
    this.refreshLayout = refreshLayout;
    this.relHistory = relHistory;
    this.rlMyinfo = rlMyinfo;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEcgBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, layout_ attributes on the layout's root element get no layout params
    // from a parent; they apply only once something adds the view with its own params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEcgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while a non-null parent still shapes the
    // root's layout params. Attaching happens in the next step, and it needs parent to be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_ecg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind is the single place the fields are filled, so inflating and binding an existing view
    // yield the same checks.
    return bind(root);
  }

  @NonNull
  public static FragmentEcgBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first writes its ID into id. Breaking out of this labeled block therefore
    // carries the first missing ID to the error below, and later lookups are skipped.
    missingId: {
      // findViewById searches only rootView and its descendants. IDs that FragmentGluBinding also
      // uses, such as bt_send and cv_hr, therefore resolve within this layout's own tree.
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

      id = R.id.ecgGridView;
      EcgGridView ecgGridView = rootView.findViewById(id);
      if (ecgGridView == null) {
        break missingId;
      }

      id = R.id.ecgView;
      EcgView ecgView = rootView.findViewById(id);
      if (ecgView == null) {
        break missingId;
      }

      id = R.id.id_iv_fatigue;
      TextView idIvFatigue = rootView.findViewById(id);
      if (idIvFatigue == null) {
        break missingId;
      }

      id = R.id.iv_history;
      ImageView ivHistory = rootView.findViewById(id);
      if (ivHistory == null) {
        break missingId;
      }

      id = R.id.ll_fatugue;
      LinearLayout llFatugue = rootView.findViewById(id);
      if (llFatugue == null) {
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

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // Reached only when all fourteen views were found. The root must really be a LinearLayout,
      // otherwise the cast throws ClassCastException.
      return new FragmentEcgBinding((LinearLayout) rootView, btSend, cvHr, diData1, diData2,
          diData3, ecgGridView, ecgView, idIvFatigue, ivHistory, llFatugue, refreshLayout,
          relHistory, rlMyinfo, text);
    }
    // getResourceName returns the package:type/entry form. If rl_myinfo were the first absent
    // view, the message would end in id/rl_myinfo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
