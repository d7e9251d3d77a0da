/*
 * Wraps the sport screen's view tree: a RelativeLayout root with twelve required children,
 * including a pager and a list. The inflate overloads build the tree from the layout resource and
 * hand its root to bind. bind looks up each child by id in a fixed order. It either returns a
 * holder whose public fields give direct access to those views, or throws naming the first id it
 * could not find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.view.MyViewPager;

public final class ActivitySportBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imaLeft;

  @NonNull
  public final ImageView imaRight;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final MyViewPager mViewPager;

  @NonNull
  public final RelativeLayout relSportnum;

  @NonNull
  public final RelativeLayout relTitle;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final RecyclerView rvTitle;

  @NonNull
  public final TextView text;

  @NonNull
  public final RelativeLayout titleLeft;

  @NonNull
  public final RelativeLayout titleRight;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way to get an instance. bind calls this only after all twelve
   * lookups have returned non-null.
   */
  private ActivitySportBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imaLeft,
      @NonNull ImageView imaRight, @NonNull ImageView ivLine,
      @NonNull MyViewPager mViewPager, @NonNull RelativeLayout relSportnum,
      @NonNull RelativeLayout relTitle, @NonNull RelativeLayout rlTop,
      @NonNull RecyclerView rvTitle, @NonNull TextView text, @NonNull RelativeLayout titleLeft,
      @NonNull RelativeLayout titleRight, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imaLeft = imaLeft;
    this.imaRight = imaRight;
    this.ivLine = ivLine;
    this.mViewPager = mViewPager;
    this.relSportnum = relSportnum;
    this.relTitle = relTitle;
    this.rlTop = rlTop;
    this.rvTitle = rvTitle;
    this.text = text;
    this.titleLeft = titleLeft;
    this.titleRight = titleRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the layout params written on the XML root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and the addView below attaches instead. A null parent
    // with attachToParent true fails there with NullPointerException.
    View root = inflater.inflate(R.layout.activity_sport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySportBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run top to bottom, and the first null breaks out to the throw below. For example, if
    // ima_left is found but ima_right is not, the message names ima_right and the remaining ten
    // ids are never checked.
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

      id = R.id.iv_line;
      ImageView ivLine = rootView.findViewById(id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.m_view_pager;
      // findViewById searches the root and its descendants and casts the result to the declared
      // type. A view with this id but another class throws ClassCastException instead of breaking
      // out.
      MyViewPager mViewPager = rootView.findViewById(id);
      if (mViewPager == null) {
        break missingId;
      }

      id = R.id.rel_sportnum;
      RelativeLayout relSportnum = rootView.findViewById(id);
      if (relSportnum == null) {
        break missingId;
      }

      id = R.id.rel_title;
      RelativeLayout relTitle = rootView.findViewById(id);
      if (relTitle == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = rootView.findViewById(id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.rv_title;
      RecyclerView rvTitle = rootView.findViewById(id);
      if (rvTitle == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title_left;
      RelativeLayout titleLeft = rootView.findViewById(id);
      if (titleLeft == null) {
        break missingId;
      }

      id = R.id.title_right;
      RelativeLayout titleRight = rootView.findViewById(id);
      if (titleRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top view is not a RelativeLayout.
      return new ActivitySportBinding((RelativeLayout) rootView, imaLeft, imaRight, ivLine,
          mViewPager, relSportnum, relTitle, rlTop, rvTitle, text, titleLeft, titleRight, tvTitle);
    }
    // Reached only through a break, so id holds the missing id. getResourceName turns it into its
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
