/*
 * Exposes the views of item_alert: a RelativeLayout item with an icon, a text LinearLayout, a
 * content TextView, a MarqueeTextView2 name and a plain View. inflate creates the tree and passes
 * it to bind, which confirms all five ids are present before building the holder. A missing id
 * becomes a NullPointerException naming it, so the layout and this holder must keep the same ids
 * and view types.
 */
package com.lorretra.iband_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.view.MarqueeTextView2;

public final class ItemAlertBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivMenuImg;

  @NonNull
  public final LinearLayout linText;

  @NonNull
  public final TextView tvMenuContent;

  @NonNull
  public final MarqueeTextView2 tvMenuName;

  /**
   * Typed as plain View, so any widget that carries the view id in the layout is accepted without
   * a cast failure.
   */
  @NonNull
  public final View view;

  private ItemAlertBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivMenuImg,
      @NonNull LinearLayout linText, @NonNull TextView tvMenuContent,
      @NonNull MarqueeTextView2 tvMenuName, @NonNull View view) {
    this.rootView = rootView;
    this.ivMenuImg = ivMenuImg;
    this.linText = linText;
    this.tvMenuContent = tvMenuContent;
    this.tvMenuName = tvMenuName;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a standalone item: no parent for layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlertBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.iv_menu_img;
      ImageView ivMenuImg = rootView.findViewById(id);
      if (ivMenuImg == null) {
        break missingId;
      }

      id = R.id.lin_text;
      LinearLayout linText = rootView.findViewById(id);
      if (linText == null) {
        break missingId;
      }

      id = R.id.tv_menu_content;
      TextView tvMenuContent = rootView.findViewById(id);
      if (tvMenuContent == null) {
        break missingId;
      }

      id = R.id.tv_menu_name;
      MarqueeTextView2 tvMenuName = rootView.findViewById(id);
      if (tvMenuName == null) {
        break missingId;
      }

      // The view id comes last in the chain, so reaching it means the other four lookups have
      // already succeeded.
      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // The root's type is not checked until this cast. A root that is not a RelativeLayout passes
      // every lookup and then fails here with ClassCastException.
      return new ItemAlertBinding((RelativeLayout) rootView, ivMenuImg, linText, tvMenuContent,
          tvMenuName, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
