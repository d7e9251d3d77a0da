/*
 * Binds the sport screen layout to typed references to its ten named child views and its
 * RelativeLayout root. Either inflate overload ends in bind, which looks up every child by ID in a
 * fixed order and builds the object only once all are found. The first absent ID stops the search
 * and is reported by name in a NullPointerException. The instance holds only final references, so
 * it reflects the view tree as it was when bound.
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

public final class AtcivityMainSportBinding implements ViewBinding {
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
  public final RelativeLayout rlTop;

  @NonNull
  public final RecyclerView rvTitle;

  @NonNull
  public final TextView text;

  @NonNull
  public final RelativeLayout titleLeft;

  @NonNull
  public final RelativeLayout titleRight;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private AtcivityMainSportBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imaLeft,
      @NonNull ImageView imaRight, @NonNull ImageView ivLine, @NonNull MyViewPager mViewPager,
      @NonNull RelativeLayout relSportnum, @NonNull RelativeLayout rlTop,
      @NonNull RecyclerView rvTitle, @NonNull TextView text, @NonNull RelativeLayout titleLeft,
      @NonNull RelativeLayout titleRight) {
    this.rootView = rootView;
    this.imaLeft = imaLeft;
    this.imaRight = imaRight;
    this.ivLine = ivLine;
    this.mViewPager = mViewPager;
    this.relSportnum = relSportnum;
    this.rlTop = rlTop;
    this.rvTitle = rvTitle;
    this.text = text;
    this.titleLeft = titleLeft;
    this.titleRight = titleRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout parameters from any container and is not
   * attached.
   */
  @NonNull
  public static AtcivityMainSportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AtcivityMainSportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root rather than parent, which bind
    // needs; parent, when given, still supplies layout parameters for the root.
    View root = inflater.inflate(R.layout.atcivity_main_sport, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AtcivityMainSportBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so after a break it names exactly the view that was not found.
    int id;
    // Each lookup breaks out of this block on null; leaving the block skips the return and reaches
    // the exception below. Example: if ima_left and ima_right resolve but iv_line does not, id is
    // R.id.iv_line when the block is left.
    missingId: {
      id = R.id.ima_left;
      ImageView imaLeft = (ImageView) rootView.findViewById(id);
      if (imaLeft == null) {
        break missingId;
      }

      id = R.id.ima_right;
      ImageView imaRight = (ImageView) rootView.findViewById(id);
      if (imaRight == null) {
        break missingId;
      }

      id = R.id.iv_line;
      ImageView ivLine = (ImageView) rootView.findViewById(id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.m_view_pager;
      // The cast assumes the view with this ID is a MyViewPager; a different type fails with
      // ClassCastException rather than the missing-view exception.
      MyViewPager mViewPager = (MyViewPager) rootView.findViewById(id);
      if (mViewPager == null) {
        break missingId;
      }

      id = R.id.rel_sportnum;
      RelativeLayout relSportnum = (RelativeLayout) rootView.findViewById(id);
      if (relSportnum == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = (RelativeLayout) rootView.findViewById(id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.rv_title;
      RecyclerView rvTitle = (RecyclerView) rootView.findViewById(id);
      if (rvTitle == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = (TextView) rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title_left;
      RelativeLayout titleLeft = (RelativeLayout) rootView.findViewById(id);
      if (titleLeft == null) {
        break missingId;
      }

      id = R.id.title_right;
      RelativeLayout titleRight = (RelativeLayout) rootView.findViewById(id);
      if (titleRight == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so binding a view whose root is another type fails
      // here even after all children were found.
      return new AtcivityMainSportBinding((RelativeLayout) rootView, imaLeft, imaRight, ivLine,
          mViewPager, relSportnum, rlTop, rvTitle, text, titleLeft, titleRight);
    }
    // Turns the numeric ID into its resource name so the message says which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
