/*
 * Binds the activity_watch_type4 layout, a LinearLayout root, to its tab indicator and dial pager
 * fields. Inflating hands the root to bind, which checks both ids in order and throws on the first
 * one absent, so a built binding always holds both views.
 */
package com.lorretra.iband_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.activity.setting.watchtype.view.tab.MagicIndicator;
import com.lorretra.iband_new.view.WatchType4ViewPager;

public final class ActivityWatchType4Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MagicIndicator tab;

  @NonNull
  public final WatchType4ViewPager vpDial;

  private ActivityWatchType4Binding(@NonNull LinearLayout rootView, @NonNull MagicIndicator tab,
      @NonNull WatchType4ViewPager vpDial) {
    this.rootView = rootView;
    this.tab = tab;
    this.vpDial = vpDial;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWatchType4Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWatchType4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_watch_type4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWatchType4Binding bind(@NonNull View rootView) {
    int id;
    // Lookups run tab then vp_dial. If tab is missing, vp_dial is never searched and the message
    // names tab.
    missingId: {
      id = R.id.tab;
      MagicIndicator tab = rootView.findViewById(id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.vp_dial;
      WatchType4ViewPager vpDial = rootView.findViewById(id);
      if (vpDial == null) {
        break missingId;
      }

      // The root is cast, not checked, so a root that is not a LinearLayout throws
      // ClassCastException.
      return new ActivityWatchType4Binding((LinearLayout) rootView, tab, vpDial);
    }
    // Labels and local variables live in separate namespaces, so this local can share the block's
    // label name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
