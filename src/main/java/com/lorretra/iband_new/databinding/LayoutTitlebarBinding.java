/*
 * Binds the layout_titlebar layout: a RelativeLayout root, also exposed as rlMyinfo, with left and
 * right image views, left and right containers, a linear title container and two MarqueeTextView2
 * labels. inflate builds the tree and passes its root to bind. bind resolves seven children by id
 * in a fixed order and stops at the first one missing, throwing a NullPointerException that names
 * it. Unlike the other bindings here, the root and getRoot are RelativeLayout, not LinearLayout.
 */
package com.lorretra.iband_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.view.MarqueeTextView2;

public final class LayoutTitlebarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imaLeft;

  @NonNull
  public final ImageView imaRight;

  @NonNull
  public final RelativeLayout rlMyinfo;

  @NonNull
  public final RelativeLayout titleLeft;

  @NonNull
  public final LinearLayout titleLin;

  @NonNull
  public final RelativeLayout titleRight;

  @NonNull
  public final MarqueeTextView2 tvRight;

  @NonNull
  public final MarqueeTextView2 tvTitle;

  private LayoutTitlebarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imaLeft,
      @NonNull ImageView imaRight, @NonNull RelativeLayout rlMyinfo,
      @NonNull RelativeLayout titleLeft, @NonNull LinearLayout titleLin,
      @NonNull RelativeLayout titleRight, @NonNull MarqueeTextView2 tvRight,
      @NonNull MarqueeTextView2 tvTitle) {
    this.rootView = rootView;
    this.imaLeft = imaLeft;
    this.imaRight = imaRight;
    this.rlMyinfo = rlMyinfo;
    this.titleLeft = titleLeft;
    this.titleLin = titleLin;
    this.titleRight = titleRight;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTitlebarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. When attachToParent is true, the addView below does it, so parent
    // must be non-null.
    View root = inflater.inflate(R.layout.layout_titlebar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTitlebarBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookup order is ima_left, ima_right, title_left, title_lin, title_right, tv_right, tv_title.
    // If ima_right and tv_title are both missing, only ima_right is reported.
    missingId: {
      id = R.id.ima_left;
      ImageView imaLeft = rootView.findViewById(id);
      if (imaLeft == null) {
        break missingId;
      }

      id = R.id.ima_right;
      ImageView imaRight = rootView.findViewById(id);
      if (imaRight == null) {
        break missingId;
      }

      // rlMyinfo is the root cast to RelativeLayout, so it and getRoot refer to the same view. A
      // root of another type throws ClassCastException here.
      RelativeLayout rlMyinfo = (RelativeLayout) rootView;

      id = R.id.title_left;
      RelativeLayout titleLeft = rootView.findViewById(id);
      if (titleLeft == null) {
        break missingId;
      }

      id = R.id.title_lin;
      // The result is typed as LinearLayout while its neighbours are RelativeLayout; a view with
      // this id of another class fails on the cast, not the null check.
      LinearLayout titleLin = rootView.findViewById(id);
      if (titleLin == null) {
        break missingId;
      }

      id = R.id.title_right;
      RelativeLayout titleRight = rootView.findViewById(id);
      if (titleRight == null) {
        break missingId;
      }

      id = R.id.tv_right;
      // Both labels are typed MarqueeTextView2, so a plain TextView carrying either id throws
      // ClassCastException instead of the missing-view error.
      MarqueeTextView2 tvRight = rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MarqueeTextView2 tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutTitlebarBinding((RelativeLayout) rootView, imaLeft, imaRight, rlMyinfo,
          titleLeft, titleLin, titleRight, tvRight, tvTitle);
    }
    // id still holds the failed lookup, so the message names exactly the view that broke the
    // chain.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
