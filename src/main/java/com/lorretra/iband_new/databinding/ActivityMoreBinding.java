/*
 * Binds the activity_more layout, exposing thirteen children of a LinearLayout root as typed
 * fields: eleven MenuItems, one MoreItems and a ScrollView. Both inflate overloads create the tree
 * and delegate to bind. bind looks each child up by id in a fixed order and passes them to the
 * private constructor. The first absent id ends the process with a NullPointerException that names
 * it.
 */
package com.lorretra.iband_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.view.items.MenuItems;
import com.lorretra.iband_new.view.items.MoreItems;

public final class ActivityMoreBinding implements ViewBinding {
  /**
   * bind casts its argument to LinearLayout, so the layout's top element must be of that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MenuItems menuClean;

  @NonNull
  public final MenuItems menuDataExport;

  @NonNull
  public final MenuItems menuFemaleHealth;

  @NonNull
  public final MenuItems menuReconnection;

  @NonNull
  public final MenuItems menuReset;

  @NonNull
  public final MenuItems menuTarget;

  @NonNull
  public final MenuItems menuTime;

  @NonNull
  public final MenuItems menuTimeZone;

  @NonNull
  public final MenuItems menuUnit;

  @NonNull
  public final MenuItems menuView;

  @NonNull
  public final MenuItems menuWindowSelect;

  @NonNull
  public final MoreItems miPower;

  @NonNull
  public final ScrollView svMenu;

  /**
   * Only bind calls this, after every lookup has returned non-null. The argument order matches the
   * order of the final call in bind.
   */
  private ActivityMoreBinding(@NonNull LinearLayout rootView, @NonNull MenuItems menuClean,
      @NonNull MenuItems menuDataExport, @NonNull MenuItems menuFemaleHealth,
      @NonNull MenuItems menuReconnection, @NonNull MenuItems menuReset,
      @NonNull MenuItems menuTarget, @NonNull MenuItems menuTime, @NonNull MenuItems menuTimeZone,
      @NonNull MenuItems menuUnit, @NonNull MenuItems menuView,
      @NonNull MenuItems menuWindowSelect, @NonNull MoreItems miPower,
      @NonNull ScrollView svMenu) {
    this.rootView = rootView;
    this.menuClean = menuClean;
    this.menuDataExport = menuDataExport;
    this.menuFemaleHealth = menuFemaleHealth;
    this.menuReconnection = menuReconnection;
    this.menuReset = menuReset;
    this.menuTarget = menuTarget;
    this.menuTime = menuTime;
    this.menuTimeZone = menuTimeZone;
    this.menuUnit = menuUnit;
    this.menuView = menuView;
    this.menuWindowSelect = menuWindowSelect;
    this.miPower = miPower;
    this.svMenu = svMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the root gets matching layout params, but attachToRoot stays false. The
    // explicit addView below runs only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoreBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.menu_clean;
      // The eleven menu_* ids are all cast to MenuItems, so the casts do not catch ids swapped
      // between them. Only the id decides which field receives which view.
      MenuItems menuClean = (MenuItems) rootView.findViewById(id);
      if (menuClean == null) {
        break missingId;
      }

      id = R.id.menu_data_export;
      MenuItems menuDataExport = (MenuItems) rootView.findViewById(id);
      if (menuDataExport == null) {
        break missingId;
      }

      id = R.id.menu_female_health;
      MenuItems menuFemaleHealth = (MenuItems) rootView.findViewById(id);
      if (menuFemaleHealth == null) {
        break missingId;
      }

      id = R.id.menu_reconnection;
      MenuItems menuReconnection = (MenuItems) rootView.findViewById(id);
      if (menuReconnection == null) {
        break missingId;
      }

      id = R.id.menu_reset;
      MenuItems menuReset = (MenuItems) rootView.findViewById(id);
      if (menuReset == null) {
        break missingId;
      }

      id = R.id.menu_target;
      MenuItems menuTarget = (MenuItems) rootView.findViewById(id);
      if (menuTarget == null) {
        break missingId;
      }

      id = R.id.menu_time;
      MenuItems menuTime = (MenuItems) rootView.findViewById(id);
      if (menuTime == null) {
        break missingId;
      }

      id = R.id.menu_time_zone;
      MenuItems menuTimeZone = (MenuItems) rootView.findViewById(id);
      if (menuTimeZone == null) {
        break missingId;
      }

      id = R.id.menu_unit;
      MenuItems menuUnit = (MenuItems) rootView.findViewById(id);
      if (menuUnit == null) {
        break missingId;
      }

      id = R.id.menu_view;
      MenuItems menuView = (MenuItems) rootView.findViewById(id);
      if (menuView == null) {
        break missingId;
      }

      id = R.id.menu_window_select;
      MenuItems menuWindowSelect = (MenuItems) rootView.findViewById(id);
      if (menuWindowSelect == null) {
        break missingId;
      }

      id = R.id.mi_power;
      // mi_power is the one MoreItems child. A MenuItems or other view placed under this id fails
      // the cast with ClassCastException.
      MoreItems miPower = (MoreItems) rootView.findViewById(id);
      if (miPower == null) {
        break missingId;
      }

      id = R.id.sv_menu;
      // sv_menu is looked up last, so it is reported only when every other child was found.
      ScrollView svMenu = (ScrollView) rootView.findViewById(id);
      if (svMenu == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeeded. The root cast is the last step that can
      // still throw.
      return new ActivityMoreBinding((LinearLayout) rootView, menuClean, menuDataExport,
          menuFemaleHealth, menuReconnection, menuReset, menuTarget, menuTime, menuTimeZone,
          menuUnit, menuView, menuWindowSelect, miPower, svMenu);
    }
    // id is the last value assigned before the break. For example, with menu_reset present but
    // menu_target missing, id equals R.id.menu_target and the message carries that resource's
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
