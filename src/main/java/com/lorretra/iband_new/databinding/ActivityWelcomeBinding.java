/*
 * Binds the activity_welcome layout, whose root is a RelativeLayout, to an OK button, a page
 * indicator and a ViewPager. Inflating passes the root to bind. bind finds the three views in
 * order and throws on the first one missing, so an instance never holds a null view.
 */
package com.lorretra.iband_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.lorretra.iband_new.R;
import com.rd.PageIndicatorView;

public final class ActivityWelcomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btOk;

  @NonNull
  public final PageIndicatorView pivDots;

  @NonNull
  public final ViewPager vpView;

  private ActivityWelcomeBinding(@NonNull RelativeLayout rootView, @NonNull Button btOk,
      @NonNull PageIndicatorView pivDots, @NonNull ViewPager vpView) {
    this.rootView = rootView;
    this.btOk = btOk;
    this.pivDots = pivDots;
    this.vpView = vpView;
  }

  /**
   * Returns the root typed as RelativeLayout, which is narrower than the View that ViewBinding
   * declares.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The view is attached below when attachToParent
    // is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeBinding bind(@NonNull View rootView) {
    int id;
    // id always names the view currently being searched, ready for the error message.
    missingId: {
      id = R.id.bt_ok;
      Button btOk = rootView.findViewById(id);
      if (btOk == null) {
        break missingId;
      }

      id = R.id.piv_dots;
      PageIndicatorView pivDots = rootView.findViewById(id);
      if (pivDots == null) {
        break missingId;
      }

      id = R.id.vp_view;
      ViewPager vpView = rootView.findViewById(id);
      if (vpView == null) {
        break missingId;
      }

      // Here the root is cast to RelativeLayout, not LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityWelcomeBinding((RelativeLayout) rootView, btOk, pivDots, vpView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
