/*
 * Binds the activity_main layout, exposing sixteen child views as typed fields under a
 * LinearLayout root. Besides platform widgets and layouts these include BatteryMainView,
 * MyViewPager, MarqueeTextView, MarqueeTextView2 and the PageIndicatorView from com.rd. Both
 * inflate overloads build the tree and pass it to bind. bind resolves every child by id in a fixed
 * order and hands them to the private constructor. The first id not found stops the process with a
 * NullPointerException naming it, so a returned binding never carries a null field.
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
import com.lorretra.iband_new.view.BatteryMainView;
import com.lorretra.iband_new.view.MarqueeTextView;
import com.lorretra.iband_new.view.MarqueeTextView2;
import com.lorretra.iband_new.view.MyViewPager;
import com.rd.PageIndicatorView;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Root of the tree. bind casts its argument to LinearLayout, so a layout whose top element is of
   * another class fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BatteryMainView batteryView;

  @NonNull
  public final ImageView imaLeft;

  @NonNull
  public final ImageView imaRight;

  @NonNull
  public final ImageView ivWeather;

  @NonNull
  public final LinearLayout llWeather;

  @NonNull
  public final MyViewPager mViewPager;

  @NonNull
  public final PageIndicatorView pivDots;

  @NonNull
  public final RelativeLayout rlMyinfo;

  @NonNull
  public final RelativeLayout titleLeft;

  @NonNull
  public final LinearLayout titleLin;

  @NonNull
  public final RelativeLayout titleRight;

  @NonNull
  public final MarqueeTextView tvAddr;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final MarqueeTextView2 tvSync;

  @NonNull
  public final TextView tvTempetature;

  @NonNull
  public final MarqueeTextView2 tvTitle;

  /**
   * Private and fed only by bind, which null-checks all sixteen children before calling it. The
   * argument order must match the order used in that final call.
   */
  private ActivityMainBinding(@NonNull LinearLayout rootView,
      @NonNull BatteryMainView batteryView, @NonNull ImageView imaLeft, @NonNull ImageView imaRight,
      @NonNull ImageView ivWeather, @NonNull LinearLayout llWeather,
      @NonNull MyViewPager mViewPager, @NonNull PageIndicatorView pivDots,
      @NonNull RelativeLayout rlMyinfo, @NonNull RelativeLayout titleLeft,
      @NonNull LinearLayout titleLin, @NonNull RelativeLayout titleRight,
      @NonNull MarqueeTextView tvAddr, @NonNull TextView tvRight, @NonNull MarqueeTextView2 tvSync,
      @NonNull TextView tvTempetature, @NonNull MarqueeTextView2 tvTitle) {
    this.rootView = rootView;
    this.batteryView = batteryView;
    this.imaLeft = imaLeft;
    this.imaRight = imaRight;
    this.ivWeather = ivWeather;
    this.llWeather = llWeather;
    this.mViewPager = mViewPager;
    this.pivDots = pivDots;
    this.rlMyinfo = rlMyinfo;
    this.titleLeft = titleLeft;
    this.titleLin = titleLin;
    this.titleRight = titleRight;
    this.tvAddr = tvAddr;
    this.tvRight = tvRight;
    this.tvSync = tvSync;
    this.tvTempetature = tvTempetature;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching. The caller is then responsible for
    // placing getRoot() into a window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that parent only supplies layout params. The real
    // attach is the explicit addView below, taken only when attachToParent is true and therefore
    // needing a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.batteryView;
      // findViewById searches the root and all of its descendants. A view found under an id but of
      // the wrong class throws ClassCastException at the cast, bypassing the missing-id message.
      BatteryMainView batteryView = (BatteryMainView) rootView.findViewById(id);
      if (batteryView == null) {
        break missingId;
      }

      id = R.id.ima_left;
      ImageView imaLeft = (ImageView) rootView.findViewById(id);
      if (imaLeft == null) {
        break missingId;
      }

      id = R.id.ima_right;
      ImageView imaRight = (ImageView) rootView.findViewById(id);
      if (imaRight == null) {
        break missingId;
      }

      id = R.id.iv_weather;
      ImageView ivWeather = (ImageView) rootView.findViewById(id);
      if (ivWeather == null) {
        break missingId;
      }

      id = R.id.ll_weather;
      LinearLayout llWeather = (LinearLayout) rootView.findViewById(id);
      if (llWeather == null) {
        break missingId;
      }

      // The cast needs the view under m_view_pager to be a MyViewPager or a subclass of it.
      id = R.id.m_view_pager;
      MyViewPager mViewPager = (MyViewPager) rootView.findViewById(id);
      if (mViewPager == null) {
        break missingId;
      }

      id = R.id.piv_dots;
      // PageIndicatorView comes from the com.rd package, so the layout must declare that class or
      // a subclass under piv_dots for this cast to pass.
      PageIndicatorView pivDots = (PageIndicatorView) rootView.findViewById(id);
      if (pivDots == null) {
        break missingId;
      }

      id = R.id.rl_myinfo;
      RelativeLayout rlMyinfo = (RelativeLayout) rootView.findViewById(id);
      if (rlMyinfo == null) {
        break missingId;
      }

      id = R.id.title_left;
      RelativeLayout titleLeft = (RelativeLayout) rootView.findViewById(id);
      if (titleLeft == null) {
        break missingId;
      }

      id = R.id.title_lin;
      LinearLayout titleLin = (LinearLayout) rootView.findViewById(id);
      if (titleLin == null) {
        break missingId;
      }

      id = R.id.title_right;
      RelativeLayout titleRight = (RelativeLayout) rootView.findViewById(id);
      if (titleRight == null) {
        break missingId;
      }

      id = R.id.tv_addr;
      // tv_addr is cast to MarqueeTextView, while tv_sync and tv_title below use MarqueeTextView2.
      // Swapping the view classes in the layout would make these casts throw ClassCastException.
      MarqueeTextView tvAddr = (MarqueeTextView) rootView.findViewById(id);
      if (tvAddr == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = (TextView) rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_sync;
      MarqueeTextView2 tvSync = (MarqueeTextView2) rootView.findViewById(id);
      if (tvSync == null) {
        break missingId;
      }

      id = R.id.tv_tempetature;
      // The field keeps the tvTempetature spelling taken from the tv_tempetature id. Renaming one
      // without the other breaks this lookup or callers of the field.
      TextView tvTempetature = (TextView) rootView.findViewById(id);
      if (tvTempetature == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MarqueeTextView2 tvTitle = (MarqueeTextView2) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeeded. The root cast is the last step that can
      // still throw.
      return new ActivityMainBinding((LinearLayout) rootView, batteryView, imaLeft, imaRight,
          ivWeather, llWeather, mViewPager, pivDots, rlMyinfo, titleLeft, titleLin, titleRight,
          tvAddr, tvRight, tvSync, tvTempetature, tvTitle);
    }
    // Lookups run in a fixed order from batteryView to tv_title. If, say, ll_weather and tv_title
    // are both missing, the break comes at ll_weather, so id equals R.id.ll_weather and only that
    // name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
