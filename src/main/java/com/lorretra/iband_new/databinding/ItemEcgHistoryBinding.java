/*
 * Binds the item_ecg_history layout to ten typed children with a LinearLayout root: icons, a
 * preview image, two nested LinearLayouts, a divider View and text fields, some of them
 * MarqueeTextView2. The inflate overloads build the tree and hand it to bind, which looks up each
 * child in a fixed order and throws with the resource name of the first one missing. The finished
 * binding only holds references, so callers read and update the row through its fields.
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

public final class ItemEcgHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivEcgSign;

  @NonNull
  public final ImageView ivItemEcgPreview;

  @NonNull
  public final LinearLayout lin;

  @NonNull
  public final LinearLayout linMonth;

  @NonNull
  public final View line;

  @NonNull
  public final MarqueeTextView2 tvContent;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final MarqueeTextView2 tvTitle;

  @NonNull
  public final TextView tvUnit;

  private ItemEcgHistoryBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivArrow,
      @NonNull ImageView ivEcgSign, @NonNull ImageView ivItemEcgPreview,
      @NonNull LinearLayout lin, @NonNull LinearLayout linMonth, @NonNull View line,
      @NonNull MarqueeTextView2 tvContent, @NonNull TextView tvMonth,
      @NonNull MarqueeTextView2 tvTitle, @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivEcgSign = ivEcgSign;
    this.ivItemEcgPreview = ivItemEcgPreview;
    this.lin = lin;
    this.linMonth = linMonth;
    this.line = line;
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
  public static ItemEcgHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEcgHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does so only on request and fails with a null
    // parent.
    View root = inflater.inflate(R.layout.item_ecg_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEcgHistoryBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Image lookups come first, so a missing iv_arrow is reported ahead of any missing text view.
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_ecg_sign;
      ImageView ivEcgSign = rootView.findViewById(id);
      if (ivEcgSign == null) {
        break missingId;
      }

      id = R.id.iv_item_ecg_preview;
      ImageView ivItemEcgPreview = rootView.findViewById(id);
      if (ivItemEcgPreview == null) {
        break missingId;
      }

      // lin and lin_month must both be LinearLayouts or subclasses for these assignments to pass
      // their type checks.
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

      // Here line is typed as a plain View, so any view class at this id is accepted.
      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_content;
      // The title and content fields need MarqueeTextView2 at their ids, while tv_month and
      // tv_unit accept any TextView.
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

      // All ten lookups have passed; the root must be a LinearLayout for this cast.
      return new ItemEcgHistoryBinding((LinearLayout) rootView, ivArrow, ivEcgSign,
          ivItemEcgPreview, lin, linMonth, line, tvContent, tvMonth, tvTitle, tvUnit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
