/*
 * Wraps the activity_find layout, whose LinearLayout root must contain a Button with ID bt_find;
 * inflate builds the tree and bind finds the button and stores both, or throws naming the ID when
 * the button is absent.
 */
package com.lorretra.iband_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorretra.iband_new.R;

public final class ActivityFindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btFind;

  private ActivityFindBinding(@NonNull LinearLayout rootView, @NonNull Button btFind) {
    this.rootView = rootView;
    this.btFind = btFind;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind always receives the inflated root; addView attaches it when
    // requested.
    View root = inflater.inflate(R.layout.activity_find, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFindBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bt_find;
      Button btFind = rootView.findViewById(id);
      if (btFind == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ActivityFindBinding((LinearLayout) rootView, btFind);
    }
    // Only one lookup exists, so id here is always R.id.bt_find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
