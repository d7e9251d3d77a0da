/*
 * Binds item_alert_big, a RelativeLayout item with an ImageView, a MarqueeTextView2 hint and two
 * plain text views for name and line. bind walks the four ids in a fixed order inside a labelled
 * block. A missing view breaks out to code that turns the int id into its resource name and
 * throws; full success returns a new holder over the same tree.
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
import com.lorretra.iband_new.view.MarqueeTextView2;

public final class ItemAlertBigBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivMenuImg;

  @NonNull
  public final MarqueeTextView2 tvMenuHint;

  @NonNull
  public final TextView tvMenuLine;

  @NonNull
  public final TextView tvMenuName;

  private ItemAlertBigBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivMenuImg,
      @NonNull MarqueeTextView2 tvMenuHint, @NonNull TextView tvMenuLine,
      @NonNull TextView tvMenuName) {
    this.rootView = rootView;
    this.ivMenuImg = ivMenuImg;
    this.tvMenuHint = tvMenuHint;
    this.tvMenuLine = tvMenuLine;
    this.tvMenuName = tvMenuName;
  }

  /**
   * Returns the cast root given to bind, letting callers treat this holder like any other
   * ViewBinding.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlertBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A caller asking to attach must supply a parent, because addView is called on it directly after
   * inflation.
   */
  @NonNull
  public static ItemAlertBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_alert_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlertBigBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Nothing is kept if any lookup fails; the locals found before the miss are discarded along
    // with the block.
    missingId: {
      id = R.id.iv_menu_img;
      ImageView ivMenuImg = rootView.findViewById(id);
      if (ivMenuImg == null) {
        break missingId;
      }

      id = R.id.tv_menu_hint;
      MarqueeTextView2 tvMenuHint = rootView.findViewById(id);
      if (tvMenuHint == null) {
        break missingId;
      }

      id = R.id.tv_menu_line;
      TextView tvMenuLine = rootView.findViewById(id);
      if (tvMenuLine == null) {
        break missingId;
      }

      id = R.id.tv_menu_name;
      TextView tvMenuName = rootView.findViewById(id);
      if (tvMenuName == null) {
        break missingId;
      }

      return new ItemAlertBigBinding((RelativeLayout) rootView, ivMenuImg, tvMenuHint, tvMenuLine,
          tvMenuName);
    }
    // getResourceName maps the numeric id to a package:type/entry string, which makes the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
