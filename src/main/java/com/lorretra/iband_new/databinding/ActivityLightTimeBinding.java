/*
 * Binds the activity_light_time layout, whose LinearLayout root has a single required child: a
 * MenuItems view under menu_light_time. Both inflate overloads build the tree and pass it to bind.
 * bind either returns the binding or throws NullPointerException naming that id.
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
import com.lorretra.iband_new.view.items.MenuItems;

public final class ActivityLightTimeBinding implements ViewBinding {
  /**
   * bind casts its argument to LinearLayout, so the layout root must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MenuItems menuLightTime;

  private ActivityLightTimeBinding(@NonNull LinearLayout rootView,
      @NonNull MenuItems menuLightTime) {
    this.rootView = rootView;
    this.menuLightTime = menuLightTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLightTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLightTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with attachToRoot false so the root receives layout params from parent. The
    // manual addView below runs only when attachToParent is true, and then parent must not be
    // null.
    View root = inflater.inflate(R.layout.activity_light_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLightTimeBinding bind(@NonNull View rootView) {
    // Looks up the required view; if it is missing, it is reported by its id.
    int id;
    missingId: {
      id = R.id.menu_light_time;
      // The cast requires the view under this id to be a MenuItems. A view of another class there
      // throws ClassCastException, not the missing-id message.
      MenuItems menuLightTime = (MenuItems) rootView.findViewById(id);
      if (menuLightTime == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast even though the child lookup succeeded.
      return new ActivityLightTimeBinding((LinearLayout) rootView, menuLightTime);
    }
    // Only one lookup can fail, so id here is always R.id.menu_light_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
