/*
 * Wraps the activity_setting_2 layout so callers get typed references to its views instead of
 * looking each one up by ID. Either inflate overload reads the layout and hands the resulting tree
 * to bind. bind looks up every required view under the root, stops at the first absent one, and
 * otherwise passes them all to the private constructor. Every field is final and set once, so each
 * reference points at the same view for the life of the binding. Callers can obtain an instance
 * only through inflate or bind, and getRoot hands back the top-level LinearLayout of the tree.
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
 * The constructor is private and bind calls it only after every lookup succeeded, so any instance
 * that exists has a non-null view in every field.
 */
public final class ActivitySetting2Binding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed only through getRoot; bind fills it by
   * casting its argument to LinearLayout.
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
   * Each MenuItems field is a separate view with its own ID lookup in bind. Adding or removing a
   * row means changing the field, the constructor parameter, the lookup and the constructor call
   * together.
   */
  @NonNull
  public final MenuItems menuAddressBook;

  @NonNull
  public final MenuItems menuAlert;

  @NonNull
  public final MenuItems menuBpTest;

  @NonNull
  public final MenuItems menuCamera;

  @NonNull
  public final MenuItems menuCamera2;

  @NonNull
  public final MenuItems menuCard;

  @NonNull
  public final MenuItems menuDeviceId;

  @NonNull
  public final MenuItems menuDoNotDisturb;

  @NonNull
  public final MenuItems menuFeedback;

  @NonNull
  public final MenuItems menuGluTest;

  @NonNull
  public final MenuItems menuHelp;

  @NonNull
  public final MenuItems menuHidTouch;

  @NonNull
  public final MenuItems menuHrTest;

  @NonNull
  public final MenuItems menuLight;

  @NonNull
  public final MenuItems menuMore;

  @NonNull
  public final MenuItems menuOtherApp;

  @NonNull
  public final MenuItems menuPurse;

  @NonNull
  public final MenuItems menuScreenSaver;

  @NonNull
  public final MenuItems menuTempTest;

  @NonNull
  public final MenuItems menuTest;

  @NonNull
  public final MenuItems menuUpdateFirm;

  @NonNull
  public final MenuItems menuUpdateSoft;

  @NonNull
  public final MenuItems menuWatchType;

  @NonNull
  public final MenuItems menuWrist;

  /**
   * bind assigns this from findViewById as a LinearLayout, so the layout entry with this ID must
   * be a LinearLayout or a subclass, or the assignment throws ClassCastException.
   */
  @NonNull
  public final LinearLayout rlMenuView;

  @NonNull
  public final RelativeLayout rlUserInfo;

  @NonNull
  public final ScrollView svMenu;

  /**
   * Like tvMenuName, this field uses a project-specific text view type, so the layout must declare
   * that class or a subclass for bind's typed assignment to pass.
   */
  @NonNull
  public final MarqueeTextView2 tvFindWatch;

  @NonNull
  public final TextView tvHintName;

  @NonNull
  public final MarqueeTextView tvMenuName;

  @NonNull
  public final TextView tvUserName;

  /**
   * Stores each argument without checking it, so it relies on bind having already rejected any
   * missing view.
   */
  private ActivitySetting2Binding(@NonNull LinearLayout rootView, @NonNull ImageView ivMenuIcon,
      @NonNull ImageView ivUserIcon, @NonNull LinearLayout linUserInfo,
      @NonNull MenuItems menuAddressBook, @NonNull MenuItems menuAlert,
      @NonNull MenuItems menuBpTest, @NonNull MenuItems menuCamera, @NonNull MenuItems menuCamera2,
      @NonNull MenuItems menuCard, @NonNull MenuItems menuDeviceId,
      @NonNull MenuItems menuDoNotDisturb, @NonNull MenuItems menuFeedback,
      @NonNull MenuItems menuGluTest, @NonNull MenuItems menuHelp, @NonNull MenuItems menuHidTouch,
      @NonNull MenuItems menuHrTest, @NonNull MenuItems menuLight, @NonNull MenuItems menuMore,
      @NonNull MenuItems menuOtherApp, @NonNull MenuItems menuPurse,
      @NonNull MenuItems menuScreenSaver, @NonNull MenuItems menuTempTest,
      @NonNull MenuItems menuTest, @NonNull MenuItems menuUpdateFirm,
      @NonNull MenuItems menuUpdateSoft, @NonNull MenuItems menuWatchType,
      @NonNull MenuItems menuWrist, @NonNull LinearLayout rlMenuView,
      @NonNull RelativeLayout rlUserInfo, @NonNull ScrollView svMenu,
      @NonNull MarqueeTextView2 tvFindWatch, @NonNull TextView tvHintName,
      @NonNull MarqueeTextView tvMenuName, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ivMenuIcon = ivMenuIcon;
    this.ivUserIcon = ivUserIcon;
    this.linUserInfo = linUserInfo;
    this.menuAddressBook = menuAddressBook;
    this.menuAlert = menuAlert;
    this.menuBpTest = menuBpTest;
    this.menuCamera = menuCamera;
    this.menuCamera2 = menuCamera2;
    this.menuCard = menuCard;
    this.menuDeviceId = menuDeviceId;
    this.menuDoNotDisturb = menuDoNotDisturb;
    this.menuFeedback = menuFeedback;
    this.menuGluTest = menuGluTest;
    this.menuHelp = menuHelp;
    this.menuHidTouch = menuHidTouch;
    this.menuHrTest = menuHrTest;
    this.menuLight = menuLight;
    this.menuMore = menuMore;
    this.menuOtherApp = menuOtherApp;
    this.menuPurse = menuPurse;
    this.menuScreenSaver = menuScreenSaver;
    this.menuTempTest = menuTempTest;
    this.menuTest = menuTest;
    this.menuUpdateFirm = menuUpdateFirm;
    this.menuUpdateSoft = menuUpdateSoft;
    this.menuWatchType = menuWatchType;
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
  public static ActivitySetting2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetting2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, because attaching would make it return parent instead of
    // the layout's own top view. parent is still passed so the root gets layout parameters that
    // fit it, and attaching is done separately by addView below.
    View root = inflater.inflate(R.layout.activity_setting_2, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetting2Binding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its resource name can be reported.
    int id;
    // The labeled block lets a failed lookup jump past the return straight to the error path while
    // id still holds the failing ID. Lookups run in a fixed order, so only the first missing view
    // is ever reported.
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

      id = R.id.menu_address_book;
      MenuItems menuAddressBook = rootView.findViewById(id);
      if (menuAddressBook == null) {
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

      // Example: if menu_camera_2 is absent, the break leaves id equal to R.id.menu_camera_2, and
      // the error names that entry even if later views are also missing.
      id = R.id.menu_camera_2;
      MenuItems menuCamera2 = rootView.findViewById(id);
      if (menuCamera2 == null) {
        break missingId;
      }

      id = R.id.menu_card;
      MenuItems menuCard = rootView.findViewById(id);
      if (menuCard == null) {
        break missingId;
      }

      id = R.id.menu_device_id;
      MenuItems menuDeviceId = rootView.findViewById(id);
      if (menuDeviceId == null) {
        break missingId;
      }

      id = R.id.menu_do_not_disturb;
      MenuItems menuDoNotDisturb = rootView.findViewById(id);
      if (menuDoNotDisturb == null) {
        break missingId;
      }

      id = R.id.menu_feedback;
      MenuItems menuFeedback = rootView.findViewById(id);
      if (menuFeedback == null) {
        break missingId;
      }

      id = R.id.menu_glu_test;
      MenuItems menuGluTest = rootView.findViewById(id);
      if (menuGluTest == null) {
        break missingId;
      }

      id = R.id.menu_help;
      MenuItems menuHelp = rootView.findViewById(id);
      if (menuHelp == null) {
        break missingId;
      }

      id = R.id.menu_hid_touch;
      MenuItems menuHidTouch = rootView.findViewById(id);
      if (menuHidTouch == null) {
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

      id = R.id.menu_more;
      MenuItems menuMore = rootView.findViewById(id);
      if (menuMore == null) {
        break missingId;
      }

      id = R.id.menu_other_app;
      MenuItems menuOtherApp = rootView.findViewById(id);
      if (menuOtherApp == null) {
        break missingId;
      }

      id = R.id.menu_purse;
      MenuItems menuPurse = rootView.findViewById(id);
      if (menuPurse == null) {
        break missingId;
      }

      id = R.id.menu_screen_saver;
      MenuItems menuScreenSaver = rootView.findViewById(id);
      if (menuScreenSaver == null) {
        break missingId;
      }

      id = R.id.menu_temp_test;
      MenuItems menuTempTest = rootView.findViewById(id);
      if (menuTempTest == null) {
        break missingId;
      }

      id = R.id.menu_test;
      MenuItems menuTest = rootView.findViewById(id);
      if (menuTest == null) {
        break missingId;
      }

      id = R.id.menu_update_firm;
      MenuItems menuUpdateFirm = rootView.findViewById(id);
      if (menuUpdateFirm == null) {
        break missingId;
      }

      id = R.id.menu_update_soft;
      MenuItems menuUpdateSoft = rootView.findViewById(id);
      if (menuUpdateSoft == null) {
        break missingId;
      }

      id = R.id.menu_watch_type;
      MenuItems menuWatchType = rootView.findViewById(id);
      if (menuWatchType == null) {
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

      // Reached only when every lookup returned a view. The cast throws ClassCastException if the
      // root handed to bind is not a LinearLayout.
      return new ActivitySetting2Binding((LinearLayout) rootView, ivMenuIcon, ivUserIcon,
          linUserInfo, menuAddressBook, menuAlert, menuBpTest, menuCamera, menuCamera2, menuCard,
          menuDeviceId, menuDoNotDisturb, menuFeedback, menuGluTest, menuHelp, menuHidTouch,
          menuHrTest, menuLight, menuMore, menuOtherApp, menuPurse, menuScreenSaver, menuTempTest,
          menuTest, menuUpdateFirm, menuUpdateSoft, menuWatchType, menuWrist, rlMenuView,
          rlUserInfo, svMenu, tvFindWatch, tvHintName, tvMenuName, tvUserName);
    }
    // getResourceName returns the package:type/entry form, so a missing menu_camera_2 yields a
    // message ending in :id/menu_camera_2.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails loudly here instead of returning null, which keeps the @NonNull promise
    // on bind's return value.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
