/*
 * Wraps the activity_female_health_init layout: a ButtonView and three MenuItems rows, found by ID
 * and kept in final fields with the LinearLayout root. inflate produces the tree and bind
 * validates it; any lookup that returns null stops binding with a NullPointerException naming that
 * ID, so a returned binding always has all four views.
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
import com.lorretra.iband_new.view.ButtonView;
import com.lorretra.iband_new.view.items.MenuItems;

public final class ActivityFemaleHealthInitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonView btEnter;

  @NonNull
  public final MenuItems miLastTime;

  @NonNull
  public final MenuItems miMenstruationLength;

  @NonNull
  public final MenuItems miPeriodLength;

  private ActivityFemaleHealthInitBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonView btEnter, @NonNull MenuItems miLastTime,
      @NonNull MenuItems miMenstruationLength, @NonNull MenuItems miPeriodLength) {
    this.rootView = rootView;
    this.btEnter = btEnter;
    this.miLastTime = miLastTime;
    this.miMenstruationLength = miMenstruationLength;
    this.miPeriodLength = miPeriodLength;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFemaleHealthInitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFemaleHealthInitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only informs the root's layout params; attaching happens through
    // addView so bind always receives the inflated root itself.
    View root = inflater.inflate(R.layout.activity_female_health_init, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFemaleHealthInitBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the lookup so the shared error path after this block
    // knows which view was missing.
    missingId: {
      id = R.id.bt_enter;
      ButtonView btEnter = rootView.findViewById(id);
      if (btEnter == null) {
        break missingId;
      }

      id = R.id.mi_lastTime;
      MenuItems miLastTime = rootView.findViewById(id);
      if (miLastTime == null) {
        break missingId;
      }

      id = R.id.mi_menstruationLength;
      MenuItems miMenstruationLength = rootView.findViewById(id);
      if (miMenstruationLength == null) {
        break missingId;
      }

      id = R.id.mi_periodLength;
      MenuItems miPeriodLength = rootView.findViewById(id);
      if (miPeriodLength == null) {
        break missingId;
      }

      // The cast and the four non-null views are the constructor's preconditions; a root that is
      // not a LinearLayout throws ClassCastException here.
      return new ActivityFemaleHealthInitBinding((LinearLayout) rootView, btEnter, miLastTime,
          miMenstruationLength, miPeriodLength);
    }
    // For example, a layout lacking mi_periodLength reaches here with id set to
    // R.id.mi_periodLength after the first three lookups succeed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
