/*
 * Binds the item_history layout: a RelativeLayout root and four TextView children. The inflate
 * overloads build the tree, attach it on request and delegate to bind. bind looks up each child by
 * ID in a fixed order, then either returns an instance with every field set or throws
 * NullPointerException naming the first ID not found. No field here aliases the root.
 */
package com.lorretra.iband_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorretra.iband_new.R;

public final class ItemHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvMenuContent;

  @NonNull
  public final TextView tvMenuName;

  @NonNull
  public final TextView tvMenuNum;

  @NonNull
  public final TextView tvMenuUnit;

  private ItemHistoryBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvMenuContent,
      @NonNull TextView tvMenuName, @NonNull TextView tvMenuNum, @NonNull TextView tvMenuUnit) {
    this.rootView = rootView;
    this.tvMenuContent = tvMenuContent;
    this.tvMenuName = tvMenuName;
    this.tvMenuNum = tvMenuNum;
    this.tvMenuUnit = tvMenuUnit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_history, parent, false);
    // With attachToParent true, parent must be non-null. The root is added to it before bind
    // checks the children, so a failing bind leaves the view attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so the error path below knows which ID failed.
    int id;
    missingId: {
      id = R.id.tv_menu_content;
      TextView tvMenuContent = rootView.findViewById(id);
      if (tvMenuContent == null) {
        break missingId;
      }

      id = R.id.tv_menu_name;
      TextView tvMenuName = rootView.findViewById(id);
      if (tvMenuName == null) {
        break missingId;
      }

      id = R.id.tv_menu_num;
      TextView tvMenuNum = rootView.findViewById(id);
      if (tvMenuNum == null) {
        break missingId;
      }

      id = R.id.tv_menu_unit;
      TextView tvMenuUnit = rootView.findViewById(id);
      if (tvMenuUnit == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The cast assumes the layout root is a
      // RelativeLayout.
      return new ItemHistoryBinding((RelativeLayout) rootView, tvMenuContent, tvMenuName, tvMenuNum,
          tvMenuUnit);
    }
    // Resolves the numeric ID to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
