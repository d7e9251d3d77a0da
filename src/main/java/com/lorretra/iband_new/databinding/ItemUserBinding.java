/*
 * Binds the item_user layout by finding an arrow image and three MarqueeTextView children under a
 * RelativeLayout root and exposing them as public final fields. Both inflate methods pass the
 * inflated root to bind. bind checks each id in order and builds the binding only when none is
 * missing.
 */
package com.lorretra.iband_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.view.MarqueeTextView;

public final class ItemUserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivMenuArrows;

  @NonNull
  public final MarqueeTextView tvMenuBt;

  @NonNull
  public final MarqueeTextView tvMenuContent;

  @NonNull
  public final MarqueeTextView tvMenuName;

  /**
   * The three MarqueeTextView parameters have the same type. Their order must match bind's return
   * statement, or the fields would compile but hold the wrong views.
   */
  private ItemUserBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivMenuArrows,
      @NonNull MarqueeTextView tvMenuBt, @NonNull MarqueeTextView tvMenuContent,
      @NonNull MarqueeTextView tvMenuName) {
    this.rootView = rootView;
    this.ivMenuArrows = ivMenuArrows;
    this.tvMenuBt = tvMenuBt;
    this.tvMenuContent = tvMenuContent;
    this.tvMenuName = tvMenuName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params while attachment is left to addView. Requesting
    // attachment with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_menu_arrows;
      ImageView ivMenuArrows = rootView.findViewById(id);
      if (ivMenuArrows == null) {
        break missingId;
      }

      id = R.id.tv_menu_bt;
      MarqueeTextView tvMenuBt = rootView.findViewById(id);
      if (tvMenuBt == null) {
        break missingId;
      }

      id = R.id.tv_menu_content;
      MarqueeTextView tvMenuContent = rootView.findViewById(id);
      if (tvMenuContent == null) {
        break missingId;
      }

      id = R.id.tv_menu_name;
      MarqueeTextView tvMenuName = rootView.findViewById(id);
      if (tvMenuName == null) {
        break missingId;
      }

      // All four lookups have returned views here. The root must be a RelativeLayout or this cast
      // throws ClassCastException.
      return new ItemUserBinding((RelativeLayout) rootView, ivMenuArrows, tvMenuBt, tvMenuContent,
          tvMenuName);
    }
    // id names the lookup that failed. For example, a layout missing tv_menu_content passes the
    // first two checks and reports tv_menu_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
