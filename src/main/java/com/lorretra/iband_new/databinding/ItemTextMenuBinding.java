/*
 * Binds the item_text_menu layout by looking up four child views by id under a RelativeLayout root
 * and storing them in public final fields. rlMenuView is the root itself. The inflate methods feed
 * bind, and bind only constructs the binding after every lookup has returned a view.
 */
package com.lorretra.iband_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.view.MarqueeTextView;

public final class ItemTextMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivMenuCheck;

  @NonNull
  public final ImageView ivMenuIcon;

  /**
   * Refers to the same object as the private root, so getRoot and rlMenuView can be used
   * interchangeably.
   */
  @NonNull
  public final RelativeLayout rlMenuView;

  @NonNull
  public final MarqueeTextView tvMenuName;

  @NonNull
  public final TextView tvMenuState;

  private ItemTextMenuBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivMenuCheck,
      @NonNull ImageView ivMenuIcon, @NonNull RelativeLayout rlMenuView,
      @NonNull MarqueeTextView tvMenuName, @NonNull TextView tvMenuState) {
    this.rootView = rootView;
    this.ivMenuCheck = ivMenuCheck;
    this.ivMenuIcon = ivMenuIcon;
    this.rlMenuView = rlMenuView;
    this.tvMenuName = tvMenuName;
    this.tvMenuState = tvMenuState;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTextMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTextMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from the container, and
    // addView below does the attaching only when asked. A null parent with attachToParent true
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.item_text_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTextMenuBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_menu_check;
      ImageView ivMenuCheck = rootView.findViewById(id);
      if (ivMenuCheck == null) {
        break missingId;
      }

      id = R.id.iv_menu_icon;
      ImageView ivMenuIcon = rootView.findViewById(id);
      if (ivMenuIcon == null) {
        break missingId;
      }

      // rl_menu_view is the root, so it is cast rather than looked up and id is left unchanged. A
      // root that is not a RelativeLayout throws ClassCastException here, before tv_menu_name and
      // tv_menu_state are checked.
      RelativeLayout rlMenuView = (RelativeLayout) rootView;

      id = R.id.tv_menu_name;
      MarqueeTextView tvMenuName = rootView.findViewById(id);
      if (tvMenuName == null) {
        break missingId;
      }

      id = R.id.tv_menu_state;
      TextView tvMenuState = rootView.findViewById(id);
      if (tvMenuState == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field; both casts yield the same object.
      return new ItemTextMenuBinding((RelativeLayout) rootView, ivMenuCheck, ivMenuIcon,
          rlMenuView, tvMenuName, tvMenuState);
    }
    // id holds the last lookup attempted, which is one of the four findViewById ids and never the
    // root. If tv_menu_state were absent, the message would name that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
