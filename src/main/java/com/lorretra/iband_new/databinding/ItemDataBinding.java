/*
 * Binds the item_data layout: a RelativeLayout root, four edge TextViews, a value TextView and two
 * MarqueeTextView2 labels. The inflate overloads create the tree and pass it to bind, which
 * resolves the seven children in order and builds the binding only when all of them are found. A
 * missing child stops binding at once with a NullPointerException that carries its resource name.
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
import com.lorretra.iband_new.view.MarqueeTextView2;

public final class ItemDataBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView lineBottom;

  @NonNull
  public final TextView lineLeft;

  @NonNull
  public final TextView lineRight;

  @NonNull
  public final TextView lineTop;

  @NonNull
  public final TextView tvData;

  @NonNull
  public final MarqueeTextView2 tvDataHint;

  @NonNull
  public final MarqueeTextView2 tvUnit;

  private ItemDataBinding(@NonNull RelativeLayout rootView, @NonNull TextView lineBottom,
      @NonNull TextView lineLeft, @NonNull TextView lineRight, @NonNull TextView lineTop,
      @NonNull TextView tvData, @NonNull MarqueeTextView2 tvDataHint,
      @NonNull MarqueeTextView2 tvUnit) {
    this.rootView = rootView;
    this.lineBottom = lineBottom;
    this.lineLeft = lineLeft;
    this.lineRight = lineRight;
    this.lineTop = lineTop;
    this.tvData = tvData;
    this.tvDataHint = tvDataHint;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so no parent layout params are applied and the root is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by the inflater; addView runs only on request and requires parent to
    // be non-null then.
    View root = inflater.inflate(R.layout.item_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDataBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The edge views are checked first, so a missing line_top is reported even if tv_data is also
    // absent.
    missingId: {
      id = R.id.line_bottom;
      // Each edge view must be a TextView or a subclass for this assignment's type check to pass.
      TextView lineBottom = rootView.findViewById(id);
      if (lineBottom == null) {
        break missingId;
      }

      id = R.id.line_left;
      TextView lineLeft = rootView.findViewById(id);
      if (lineLeft == null) {
        break missingId;
      }

      id = R.id.line_right;
      TextView lineRight = rootView.findViewById(id);
      if (lineRight == null) {
        break missingId;
      }

      id = R.id.line_top;
      TextView lineTop = rootView.findViewById(id);
      if (lineTop == null) {
        break missingId;
      }

      id = R.id.tv_data;
      TextView tvData = rootView.findViewById(id);
      if (tvData == null) {
        break missingId;
      }

      id = R.id.tv_data_hint;
      // Both label fields need the custom MarqueeTextView2 type at these ids; a plain TextView
      // there would throw ClassCastException.
      MarqueeTextView2 tvDataHint = rootView.findViewById(id);
      if (tvDataHint == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      MarqueeTextView2 tvUnit = rootView.findViewById(id);
      if (tvUnit == null) {
        break missingId;
      }

      // Reached only after all seven lookups; the root must be a RelativeLayout for the cast.
      return new ItemDataBinding((RelativeLayout) rootView, lineBottom, lineLeft, lineRight,
          lineTop, tvData, tvDataHint, tvUnit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
