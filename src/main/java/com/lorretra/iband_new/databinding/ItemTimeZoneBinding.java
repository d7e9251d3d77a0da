/*
 * Binds the item_time_zone layout. It finds an image view and a MarqueeTextView2 under a
 * LinearLayout root and exposes them as public final fields. Both inflate methods pass the
 * inflated root to bind. bind reports the first missing id by resource name instead of returning a
 * binding with a null field.
 */
package com.lorretra.iband_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.view.MarqueeTextView2;

public final class ItemTimeZoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMenuImg;

  /**
   * Looked up under the bare id tv. Any layout change must keep that exact id, or bind fails with
   * the missing-view message.
   */
  @NonNull
  public final MarqueeTextView2 tv;

  private ItemTimeZoneBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMenuImg,
      @NonNull MarqueeTextView2 tv) {
    this.rootView = rootView;
    this.ivMenuImg = ivMenuImg;
    this.tv = tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimeZoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTimeZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment happens through addView below. When
    // attachToParent is true the parent must not be null.
    View root = inflater.inflate(R.layout.item_time_zone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimeZoneBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_menu_img;
      ImageView ivMenuImg = rootView.findViewById(id);
      if (ivMenuImg == null) {
        break missingId;
      }

      id = R.id.tv;
      MarqueeTextView2 tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      // Reached only after both lookups succeed. A root that is not a LinearLayout throws
      // ClassCastException here instead of producing the missing-view message.
      return new ItemTimeZoneBinding((LinearLayout) rootView, ivMenuImg, tv);
    }
    // id is either iv_menu_img or tv, whichever lookup returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
