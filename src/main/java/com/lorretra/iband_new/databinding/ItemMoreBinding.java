/*
 * Binds the item_more layout, a LinearLayout root holding two images, a Switch, two
 * MarqueeTextView2 labels, a plain TextView and a spacer view. inflate creates the tree from the
 * layout, and bind resolves every child by ID in a fixed order. The binding is built only when all
 * seven are found; the first missing one aborts with a NullPointerException naming its resource.
 */
package com.lorretra.iband_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.view.MarqueeTextView2;

public final class ItemMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView ivMenuArrows;

  @NonNull
  public final Switch switch1;

  @NonNull
  public final MarqueeTextView2 tvMenuHint;

  @NonNull
  public final MarqueeTextView2 tvMenuName;

  @NonNull
  public final TextView tvMenuText;

  /**
   * Looked up as a plain View, so any view type carrying the view_space ID satisfies bind.
   */
  @NonNull
  public final View viewSpace;

  private ItemMoreBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull ImageView ivMenuArrows, @NonNull Switch switch1,
      @NonNull MarqueeTextView2 tvMenuHint, @NonNull MarqueeTextView2 tvMenuName,
      @NonNull TextView tvMenuText, @NonNull View viewSpace) {
    this.rootView = rootView;
    this.image = image;
    this.ivMenuArrows = ivMenuArrows;
    this.switch1 = switch1;
    this.tvMenuHint = tvMenuHint;
    this.tvMenuName = tvMenuName;
    this.tvMenuText = tvMenuText;
    this.viewSpace = viewSpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent's layout params apply; the later addView performs the attach
    // and fails on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in declaration order and stop at the first null, so if both image and switch1
      // are absent only image is reported.
      ImageView image = rootView.findViewById(R.id.image);
      if (image == null) {
        // id is assigned only on the failure path, just before leaving the labeled block.
        id = R.id.image;
        break missingId;
      }

      ImageView ivMenuArrows = rootView.findViewById(R.id.iv_menu_arrows);
      if (ivMenuArrows == null) {
        id = R.id.iv_menu_arrows;
        break missingId;
      }

      Switch switch1 = rootView.findViewById(R.id.switch1);
      if (switch1 == null) {
        id = R.id.switch1;
        break missingId;
      }

      MarqueeTextView2 tvMenuHint = rootView.findViewById(R.id.tv_menu_hint);
      if (tvMenuHint == null) {
        id = R.id.tv_menu_hint;
        break missingId;
      }

      MarqueeTextView2 tvMenuName = rootView.findViewById(R.id.tv_menu_name);
      if (tvMenuName == null) {
        id = R.id.tv_menu_name;
        break missingId;
      }

      TextView tvMenuText = rootView.findViewById(R.id.tv_menu_text);
      if (tvMenuText == null) {
        id = R.id.tv_menu_text;
        break missingId;
      }

      View viewSpace = rootView.findViewById(R.id.view_space);
      if (viewSpace == null) {
        id = R.id.view_space;
        break missingId;
      }

      // The root must really be a LinearLayout; any other type fails this cast with
      // ClassCastException even after every child was found.
      return new ItemMoreBinding((LinearLayout) rootView, image, ivMenuArrows, switch1, tvMenuHint,
          tvMenuName, tvMenuText, viewSpace);
    }
    // getResourceName turns the int ID back into its package:type/name form for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
