/*
 * Binds the item_hr_history layout: a LinearLayout root with an ImageView, two nested
 * LinearLayouts, two plain View children and four text views, two of them MarqueeTextView2. The
 * inflate overloads create the tree, optionally attach it to a parent, and pass it to bind. bind
 * finds all nine children by ID in declaration order. The first missing child aborts construction
 * with a NullPointerException carrying its resource name, so a returned instance has every field
 * non-null.
 */
package com.lorretra.iband_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.view.MarqueeTextView2;

public final class ItemHrHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivEcgSign;

  @NonNull
  public final LinearLayout lin;

  @NonNull
  public final LinearLayout linMonth;

  /**
   * Declared as View, so callers can change visibility, background or layout params but must cast
   * for anything more specific.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View lineEnd;

  @NonNull
  public final MarqueeTextView2 tvContent;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final MarqueeTextView2 tvTitle;

  @NonNull
  public final TextView tvUnit;

  private ItemHrHistoryBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivEcgSign,
      @NonNull LinearLayout lin, @NonNull LinearLayout linMonth, @NonNull View line,
      @NonNull View lineEnd, @NonNull MarqueeTextView2 tvContent, @NonNull TextView tvMonth,
      @NonNull MarqueeTextView2 tvTitle, @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.ivEcgSign = ivEcgSign;
    this.lin = lin;
    this.linMonth = linMonth;
    this.line = line;
    this.lineEnd = lineEnd;
    this.tvContent = tvContent;
    this.tvMonth = tvMonth;
    this.tvTitle = tvTitle;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHrHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHrHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root rather than parent; parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.item_hr_history, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHrHistoryBinding bind(@NonNull View rootView) {
    // id and the labeled block work together: each failed lookup breaks out with id still naming
    // that child, skipping the constructor.
    int id;
    missingId: {
      id = R.id.iv_ecg_sign;
      ImageView ivEcgSign = rootView.findViewById(id);
      if (ivEcgSign == null) {
        break missingId;
      }

      id = R.id.lin;
      LinearLayout lin = rootView.findViewById(id);
      if (lin == null) {
        break missingId;
      }

      id = R.id.lin_month;
      LinearLayout linMonth = rootView.findViewById(id);
      if (linMonth == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line_end;
      View lineEnd = rootView.findViewById(id);
      if (lineEnd == null) {
        break missingId;
      }

      id = R.id.tv_content;
      MarqueeTextView2 tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_month;
      TextView tvMonth = rootView.findViewById(id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MarqueeTextView2 tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = rootView.findViewById(id);
      if (tvUnit == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the inflated or supplied root has
      // another type.
      return new ItemHrHistoryBinding((LinearLayout) rootView, ivEcgSign, lin, linMonth, line,
          lineEnd, tvContent, tvMonth, tvTitle, tvUnit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
