/*
 * Binds the activity_watch_type_3 layout, whose root is a LinearLayout, to four typed child-view
 * fields. Either inflate overload builds the tree and passes its root to bind. bind finds each
 * child by id and either builds the binding or throws, naming the first id it could not find, so
 * every field is non-null once an instance exists.
 */
package com.lorretra.iband_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.view.watchtype.StrapView;
import com.lorretra.iband_new.view.watchtype.WatchMain2View;

public final class ActivityWatchType3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final WatchMain2View watchMainView;

  @NonNull
  public final StrapView watchbandView;

  private ActivityWatchType3Binding(@NonNull LinearLayout rootView, @NonNull Button button,
      @NonNull RecyclerView rvHistory, @NonNull WatchMain2View watchMainView,
      @NonNull StrapView watchbandView) {
    this.rootView = rootView;
    this.button = button;
    this.rvHistory = rvHistory;
    this.watchMainView = watchMainView;
    this.watchbandView = watchbandView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWatchType3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWatchType3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets its layout params. Attaching happens below, and
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_watch_type_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWatchType3Binding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a null result that breaks out of this labelled block leaves
    // id holding the missing view's id.
    missingId: {
      id = R.id.button;
      Button button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.rv_history;
      RecyclerView rvHistory = rootView.findViewById(id);
      if (rvHistory == null) {
        break missingId;
      }

      id = R.id.watchMainView;
      WatchMain2View watchMainView = rootView.findViewById(id);
      if (watchMainView == null) {
        break missingId;
      }

      id = R.id.watchbandView;
      StrapView watchbandView = rootView.findViewById(id);
      if (watchbandView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ActivityWatchType3Binding((LinearLayout) rootView, button, rvHistory,
          watchMainView, watchbandView);
    }
    // For example, if button is found but rv_history is not, id is R.id.rv_history here, and its
    // full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
