/*
 * Collects the views of the fragment_hr layout into one object with typed, non-null fields, so
 * callers can reach them without repeated lookups. Callers either call inflate, which inflates the
 * layout and hands its root to bind, or call bind on a view tree that is already inflated. bind
 * finds each of the fifteen required child IDs in a fixed order and passes them, with the root, to
 * the private constructor. An instance therefore exists only when every view was found; otherwise
 * bind throws at the first missing ID.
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
import com.lorretra.iband_new.view.HrView;
import com.lorretra.iband_new.view.items.DataItems;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentHrBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind casts the root it receives to LinearLayout
   * before it is stored here.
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
  public final HrView hrView;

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
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvStart;

  /**
   * Private, so bind is the only way to build an instance; the references are stored as given
   * because bind has already rejected any null lookup.
   */
  private FragmentHrBinding(@NonNull LinearLayout rootView, @NonNull Button btSend,
      @NonNull CircularView cvHr, @NonNull DataItems diData1, @NonNull DataItems diData2,
      @NonNull DataItems diData3, @NonNull HrView hrView, @NonNull TextView idIvFatigue,
      @NonNull ImageView ivHistory, @NonNull LinearLayout llFatugue,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout relHistory,
      @NonNull RelativeLayout rlMyinfo, @NonNull TextView tvEmpty, @NonNull TextView tvEnd,
      @NonNull TextView tvStart) {
    this.rootView = rootView;
    this.btSend = btSend;
    this.cvHr = cvHr;
    this.diData1 = diData1;
    this.diData2 = diData2;
    this.diData3 = diData3;
    this.hrView = hrView;
    this.idIvFatigue = idIvFatigue;
    this.ivHistory = ivHistory;
    this.llFatugue = llFatugue;
    this.refreshLayout = refreshLayout;
    this.relHistory = relHistory;
    this.rlMyinfo = rlMyinfo;
    this.tvEmpty = tvEmpty;
    this.tvEnd = tvEnd;
    this.tvStart = tvStart;
  }

  /**
   * Returns the LinearLayout the binding was built from, narrowing the ViewBinding return type so
   * callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no parent to be resolved
   * against and the result stays detached.
   */
  @NonNull
  public static FragmentHrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout parameters suited to it, but attachment is
    // false here: with attachToRoot true, LayoutInflater returns the parent instead of the
    // inflated root, and bind needs the root.
    View root = inflater.inflate(R.layout.fragment_hr, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then parent must be non-null because addView is
      // called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHrBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. It is set before each findViewById so that after a
    // break it still names the view that was not found.
    int id;
    // Labelled block used as the single failure exit: every null lookup breaks out to the error
    // path below, and full success returns from inside.
    missingId: {
      id = R.id.bt_send;
      // findViewById searches rootView and its descendants, and its result is cast to the declared
      // type. A view with this ID but another class therefore throws ClassCastException instead of
      // reaching the break.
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

      id = R.id.hr_view;
      HrView hrView = rootView.findViewById(id);
      if (hrView == null) {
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

      // Reached only after all fifteen lookups succeed; the cast requires the layout's root to be
      // a LinearLayout, or ClassCastException is thrown.
      return new FragmentHrBinding((LinearLayout) rootView, btSend, cvHr, diData1, diData2,
          diData3, hrView, idIvFatigue, ivHistory, llFatugue, refreshLayout, relHistory, rlMyinfo,
          tvEmpty, tvEnd, tvStart);
    }
    // Converts the stored ID to its resource name. A missing rl_myinfo, for example, yields a
    // message ending in a name of the form package:id/rl_myinfo. Only the first miss in lookup
    // order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
