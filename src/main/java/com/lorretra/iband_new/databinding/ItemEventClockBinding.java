/*
 * Binds the item_event_clock layout: a LinearLayout root, one Switch and three MarqueeTextView2
 * text views. The inflate overloads build the tree and pass it to bind. bind casts the root, then
 * finds sw, tv_event, tv_time and tv_week in that order, and throws naming the first ID it cannot
 * find. llView and getRoot return the same root view.
 */
package com.lorretra.iband_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.view.MarqueeTextView2;

public final class ItemEventClockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llView;

  @NonNull
  public final Switch sw;

  @NonNull
  public final MarqueeTextView2 tvEvent;

  @NonNull
  public final MarqueeTextView2 tvTime;

  @NonNull
  public final MarqueeTextView2 tvWeek;

  private ItemEventClockBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llView,
      @NonNull Switch sw, @NonNull MarqueeTextView2 tvEvent, @NonNull MarqueeTextView2 tvTime,
      @NonNull MarqueeTextView2 tvWeek) {
    this.rootView = rootView;
    this.llView = llView;
    this.sw = sw;
    this.tvEvent = tvEvent;
    this.tvTime = tvTime;
    this.tvWeek = tvWeek;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEventClockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEventClockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_event_clock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEventClockBinding bind(@NonNull View rootView) {
    // Tracks the ID currently being looked up, so the error path below reports exactly the child
    // that was missing.
    int id;
    missingId: {
      // The root serves as llView and is taken by cast before any lookup. A root of another type
      // throws ClassCastException, while a null root passes the cast but fails at the first
      // findViewById.
      LinearLayout llView = (LinearLayout) rootView;

      id = R.id.sw;
      Switch sw = rootView.findViewById(id);
      if (sw == null) {
        break missingId;
      }

      id = R.id.tv_event;
      MarqueeTextView2 tvEvent = rootView.findViewById(id);
      if (tvEvent == null) {
        break missingId;
      }

      id = R.id.tv_time;
      MarqueeTextView2 tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_week;
      MarqueeTextView2 tvWeek = rootView.findViewById(id);
      if (tvWeek == null) {
        break missingId;
      }

      return new ItemEventClockBinding((LinearLayout) rootView, llView, sw, tvEvent, tvTime,
          tvWeek);
    }
    // Only reached by a break, so id always holds a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
