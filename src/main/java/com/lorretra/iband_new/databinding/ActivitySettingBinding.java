/*
 * Gives typed access to the views of the activity_setting layout. inflate reads the layout and
 * passes its top view to bind. bind resolves every required ID beneath that view and either builds
 * an instance holding all of them or throws, naming the first ID it could not find. Fields are
 * final and assigned once in the private constructor, so a binding never changes which views it
 * refers to. Many IDs, such as iv_menu_icon and the tv_ fields, are the same ones used by
 * ActivitySetting2Binding, while the set of menu rows differs.
 */
package com.lorretra.iband_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.view.MarqueeTextView;
import com.lorretra.iband_new.view.MarqueeTextView2;
import com.lorretra.iband_new.view.items.MenuItems;

/**
 * Any instance proves that all listed views were present when bind ran, because bind is the only
 * caller of the private constructor.
 */
public final class ActivitySettingBinding implements ViewBinding {
  /**
   * Root of the tree, reachable from outside only via getRoot; bind fills it by casting its
   * argument to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMenuIcon;

  @NonNull
  public final ImageView ivUserIcon;

  @NonNull
  public final LinearLayout linUserInfo;

  /**
   * Each MenuItems field is looked up separately by its own ID in bind. A row removed from the
   * layout makes bind throw for that ID unless its field and lookup are removed as well.
   */
  @NonNull
  public final MenuItems menuAbout;

  @NonNull
  public final MenuItems menuAlert;

  @NonNull
  public final MenuItems menuBpTest;

  @NonNull
  public final MenuItems menuCamera;

  @NonNull
  public final MenuItems menuClean;

  @NonNull
  public final MenuItems menuDoNotDisturb;

  @NonNull
  public final MenuItems menuFind;

  @NonNull
  public final MenuItems menuHrTest;

  @NonNull
  public final MenuItems menuLight;

  @NonNull
  public final MenuItems menuLightTime;

  @NonNull
  public final MenuItems menuReset;

  @NonNull
  public final MenuItems menuScreen;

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
  public final MenuItems menuWatchType;

  @NonNull
  public final MenuItems menuWechat;

  @NonNull
  public final MenuItems menuWrist;

  /**
   * Typed as LinearLayout, so the layout entry with this ID must be a LinearLayout or a subclass,
   * or bind's assignment throws ClassCastException.
   */
  @NonNull
  public final LinearLayout rlMenuView;

  @NonNull
  public final RelativeLayout rlUserInfo;

  @NonNull
  public final ScrollView svMenu;

  @NonNull
  public final MarqueeTextView2 tvFindWatch;

  @NonNull
  public final TextView tvHintName;

  @NonNull
  public final MarqueeTextView tvMenuName;

  @NonNull
  public final TextView tvUserName;

