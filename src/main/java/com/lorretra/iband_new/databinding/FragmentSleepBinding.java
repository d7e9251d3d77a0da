/*
 * Wraps the fragment_sleep layout: it inflates or accepts its view tree and exposes sixteen
 * required children as final fields next to a LinearLayout root. Control runs from either inflate
 * method into bind. bind checks the children one by one in a fixed order and only then calls the
 * private constructor. A lookup that returns null stops the sequence and throws an exception that
 * names that resource, so a binding never holds a null view.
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
import com.lorretra.iband_new.view.ChartView;
import com.lorretra.iband_new.view.CircularView;
import com.lorretra.iband_new.view.items.DataItems;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentSleepBinding implements ViewBinding {
  /**
   * Private root; getRoot hands out this same instance, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so any widget class carrying chart_no_data_view_1 passes the lookup; the
   * same holds for the other three chart_no_data_view fields.
   */
  @NonNull
  public final View chartNoDataView1;

  @NonNull
  public final View chartNoDataView2;

  @NonNull
  public final View chartNoDataView3;

  @NonNull
  public final View chartNoDataView4;

  /**
   * Declared as ChartView, so the view under chart_sleep must be that class or a subclass, or bind
   * fails with ClassCastException.
   */
  @NonNull
  public final ChartView chartSleep;

  @NonNull
  public final CircularView cvSleep;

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
  public final TextView tvTimeEnd;

  @NonNull
  public final TextView tvTimeStart;

  /**
   * Reachable only from bind, which has confirmed every argument non-null; nothing else validates
   * them.
   */
  private FragmentSleepBinding(@NonNull LinearLayout rootView, @NonNull View chartNoDataView1,
      @NonNull View chartNoDataView2, @NonNull View chartNoDataView3,
      @NonNull View chartNoDataView4, @NonNull ChartView chartSleep, @NonNull CircularView cvSleep,
      @NonNull DataItems diData1, @NonNull DataItems diData2, @NonNull DataItems diData3,
      @NonNull ImageView ivHistory, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RelativeLayout relHistory, @NonNull RelativeLayout rlMyinfo,
      @NonNull TextView tvEmpty, @NonNull TextView tvTimeEnd, @NonNull TextView tvTimeStart) {
    this.rootView = rootView;
    this.chartNoDataView1 = chartNoDataView1;
    this.chartNoDataView2 = chartNoDataView2;
    this.chartNoDataView3 = chartNoDataView3;
    this.chartNoDataView4 = chartNoDataView4;
    this.chartSleep = chartSleep;
    this.cvSleep = cvSleep;
    this.diData1 = diData1;
    this.diData2 = diData2;
    this.diData3 = diData3;
    this.ivHistory = ivHistory;
    this.refreshLayout = refreshLayout;
    this.relHistory = relHistory;
    this.rlMyinfo = rlMyinfo;
    this.tvEmpty = tvEmpty;
    this.tvTimeEnd = tvTimeEnd;
    this.tvTimeStart = tvTimeStart;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower LinearLayout type, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment; the root's layout_ attributes then cannot be
   * resolved against any parent.
   */
  @NonNull
  public static FragmentSleepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSleepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps the returned view as the layout's root;
    // with attachToRoot true the inflater would return the parent, and bind would then search the
    // wrong tree.
    View root = inflater.inflate(R.layout.fragment_sleep, parent, false);
    if (attachToParent) {
      // addView is called on parent directly, so attachToParent may be true only when a parent was
      // given.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSleepBinding bind(@NonNull View rootView) {
    // Always holds the ID most recently looked up, so after a break it identifies the first view
    // that was absent.
    int id;
    // Labelled block with one exit per failed lookup; a break skips the constructor and drops to
    // the exception code after the block.
    missingId: {
      id = R.id.chart_no_data_view_1;
      // findViewById searches rootView and its whole subtree; if two descendants share this ID,
      // whichever the search reaches first is used.
      View chartNoDataView1 = rootView.findViewById(id);
      if (chartNoDataView1 == null) {
        break missingId;
      }

      id = R.id.chart_no_data_view_2;
      View chartNoDataView2 = rootView.findViewById(id);
      if (chartNoDataView2 == null) {
        break missingId;
      }

      id = R.id.chart_no_data_view_3;
      View chartNoDataView3 = rootView.findViewById(id);
      if (chartNoDataView3 == null) {
        break missingId;
      }

      id = R.id.chart_no_data_view_4;
      View chartNoDataView4 = rootView.findViewById(id);
      if (chartNoDataView4 == null) {
        break missingId;
      }

      id = R.id.chart_sleep;
      ChartView chartSleep = rootView.findViewById(id);
      if (chartSleep == null) {
        break missingId;
      }

      id = R.id.cv_sleep;
      CircularView cvSleep = rootView.findViewById(id);
      if (cvSleep == null) {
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

      id = R.id.tv_empty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_time_end;
      TextView tvTimeEnd = rootView.findViewById(id);
      if (tvTimeEnd == null) {
        break missingId;
      }

      id = R.id.tv_time_start;
      TextView tvTimeStart = rootView.findViewById(id);
      if (tvTimeStart == null) {
        break missingId;
      }

      // Runs only when all sixteen lookups succeed; it also requires the root view to be a
      // LinearLayout, otherwise the cast throws.
      return new FragmentSleepBinding((LinearLayout) rootView, chartNoDataView1, chartNoDataView2,
          chartNoDataView3, chartNoDataView4, chartSleep, cvSleep, diData1, diData2, diData3,
          ivHistory, refreshLayout, relHistory, rlMyinfo, tvEmpty, tvTimeEnd, tvTimeStart);
    }
    // The message carries the resource name of the stored ID, for example one ending in
    // package:id/tv_time_start when that view is the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
