/*
 * Collects the step screen's eighteen child views into typed final fields, including the app's own
 * CircularView, DataItems, stepView and MarqueeTextView widgets and a SmartRefreshLayout from the
 * SmartRefresh library. Both inflate methods end in bind, which searches the root and its
 * descendants for each id in a fixed order and throws on the first one it cannot find, naming it
 * by resource name. bind calls the private constructor only when every view is present, so a
 * created instance holds no null views. getRoot gives back the top LinearLayout.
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
import androidx.viewbinding.ViewBinding;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.view.CircularView;
import com.lorretra.iband_new.view.MarqueeTextView;
import com.lorretra.iband_new.view.items.DataItems;
import com.lorretra.iband_new.view.stepView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentStepBinding implements ViewBinding {
  /**
   * Outermost view. Because bind casts to LinearLayout, the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout containerStepDataAnalysis;

  @NonNull
  public final CircularView cvStep;

  /**
   * diData1, diData2 and diData3 share the DataItems type and are told apart only by their ids,
   * di_data1 to di_data3.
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
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivMenu;

  /**
   * Typed as SmartRefreshLayout, so the view with id refreshLayout must be of that class. Unlike
   * most ids here, this id is written in camel case.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout relHistory;

  @NonNull
  public final RelativeLayout relRun;

  @NonNull
  public final RelativeLayout relSport;

  @NonNull
  public final RelativeLayout rlMyinfo;

  /**
   * Its type is the class named stepView, spelled the same as the field. The constructor and bind
   * refer to that class by its full package name.
   */
  @NonNull
  public final stepView stepView;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final MarqueeTextView tvStepDataAnalysis;

  /**
   * Private and unchecked: it relies on bind to have found every view before it is called.
   */
  private FragmentStepBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout containerStepDataAnalysis, @NonNull CircularView cvStep,
      @NonNull DataItems diData1, @NonNull DataItems diData2, @NonNull DataItems diData3,
      @NonNull ImageView ivHistory, @NonNull ImageView ivIcon, @NonNull ImageView ivMenu,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout relHistory,
      @NonNull RelativeLayout relRun, @NonNull RelativeLayout relSport,
      @NonNull RelativeLayout rlMyinfo, @NonNull com.lorretra.iband_new.view.stepView stepView,
      @NonNull TextView tvEmpty, @NonNull TextView tvEnd, @NonNull TextView tvStart,
      @NonNull MarqueeTextView tvStepDataAnalysis) {
    this.rootView = rootView;
    this.containerStepDataAnalysis = containerStepDataAnalysis;
    this.cvStep = cvStep;
    this.diData1 = diData1;
    this.diData2 = diData2;
    this.diData3 = diData3;
    this.ivHistory = ivHistory;
    this.ivIcon = ivIcon;
    this.ivMenu = ivMenu;
    this.refreshLayout = refreshLayout;
    this.relHistory = relHistory;
    this.relRun = relRun;
    this.relSport = relSport;
    this.rlMyinfo = rlMyinfo;
    this.stepView = stepView;
    this.tvEmpty = tvEmpty;
    this.tvEnd = tvEnd;
    this.tvStart = tvStart;
    this.tvStepDataAnalysis = tvStepDataAnalysis;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects; parent
    // only supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_step, parent, false);
    // parent must be non-null here, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStepBinding bind(@NonNull View rootView) {
    int id;
    // Any break from this block skips the return and falls through to the exception below, with id
    // still set.
    missingId: {
      id = R.id.container_step_data_analysis;
      RelativeLayout containerStepDataAnalysis = rootView.findViewById(id);
      if (containerStepDataAnalysis == null) {
        break missingId;
      }

      id = R.id.cv_step;
      CircularView cvStep = rootView.findViewById(id);
      if (cvStep == null) {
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

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_menu;
      ImageView ivMenu = rootView.findViewById(id);
      if (ivMenu == null) {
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

      id = R.id.rel_run;
      RelativeLayout relRun = rootView.findViewById(id);
      if (relRun == null) {
        break missingId;
      }

      id = R.id.rel_sport;
      RelativeLayout relSport = rootView.findViewById(id);
      if (relSport == null) {
        break missingId;
      }

      id = R.id.rl_myinfo;
      RelativeLayout rlMyinfo = rootView.findViewById(id);
      if (rlMyinfo == null) {
        break missingId;
      }

      // The widget under step_view must be of the stepView class, or the assignment throws a
      // ClassCastException.
      id = R.id.step_view;
      com.lorretra.iband_new.view.stepView stepView = rootView.findViewById(id);
      if (stepView == null) {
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

      id = R.id.tv_step_data_analysis;
      MarqueeTextView tvStepDataAnalysis = rootView.findViewById(id);
      if (tvStepDataAnalysis == null) {
        break missingId;
      }

      // Reached only when all eighteen views have been found. The LinearLayout cast is the final
      // requirement on the layout.
      return new FragmentStepBinding((LinearLayout) rootView, containerStepDataAnalysis, cvStep,
          diData1, diData2, diData3, ivHistory, ivIcon, ivMenu, refreshLayout, relHistory, relRun,
          relSport, rlMyinfo, stepView, tvEmpty, tvEnd, tvStart, tvStepDataAnalysis);
    }
    // Converts the failing numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown during bind, so a layout that has lost one of these ids fails at once rather than at
    // the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
