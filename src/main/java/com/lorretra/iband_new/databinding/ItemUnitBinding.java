/*
 * Binds the item_unit layout. It exposes an image view, a text view, and the RelativeLayout root,
 * which is stored twice, as the private root and as rlUnitView. The inflate methods funnel into
 * bind. bind looks up the two child ids, takes rlUnitView directly from the root, and throws
 * naming the first absent id.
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

public final class ItemUnitBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivUnitImg;

  @NonNull
  public final RelativeLayout rlUnitView;

  @NonNull
  public final TextView tvUnitText;

  private ItemUnitBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivUnitImg,
      @NonNull RelativeLayout rlUnitView, @NonNull TextView tvUnitText) {
    this.rootView = rootView;
    this.ivUnitImg = ivUnitImg;
    this.rlUnitView = rlUnitView;
    this.tvUnitText = tvUnitText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUnitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater only derives layout params from the parent. addView
    // attaches when attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.item_unit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUnitBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_unit_img;
      ImageView ivUnitImg = rootView.findViewById(id);
      if (ivUnitImg == null) {
        break missingId;
      }

      // The root is the rl_unit_view element, so it is cast rather than searched for. id still
      // holds iv_unit_img at this point, so a failing cast surfaces as ClassCastException, not a
      // missing-view message.
      RelativeLayout rlUnitView = (RelativeLayout) rootView;

      id = R.id.tv_unit_text;
      TextView tvUnitText = rootView.findViewById(id);
      if (tvUnitText == null) {
        break missingId;
      }

      // rlUnitView and the root field end up referring to the same RelativeLayout.
      return new ItemUnitBinding((RelativeLayout) rootView, ivUnitImg, rlUnitView, tvUnitText);
    }
    // Only iv_unit_img or tv_unit_text can appear in this message, because the root is never
    // looked up by id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
