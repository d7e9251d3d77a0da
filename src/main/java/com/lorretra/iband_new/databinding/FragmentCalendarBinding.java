/*
 * Wraps the fragment_calendar layout, whose only required view is a CalendarPickerView, in a typed
 * binding. inflate builds the tree and passes it to bind, which looks up calendar_view and either
 * returns the binding or throws a NullPointerException that names the missing id.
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
import com.lorretra.iband_new.view.calendar.CalendarPickerView;

@SuppressWarnings("all")
public final class FragmentCalendarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CalendarPickerView calendarView;

  /**
   * Private; bind calls it only after the lookup succeeded, so calendarView is never null.
   */
  private FragmentCalendarBinding(@NonNull LinearLayout rootView,
      @NonNull CalendarPickerView calendarView) {
    this.rootView = rootView;
    this.calendarView = calendarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout params while inflate still returns the layout
    // root; attaching is done by addView.
    View root = inflater.inflate(R.layout.fragment_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.calendar_view;
      CalendarPickerView calendarView = rootView.findViewById(id);
      if (calendarView == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, otherwise ClassCastException is thrown.
      return new FragmentCalendarBinding((LinearLayout) rootView, calendarView);
    }
    // With one lookup, the message can only name calendar_view, in the form
    // package:id/calendar_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
