/*
 * Binds the activity_edit_event_clock layout, holding its root LinearLayout, two LinearLayouts, a
 * TimePicker and two MarqueeTextView2 views. Both inflate overloads funnel into bind, which
 * resolves lin_event, lin_week, tp_time, tv_event and tv_week in that fixed order. The constructor
 * is private, so every instance comes from a successful bind with all five fields non-null.
 */
package com.lorretra.iband_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.view.MarqueeTextView2;

public final class ActivityEditEventClockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linEvent;

  @NonNull
  public final LinearLayout linWeek;

  @NonNull
  public final TimePicker tpTime;

  @NonNull
  public final MarqueeTextView2 tvEvent;

  @NonNull
  public final MarqueeTextView2 tvWeek;

  private ActivityEditEventClockBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linEvent, @NonNull LinearLayout linWeek, @NonNull TimePicker tpTime,
      @NonNull MarqueeTextView2 tvEvent, @NonNull MarqueeTextView2 tvWeek) {
    this.rootView = rootView;
    this.linEvent = linEvent;
    this.linWeek = linWeek;
    this.tpTime = tpTime;
    this.tvEvent = tvEvent;
    this.tvWeek = tvWeek;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditEventClockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditEventClockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_edit_event_clock, parent, false);
    if (attachToParent) {
      // Attachment happens after inflation and before bind, so bind always receives the layout's
      // own root, not parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditEventClockBinding bind(@NonNull View rootView) {
    int id;
    // A break from any null check skips the constructor call, and the shared id variable then
    // names the lookup that failed, for instance tp_time when both LinearLayouts were found.
    missingId: {
      id = R.id.lin_event;
      LinearLayout linEvent = rootView.findViewById(id);
      if (linEvent == null) {
        break missingId;
      }

      id = R.id.lin_week;
      LinearLayout linWeek = rootView.findViewById(id);
      if (linWeek == null) {
        break missingId;
      }

      id = R.id.tp_time;
      TimePicker tpTime = rootView.findViewById(id);
      if (tpTime == null) {
        break missingId;
      }

      id = R.id.tv_event;
      MarqueeTextView2 tvEvent = rootView.findViewById(id);
      if (tvEvent == null) {
        break missingId;
      }

      id = R.id.tv_week;
      MarqueeTextView2 tvWeek = rootView.findViewById(id);
      if (tvWeek == null) {
        break missingId;
      }

      // rootView itself is cast, so binding a view whose root is not a LinearLayout fails here
      // with ClassCastException even when all five children exist.
      return new ActivityEditEventClockBinding((LinearLayout) rootView, linEvent, linWeek, tpTime,
          tvEvent, tvWeek);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
