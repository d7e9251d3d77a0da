/*
 * Binds item_sort_dial_title, a RelativeLayout root with an ImageView and two TextViews. inflate
 * builds the layout, and bind looks up iv_more, tv_more and tv_title in that order. It creates the
 * binding only when all three exist and otherwise throws NullPointerException with the first
 * missing ID's resource name.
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

public final class ItemSortDialTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvTitle;

  private ItemSortDialTitleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivMore,
      @NonNull TextView tvMore, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivMore = ivMore;
    this.tvMore = tvMore;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSortDialTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSortDialTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; addView below attaches on request and then needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_sort_dial_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSortDialTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With both iv_more and tv_title missing, only iv_more is reported, because the block is
      // left at the first null.
      ImageView ivMore = rootView.findViewById(R.id.iv_more);
      if (ivMore == null) {
        id = R.id.iv_more;
        break missingId;
      }

      TextView tvMore = rootView.findViewById(R.id.tv_more);
      if (tvMore == null) {
        id = R.id.tv_more;
        break missingId;
      }

      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        id = R.id.tv_title;
        break missingId;
      }

      // Casting here assumes a RelativeLayout root; another root type throws ClassCastException.
      return new ItemSortDialTitleBinding((RelativeLayout) rootView, ivMore, tvMore, tvTitle);
    }
    // id holds the value set just before the break that led here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
