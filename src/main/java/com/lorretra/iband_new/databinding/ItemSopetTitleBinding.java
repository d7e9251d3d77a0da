/*
 * Binds item_sopet_title: a RelativeLayout root with a MarqueeTextView2 title and a plain View,
 * both found by ID in bind after inflate builds the tree; a missing one throws
 * NullPointerException with its resource name.
 */
package com.lorretra.iband_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.view.MarqueeTextView2;

public final class ItemSopetTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MarqueeTextView2 tvTitle;

  /**
   * Typed as View, so the view ID matches any widget class in the layout.
   */
  @NonNull
  public final View view;

  private ItemSopetTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull MarqueeTextView2 tvTitle, @NonNull View view) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSopetTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSopetTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, when given, only shapes the layout params; attaching happens in addView below.
    View root = inflater.inflate(R.layout.item_sopet_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSopetTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      MarqueeTextView2 tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        id = R.id.tv_title;
        break missingId;
      }

      // Looked up only after tv_title is found, so a layout missing both reports tv_title.
      View view = rootView.findViewById(R.id.view);
      if (view == null) {
        id = R.id.view;
        break missingId;
      }

      // The RelativeLayout cast throws ClassCastException if the root is another type.
      return new ItemSopetTitleBinding((RelativeLayout) rootView, tvTitle, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
