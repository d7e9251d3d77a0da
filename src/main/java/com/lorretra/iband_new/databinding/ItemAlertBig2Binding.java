/*
 * Binds the item_alert_big2 layout: a RelativeLayout root with one ImageView and three TextViews
 * found by the iv_menu_img, tv_menu_hint, tv_menu_line and tv_menu_name ids. The two inflate
 * overloads build the tree and hand it to bind, which callers may also call on a tree they already
 * have. bind returns a binding only when all four views exist; otherwise it throws, naming the
 * first id it did not find.
 */
package com.lorretra.iband_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.lorretra.iband_new.R;

public final class ItemAlertBig2Binding implements ViewBinding {

  private final RelativeLayout rootView;

  public final ImageView ivMenuImg;

  public final TextView tvMenuHint;

  public final TextView tvMenuLine;

  public final TextView tvMenuName;

  /**
   * Private so only bind constructs it, after each argument has passed its null check. Argument
   * order must match the field order bind uses.
   */
  private ItemAlertBig2Binding(RelativeLayout rootView,
       ImageView ivMenuImg,  TextView tvMenuHint,
       TextView tvMenuLine,
       TextView tvMenuName) {
    this.rootView = rootView;
    this.ivMenuImg = ivMenuImg;
    this.tvMenuHint = tvMenuHint;
    this.tvMenuLine = tvMenuLine;
    this.tvMenuName = tvMenuName;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemAlertBig2Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemAlertBig2Binding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater uses the parent only to create layout params. Attaching happens by addView
    // below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_alert_big2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemAlertBig2Binding bind(View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // The ids are searched in the order image, hint, line, name. If tv_menu_hint and tv_menu_name
    // were both absent, id would stop at tv_menu_hint.
    missingId: {
      id = R.id.iv_menu_img;
      ImageView ivMenuImg = rootView.findViewById(id);
      if (ivMenuImg == null) {
        break missingId;
      }

      id = R.id.tv_menu_hint;
      TextView tvMenuHint = rootView.findViewById(id);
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

      // The cast throws ClassCastException if the root is not a RelativeLayout, even when every
      // child was found.
      return new ItemAlertBig2Binding((RelativeLayout) rootView, ivMenuImg,  tvMenuHint,
           tvMenuLine,  tvMenuName);
    }
    // getResourceName turns id into its full resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
