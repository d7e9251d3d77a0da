/*
 * Holds typed references to the views of the item_alert_big3 layout: a LinearLayout root with a
 * Switch and four text views. Both inflate methods end in bind, and a view that is already
 * inflated can be passed to bind directly. bind looks each child up by id in a fixed order. It
 * builds the immutable holder only when all six are found; otherwise it throws with the resource
 * name of the first id it could not find.
 */
package com.lorretra.iband_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorretra.iband_new.R;

public final class ItemAlertBig3Binding implements ViewBinding {
  /**
   * The view handed to bind, cast to LinearLayout; getRoot returns it, and bind throws
   * ClassCastException if the root is of any other type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ivMenuCenter;

  @NonNull
  public final LinearLayout lin;

  @NonNull
  public final Switch switch1;

  @NonNull
  public final TextView tvMenuHint;

  @NonNull
  public final TextView tvMenuLine;

  @NonNull
  public final TextView tvMenuName;

  private ItemAlertBig3Binding(@NonNull LinearLayout rootView, @NonNull TextView ivMenuCenter,
      @NonNull LinearLayout lin, @NonNull Switch switch1, @NonNull TextView tvMenuHint,
      @NonNull TextView tvMenuLine, @NonNull TextView tvMenuName) {
    this.rootView = rootView;
    this.ivMenuCenter = ivMenuCenter;
    this.lin = lin;
    this.switch1 = switch1;
    this.tvMenuHint = tvMenuHint;
    this.tvMenuLine = tvMenuLine;
    this.tvMenuName = tvMenuName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlertBig3Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlertBig3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built from it. Attaching is left
    // to the explicit addView below, so a non-null parent is needed whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_alert_big3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlertBig3Binding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each step sets id before its lookup, so a break leaves the block with id naming exactly the
    // view that was not found. For example, if tv_menu_hint is absent, the first three lookups
    // pass and id is R.id.tv_menu_hint when the block is left.
    missingId: {
      id = R.id.iv_menu_center;
      TextView ivMenuCenter = rootView.findViewById(id);
      if (ivMenuCenter == null) {
        break missingId;
      }

      id = R.id.lin;
      LinearLayout lin = rootView.findViewById(id);
      if (lin == null) {
        break missingId;
      }

      id = R.id.switch1;
      Switch switch1 = rootView.findViewById(id);
      if (switch1 == null) {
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

      return new ItemAlertBig3Binding((LinearLayout) rootView, ivMenuCenter, lin, switch1,
          tvMenuHint, tvMenuLine, tvMenuName);
    }
    // Converts the int id to its package:type/entry name, so the exception message names the
    // missing view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
