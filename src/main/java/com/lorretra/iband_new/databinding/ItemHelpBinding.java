/*
 * Binds the item_help layout: a RelativeLayout root holding an ImageView and three MarqueeTextView
 * labels. inflate creates the tree without attaching it, adds it to parent only on request, and
 * then calls bind. bind resolves each child by ID and throws a NullPointerException naming the
 * first missing one. The rel field and getRoot both return the root view.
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

public final class ItemHelpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivMenuArrows;

  @NonNull
  public final RelativeLayout rel;

  @NonNull
  public final MarqueeTextView tvMenuBt;

  @NonNull
  public final MarqueeTextView tvMenuContent;

  @NonNull
  public final MarqueeTextView tvMenuName;

  private ItemHelpBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivMenuArrows,
      @NonNull RelativeLayout rel, @NonNull MarqueeTextView tvMenuBt,
      @NonNull MarqueeTextView tvMenuContent, @NonNull MarqueeTextView tvMenuName) {
    this.rootView = rootView;
    this.ivMenuArrows = ivMenuArrows;
    this.rel = rel;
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
  public static ItemHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the layout root itself rather than
    // parent, which bind needs; attaching is done separately below.
    View root = inflater.inflate(R.layout.item_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHelpBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labeled block skips the constructor and jumps to the error path with id
    // still set to the failed lookup.
    missingId: {
      id = R.id.iv_menu_arrows;
      ImageView ivMenuArrows = rootView.findViewById(id);
      if (ivMenuArrows == null) {
        break missingId;
      }

      // Assigned from the root by cast rather than by lookup, so it needs no missing-ID check. A
      // non-RelativeLayout root throws ClassCastException.
      RelativeLayout rel = (RelativeLayout) rootView;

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

      return new ItemHelpBinding((RelativeLayout) rootView, ivMenuArrows, rel, tvMenuBt,
          tvMenuContent, tvMenuName);
    }
    // The resource name makes the exception message readable instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
