/*
 * Binds the item_menu layout: a RelativeLayout root with three ImageViews, a Switch, a
 * MarqueeTextView and a TextView. The inflate overloads inflate without attaching, attach on
 * request, and delegate to bind. bind finds each child by ID and returns an instance only when all
 * six are present. The rlMenuView field is the root itself, the same object getRoot returns.
 */
package com.lorretra.iband_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.view.MarqueeTextView;

public final class ItemMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivMenuCheck;

  @NonNull
  public final ImageView ivMenuIcon;

  @NonNull
  public final ImageView ivPoint;

  @NonNull
  public final RelativeLayout rlMenuView;

  @NonNull
  public final Switch switch1;

  @NonNull
  public final MarqueeTextView tvMenuName;

  @NonNull
  public final TextView tvMenuState;

  private ItemMenuBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivMenuCheck,
      @NonNull ImageView ivMenuIcon, @NonNull ImageView ivPoint,
      @NonNull RelativeLayout rlMenuView, @NonNull Switch switch1,
      @NonNull MarqueeTextView tvMenuName, @NonNull TextView tvMenuState) {
    this.rootView = rootView;
    this.ivMenuCheck = ivMenuCheck;
    this.ivMenuIcon = ivMenuIcon;
    this.ivPoint = ivPoint;
    this.rlMenuView = rlMenuView;
    this.switch1 = switch1;
    this.tvMenuName = tvMenuName;
    this.tvMenuState = tvMenuState;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from parent while
    // returning the root itself rather than parent.
    View root = inflater.inflate(R.layout.item_menu, parent, false);
    // attachToParent true requires a non-null parent; the root is attached before bind checks its
    // children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuBinding bind(@NonNull View rootView) {
    int id;
    // Leaving the labeled block early skips the constructor. id still holds the failed ID, which
    // the code after the block turns into the exception message.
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

      id = R.id.iv_point;
      ImageView ivPoint = rootView.findViewById(id);
      if (ivPoint == null) {
        break missingId;
      }

      // Taken from the root by cast, so it can never be the missing view. A root of another type
      // throws ClassCastException here, before switch1 is looked up.
      RelativeLayout rlMenuView = (RelativeLayout) rootView;

      id = R.id.switch1;
      Switch switch1 = rootView.findViewById(id);
      if (switch1 == null) {
        break missingId;
      }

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

      // The root is cast again here; since rlMenuView holds the same object, both constructor
      // arguments are one view.
      return new ItemMenuBinding((RelativeLayout) rootView, ivMenuCheck, ivMenuIcon, ivPoint,
          rlMenuView, switch1, tvMenuName, tvMenuState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
