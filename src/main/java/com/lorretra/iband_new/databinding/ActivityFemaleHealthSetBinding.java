/*
 * Provides typed access to the activity_female_health_set layout, which uses the same three
 * MenuItems IDs as the init layout's binding but has no button. inflate builds the tree and bind
 * looks up the rows in order, returning a binding only when all three exist under the LinearLayout
 * root.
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

public final class ActivityFemaleHealthSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MenuItems miLastTime;

  @NonNull
  public final MenuItems miMenstruationLength;

  @NonNull
  public final MenuItems miPeriodLength;

  private ActivityFemaleHealthSetBinding(@NonNull LinearLayout rootView,
      @NonNull MenuItems miLastTime, @NonNull MenuItems miMenstruationLength,
      @NonNull MenuItems miPeriodLength) {
    this.rootView = rootView;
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
  public static ActivityFemaleHealthSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFemaleHealthSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below rather than the inflater, so the returned root is always
    // the inflated layout; a true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_female_health_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFemaleHealthSetBinding bind(@NonNull View rootView) {
    int id;
    // On the first null lookup, control leaves the block with id still set to that view's ID.
    missingId: {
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

      return new ActivityFemaleHealthSetBinding((LinearLayout) rootView, miLastTime,
          miMenstruationLength, miPeriodLength);
    }
    // Converts the failing ID into its resource name so the message shows e.g.
    // mi_menstruationLength instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
