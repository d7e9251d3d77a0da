/*
 * Gives typed access to the views of the activity_hrecg_history layout. That layout includes a
 * MyViewPager and two MarqueeTextView2 views alongside plain image, layout and text views. inflate
 * builds the view tree and passes the root to bind. bind resolves thirteen ids in a fixed order
 * and passes the views to the private constructor. If any view is absent, binding fails as a whole
 * with an exception naming that id. Unlike the history bindings, title_lin and title_right are
 * LinearLayouts here.
 */
package com.lorretra.iband_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.view.MarqueeTextView2;
import com.lorretra.iband_new.view.MyViewPager;

public final class ActivityHrecgHistoryBinding implements ViewBinding {
  /**
   * The view passed to bind, after its cast to LinearLayout. getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imaLeft;

  @NonNull
  public final LinearLayout linDate;

  /**
   * Found under R.id.m_view_pager. The element with that id must be a MyViewPager or a subclass,
   * since the lookup in bind casts to this type.
   */
  @NonNull
  public final MyViewPager mViewPager;

  @NonNull
  public final RelativeLayout rlMyinfo;

  @NonNull
  public final RelativeLayout titleLeft;

  /**
   * LinearLayout here, as is titleRight. The elements for title_lin and title_right must match
   * this type, or the lookups in bind throw ClassCastException.
   */
  @NonNull
  public final LinearLayout titleLin;

  @NonNull
  public final LinearLayout titleRight;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final MarqueeTextView2 tvEcg;

  @NonNull
  public final MarqueeTextView2 tvHr;

  @NonNull
  public final TextView tvLastHr;

  @NonNull
  public final TextView tvMaxHr;

  @NonNull
  public final TextView tvMinHr;

  /**
   * Reached only from bind once all thirteen views were found. It stores them without further
   * checks.
   */
  private ActivityHrecgHistoryBinding(@NonNull LinearLayout rootView, @NonNull ImageView imaLeft,
      @NonNull LinearLayout linDate, @NonNull MyViewPager mViewPager,
      @NonNull RelativeLayout rlMyinfo, @NonNull RelativeLayout titleLeft,
      @NonNull LinearLayout titleLin, @NonNull LinearLayout titleRight, @NonNull TextView tvDate,
      @NonNull MarqueeTextView2 tvEcg, @NonNull MarqueeTextView2 tvHr,
      @NonNull TextView tvLastHr, @NonNull TextView tvMaxHr, @NonNull TextView tvMinHr) {
    this.rootView = rootView;
    this.imaLeft = imaLeft;
    this.linDate = linDate;
    this.mViewPager = mViewPager;
    this.rlMyinfo = rlMyinfo;
    this.titleLeft = titleLeft;
    this.titleLin = titleLin;
    this.titleRight = titleRight;
    this.tvDate = tvDate;
    this.tvEcg = tvEcg;
    this.tvHr = tvHr;
    this.tvLastHr = tvLastHr;
    this.tvMaxHr = tvMaxHr;
    this.tvMinHr = tvMinHr;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHrecgHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is available, so the root's layout_ attributes are not turned into layout params
    // during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHrecgHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only to produce layout params, because attachToRoot is
    // false. That way inflate returns the layout itself rather than the parent.
    View root = inflater.inflate(R.layout.activity_hrecg_history, parent, false);
    // A null parent combined with a true flag makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHrecgHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The search stops at the first null. Example: if tv_last_hr were missing, the ten lookups
    // from ima_left to tv_hr succeed, id becomes R.id.tv_last_hr, and the break jumps straight to
    // the throw. tv_max_hr and tv_min_hr are never checked.
    missingId: {
      id = R.id.ima_left;
      ImageView imaLeft = rootView.findViewById(id);
      if (imaLeft == null) {
        break missingId;
      }

      id = R.id.lin_date;
      LinearLayout linDate = rootView.findViewById(id);
      if (linDate == null) {
        break missingId;
      }

      id = R.id.m_view_pager;
      MyViewPager mViewPager = rootView.findViewById(id);
      if (mViewPager == null) {
        break missingId;
      }

      id = R.id.rl_myinfo;
      RelativeLayout rlMyinfo = rootView.findViewById(id);
      if (rlMyinfo == null) {
        break missingId;
      }

      id = R.id.title_left;
      RelativeLayout titleLeft = rootView.findViewById(id);
      if (titleLeft == null) {
        break missingId;
      }

      id = R.id.title_lin;
      LinearLayout titleLin = rootView.findViewById(id);
      if (titleLin == null) {
        break missingId;
      }

      id = R.id.title_right;
      LinearLayout titleRight = rootView.findViewById(id);
      if (titleRight == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_ecg;
      // The generic findViewById result is cast to MarqueeTextView2. A plain TextView found under
      // tv_ecg would throw ClassCastException, not reach the break.
      MarqueeTextView2 tvEcg = rootView.findViewById(id);
      if (tvEcg == null) {
        break missingId;
      }

      id = R.id.tv_hr;
      MarqueeTextView2 tvHr = rootView.findViewById(id);
      if (tvHr == null) {
        break missingId;
      }

      id = R.id.tv_last_hr;
      TextView tvLastHr = rootView.findViewById(id);
      if (tvLastHr == null) {
        break missingId;
      }

      id = R.id.tv_max_hr;
      TextView tvMaxHr = rootView.findViewById(id);
      if (tvMaxHr == null) {
        break missingId;
      }

      id = R.id.tv_min_hr;
      TextView tvMinHr = rootView.findViewById(id);
      if (tvMinHr == null) {
        break missingId;
      }

      // This call is reached only when every lookup returned non-null. The cast requires the
      // layout's root element to be a LinearLayout.
      return new ActivityHrecgHistoryBinding((LinearLayout) rootView, imaLeft, linDate, mViewPager,
          rlMyinfo, titleLeft, titleLin, titleRight, tvDate, tvEcg, tvHr, tvLastHr, tvMaxHr,
          tvMinHr);
    }
    // id keeps the value of the lookup that failed. getResourceName turns it into a name of the
    // form package:id/entry, for example one ending in id/tv_last_hr.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
