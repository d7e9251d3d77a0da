/*
 * Wraps the views of the activity_event_clock layout: inflate builds the view tree and passes its
 * root to bind, which looks up the single SwipeRecyclerView by ID and keeps it with the root in
 * final fields. Callers use getRoot for the content view and srv for the list.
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
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class ActivityEventClockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwipeRecyclerView srv;

  private ActivityEventClockBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRecyclerView srv) {
    this.rootView = rootView;
    this.srv = srv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEventClockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEventClockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // done below, so passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_event_clock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEventClockBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.srv;
      SwipeRecyclerView srv = rootView.findViewById(id);
      if (srv == null) {
        break missingId;
      }

      return new ActivityEventClockBinding((LinearLayout) rootView, srv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