  /**
   * Copies each argument into its field without checks; bind reaches this only after every lookup
   * returned a view.
   */
  private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMenuIcon,
      @NonNull ImageView ivUserIcon, @NonNull LinearLayout linUserInfo,
      @NonNull MenuItems menuAbout, @NonNull MenuItems menuAlert, @NonNull MenuItems menuBpTest,
      @NonNull MenuItems menuCamera, @NonNull MenuItems menuClean,
      @NonNull MenuItems menuDoNotDisturb, @NonNull MenuItems menuFind,
      @NonNull MenuItems menuHrTest, @NonNull MenuItems menuLight, @NonNull MenuItems menuLightTime,
      @NonNull MenuItems menuReset, @NonNull MenuItems menuScreen, @NonNull MenuItems menuTarget,
      @NonNull MenuItems menuTime, @NonNull MenuItems menuTimeZone, @NonNull MenuItems menuUnit,
      @NonNull MenuItems menuView, @NonNull MenuItems menuWatchType, @NonNull MenuItems menuWechat,
      @NonNull MenuItems menuWrist, @NonNull LinearLayout rlMenuView,
      @NonNull RelativeLayout rlUserInfo, @NonNull ScrollView svMenu,
      @NonNull MarqueeTextView2 tvFindWatch, @NonNull TextView tvHintName,
      @NonNull MarqueeTextView tvMenuName, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ivMenuIcon = ivMenuIcon;
    this.ivUserIcon = ivUserIcon;
    this.linUserInfo = linUserInfo;
    this.menuAbout = menuAbout;
    this.menuAlert = menuAlert;
    this.menuBpTest = menuBpTest;
    this.menuCamera = menuCamera;
    this.menuClean = menuClean;
    this.menuDoNotDisturb = menuDoNotDisturb;
    this.menuFind = menuFind;
    this.menuHrTest = menuHrTest;
    this.menuLight = menuLight;
    this.menuLightTime = menuLightTime;
    this.menuReset = menuReset;
    this.menuScreen = menuScreen;
    this.menuTarget = menuTarget;
    this.menuTime = menuTime;
    this.menuTimeZone = menuTimeZone;
    this.menuUnit = menuUnit;
    this.menuView = menuView;
    this.menuWatchType = menuWatchType;
    this.menuWechat = menuWechat;
    this.menuWrist = menuWrist;
    this.rlMenuView = rlMenuView;
    this.rlUserInfo = rlUserInfo;
    this.svMenu = svMenu;
    this.tvFindWatch = tvFindWatch;
    this.tvHintName = tvHintName;
    this.tvMenuName = tvMenuName;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout parameters for parent
    // while still returning the layout's own root. Attaching here would instead return parent, and
    // that object could not then be bound.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    // parent may be null only when attachToParent is false; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its resource name can be reported.
    int id;
    // A failed check leaves the block with id still set to the ID that just failed. The order of
    // the lookups fixes which ID gets reported when several are missing.
    missingId: {
      id = R.id.iv_menu_icon;
      ImageView ivMenuIcon = rootView.findViewById(id);
      if (ivMenuIcon == null) {
        break missingId;
      }

      id = R.id.iv_user_icon;
      ImageView ivUserIcon = rootView.findViewById(id);
      if (ivUserIcon == null) {
        break missingId;
      }

      id = R.id.lin_user_info;
      LinearLayout linUserInfo = rootView.findViewById(id);
      if (linUserInfo == null) {
        break missingId;
      }

      // Example: a tree with all the shared views but no menu_about stops here, and the thrown
      // message names menu_about.
      id = R.id.menu_about;
      MenuItems menuAbout = rootView.findViewById(id);
      if (menuAbout == null) {
        break missingId;
      }

      id = R.id.menu_alert;
      MenuItems menuAlert = rootView.findViewById(id);
      if (menuAlert == null) {
        break missingId;
      }

      id = R.id.menu_bp_test;
      MenuItems menuBpTest = rootView.findViewById(id);
      if (menuBpTest == null) {
        break missingId;
      }

      id = R.id.menu_camera;
      MenuItems menuCamera = rootView.findViewById(id);
      if (menuCamera == null) {
        break missingId;
      }

      id = R.id.menu_clean;
      MenuItems menuClean = rootView.findViewById(id);
      if (menuClean == null) {
        break missingId;
      }

      id = R.id.menu_do_not_disturb;
      MenuItems menuDoNotDisturb = rootView.findViewById(id);
      if (menuDoNotDisturb == null) {
        break missingId;
      }

      id = R.id.menu_find;
      MenuItems menuFind = rootView.findViewById(id);
      if (menuFind == null) {
        break missingId;
      }

      id = R.id.menu_hr_test;
      MenuItems menuHrTest = rootView.findViewById(id);
      if (menuHrTest == null) {
        break missingId;
      }

      id = R.id.menu_light;
      MenuItems menuLight = rootView.findViewById(id);
      if (menuLight == null) {
        break missingId;
      }

      id = R.id.menu_light_time;
      MenuItems menuLightTime = rootView.findViewById(id);
      if (menuLightTime == null) {
        break missingId;
      }

      id = R.id.menu_reset;
      MenuItems menuReset = rootView.findViewById(id);
      if (menuReset == null) {
        break missingId;
      }

      id = R.id.menu_screen;
      MenuItems menuScreen = rootView.findViewById(id);
      if (menuScreen == null) {
        break missingId;
      }

      id = R.id.menu_target;
      MenuItems menuTarget = rootView.findViewById(id);
      if (menuTarget == null) {
        break missingId;
      }

      id = R.id.menu_time;
      MenuItems menuTime = rootView.findViewById(id);
      if (menuTime == null) {
        break missingId;
      }

      id = R.id.menu_time_zone;
      MenuItems menuTimeZone = rootView.findViewById(id);
      if (menuTimeZone == null) {
        break missingId;
      }

      id = R.id.menu_unit;
      MenuItems menuUnit = rootView.findViewById(id);
      if (menuUnit == null) {
        break missingId;
      }

      id = R.id.menu_view;
      MenuItems menuView = rootView.findViewById(id);
      if (menuView == null) {
        break missingId;
      }

      id = R.id.menu_watch_type;
      MenuItems menuWatchType = rootView.findViewById(id);
      if (menuWatchType == null) {
        break missingId;
      }

      id = R.id.menu_wechat;
      MenuItems menuWechat = rootView.findViewById(id);
      if (menuWechat == null) {
        break missingId;
      }

      id = R.id.menu_wrist;
      MenuItems menuWrist = rootView.findViewById(id);
      if (menuWrist == null) {
        break missingId;
      }

      id = R.id.rl_menu_view;
      LinearLayout rlMenuView = rootView.findViewById(id);
      if (rlMenuView == null) {
        break missingId;
      }

      id = R.id.rl_user_info;
      RelativeLayout rlUserInfo = rootView.findViewById(id);
      if (rlUserInfo == null) {
        break missingId;
      }

      id = R.id.sv_menu;
      ScrollView svMenu = rootView.findViewById(id);
      if (svMenu == null) {
        break missingId;
      }

      id = R.id.tv_find_watch;
      MarqueeTextView2 tvFindWatch = rootView.findViewById(id);
      if (tvFindWatch == null) {
        break missingId;
      }

      id = R.id.tv_hint_name;
      TextView tvHintName = rootView.findViewById(id);
      if (tvHintName == null) {
        break missingId;
      }

      id = R.id.tv_menu_name;
      MarqueeTextView tvMenuName = rootView.findViewById(id);
      if (tvMenuName == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      // Reached only after every lookup returned a non-null view. The root cast throws
      // ClassCastException if bind was given a view other than a LinearLayout.
      return new ActivitySettingBinding((LinearLayout) rootView, ivMenuIcon, ivUserIcon,
          linUserInfo, menuAbout, menuAlert, menuBpTest, menuCamera, menuClean, menuDoNotDisturb,
          menuFind, menuHrTest, menuLight, menuLightTime, menuReset, menuScreen, menuTarget,
          menuTime, menuTimeZone, menuUnit, menuView, menuWatchType, menuWechat, menuWrist,
          rlMenuView, rlUserInfo, svMenu, tvFindWatch, tvHintName, tvMenuName, tvUserName);
    }
    // Turns the numeric id left by the break into its package:type/entry name, for example one
    // ending in :id/menu_about.
    String missingId = rootView.getResources().getResourceName(id);
    // bind promises a non-null result, so a missing view ends in this exception and never in a
    // null return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
