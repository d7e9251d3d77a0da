/*
 * Binds the item_clock layout, whose root is a RelativeLayout, to six typed child fields: an
 * image, a LinearLayout, plain TextViews and a MarqueeTextView2. The inflate overloads create the
 * tree and pass it to bind, which looks up the children in a fixed order and stops at the first
 * one that is missing. A finished binding holds only references, so callers update the row through
 * these fields and get the root view from getRoot.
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
import com.lorretra.iband_new.view.MarqueeTextView2;

public final class ItemClockBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivMenuImg;

  @NonNull
  public final LinearLayout linTime12;

  @NonNull
  public final TextView line;

  @NonNull
  public final MarqueeTextView2 tvClockHint;

  @NonNull
  public final TextView tvClockTime;

  @NonNull
  public final TextView tvClockTime12;

  private ItemClockBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivMenuImg,
      @NonNull LinearLayout linTime12, @NonNull TextView line,
      @NonNull MarqueeTextView2 tvClockHint, @NonNull TextView tvClockTime,
      @NonNull TextView tvClockTime12) {
    this.rootView = rootView;
    this.ivMenuImg = ivMenuImg;
    this.linTime12 = linTime12;
    this.line = line;
    this.tvClockHint = tvClockHint;
    this.tvClockTime = tvClockTime;
    this.tvClockTime12 = tvClockTime12;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClockBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root is created without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only shapes the layout params here; the actual attach is the separate addView call,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_clock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClockBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookups run top to bottom, so if several ids are absent only the first is named, e.g. with
    // both tv_clock_hint and tv_clock_time missing the message names tv_clock_hint.
    missingId: {
      id = R.id.iv_menu_img;
      ImageView ivMenuImg = rootView.findViewById(id);
      if (ivMenuImg == null) {
        break missingId;
      }

      id = R.id.lin_time_12;
      LinearLayout linTime12 = rootView.findViewById(id);
      if (linTime12 == null) {
        break missingId;
      }

      // The assignment checks the found view's type, so the layout element with id line must be a
      // TextView or a subclass of it, or a ClassCastException is thrown.
      id = R.id.line;
      TextView line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_clock_hint;
      // The hint field is the custom MarqueeTextView2, so the layout must declare that class at
      // this id.
      MarqueeTextView2 tvClockHint = rootView.findViewById(id);
      if (tvClockHint == null) {
        break missingId;
      }

      id = R.id.tv_clock_time;
      TextView tvClockTime = rootView.findViewById(id);
      if (tvClockTime == null) {
        break missingId;
      }

      id = R.id.tv_clock_time_12;
      TextView tvClockTime12 = rootView.findViewById(id);
      if (tvClockTime12 == null) {
        break missingId;
      }

      // All six lookups have succeeded at this point; the root must itself be a RelativeLayout for
      // this cast.
      return new ItemClockBinding((RelativeLayout) rootView, ivMenuImg, linTime12, line, tvClockHint,
          tvClockTime, tvClockTime12);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
