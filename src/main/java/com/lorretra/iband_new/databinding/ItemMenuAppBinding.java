/*
 * Binds the item_menu_app layout: a RelativeLayout root with two ImageViews, two LinearLayouts, a
 * ProgressBar and a MarqueeTextView. inflate builds the tree and hands it to bind. bind resolves
 * the children by ID and casts the root into the rlMenuView field, so rlMenuView and getRoot
 * return the same view. Any child not found makes bind throw a NullPointerException naming that ID
 * instead of returning a partial binding.
 */
package com.lorretra.iband_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.view.MarqueeTextView;

public final class ItemMenuAppBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivMenuCheck;

  @NonNull
  public final ImageView ivMenuIcon;

  @NonNull
  public final LinearLayout linApp;

  @NonNull
  public final LinearLayout linOther;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlMenuView;

  @NonNull
  public final MarqueeTextView tvMenuName;

  private ItemMenuAppBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivMenuCheck,
      @NonNull ImageView ivMenuIcon, @NonNull LinearLayout linApp, @NonNull LinearLayout linOther,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout rlMenuView,
      @NonNull MarqueeTextView tvMenuName) {
    this.rootView = rootView;
    this.ivMenuCheck = ivMenuCheck;
    this.ivMenuIcon = ivMenuIcon;
    this.linApp = linApp;
    this.linOther = linOther;
    this.progressBar = progressBar;
    this.rlMenuView = rlMenuView;
    this.tvMenuName = tvMenuName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, not parent.
    View root = inflater.inflate(R.layout.item_menu_app, parent, false);
    // Attaching happens after inflation and before bind. A null parent with attachToParent true
    // throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuAppBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order. When a child is missing, the break leaves id at that child's
    // ID, and later children are never searched.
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

      id = R.id.lin_app;
      LinearLayout linApp = rootView.findViewById(id);
      if (linApp == null) {
        break missingId;
      }

      id = R.id.lin_other;
      LinearLayout linOther = rootView.findViewById(id);
      if (linOther == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // No lookup and no null check: the root is reused here, so this step cannot trigger the
      // missing-ID path.
      RelativeLayout rlMenuView = (RelativeLayout) rootView;

      id = R.id.tv_menu_name;
      MarqueeTextView tvMenuName = rootView.findViewById(id);
      if (tvMenuName == null) {
        break missingId;
      }

      return new ItemMenuAppBinding((RelativeLayout) rootView, ivMenuCheck, ivMenuIcon, linApp,
          linOther, progressBar, rlMenuView, tvMenuName);
    }
    // The name comes from the root's Resources and becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
