/*
 * Binds the activity_light layout to seven typed fields: a LinearLayout, two MenuTextItems, three
 * RadioButtons and a RadioGroup. Construction goes only through bind, reached directly or from
 * either inflate overload. bind looks up every child by id and either returns a complete binding
 * or throws NullPointerException naming the first id it could not find.
 */
package com.lorretra.iband_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.view.items.MenuTextItems;

public final class ActivityLightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linBrightness;

  @NonNull
  public final MenuTextItems menuLight;

  @NonNull
  public final MenuTextItems menuLightTime;

  @NonNull
  public final RadioButton rbCenter;

  @NonNull
  public final RadioButton rbLeft;

  @NonNull
  public final RadioButton rbRight;

  @NonNull
  public final RadioGroup rgLight;

  /**
   * Private; bind supplies each argument only after it has checked that argument for null.
   */
  private ActivityLightBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linBrightness, @NonNull MenuTextItems menuLight,
      @NonNull MenuTextItems menuLightTime, @NonNull RadioButton rbCenter,
      @NonNull RadioButton rbLeft, @NonNull RadioButton rbRight, @NonNull RadioGroup rgLight) {
    this.rootView = rootView;
    this.linBrightness = linBrightness;
    this.menuLight = menuLight;
    this.menuLightTime = menuLightTime;
    this.rbCenter = rbCenter;
    this.rbLeft = rbLeft;
    this.rbRight = rbRight;
    this.rgLight = rgLight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so the inflater can build layout params for the root. Attaching is done
    // by hand below, and asking for it with a null parent calls addView on null.
    View root = inflater.inflate(R.layout.activity_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLightBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.lin_brightness;
      LinearLayout linBrightness = (LinearLayout) rootView.findViewById(id);
      if (linBrightness == null) {
        break missingId;
      }

      id = R.id.menu_light;
      // Both menu_light and menu_light_time are cast to MenuTextItems. If the two ids were swapped
      // in the layout, the casts would still succeed and the fields would point at each other's
      // views.
      MenuTextItems menuLight = (MenuTextItems) rootView.findViewById(id);
      if (menuLight == null) {
        break missingId;
      }

      id = R.id.menu_light_time;
      MenuTextItems menuLightTime = (MenuTextItems) rootView.findViewById(id);
      if (menuLightTime == null) {
        break missingId;
      }

      id = R.id.rb_center;
      // The radio buttons are checked before their group, in this order. With both rb_left and
      // rg_light absent, the break happens at rb_left and the message names only that id.
      RadioButton rbCenter = (RadioButton) rootView.findViewById(id);
      if (rbCenter == null) {
        break missingId;
      }

      id = R.id.rb_left;
      RadioButton rbLeft = (RadioButton) rootView.findViewById(id);
      if (rbLeft == null) {
        break missingId;
      }

      id = R.id.rb_right;
      RadioButton rbRight = (RadioButton) rootView.findViewById(id);
      if (rbRight == null) {
        break missingId;
      }

      id = R.id.rg_light;
      RadioGroup rgLight = (RadioGroup) rootView.findViewById(id);
      if (rgLight == null) {
        break missingId;
      }

      // All seven lookups succeeded by this point. The root cast is the last check that can still
      // fail.
      return new ActivityLightBinding((LinearLayout) rootView, linBrightness, menuLight,
          menuLightTime, rbCenter, rbLeft, rbRight, rgLight);
    }
    // The message is built from whichever id was assigned last before the break, resolved to its
    // package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
