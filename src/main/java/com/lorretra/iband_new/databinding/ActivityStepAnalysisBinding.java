/*
 * Wraps the step analysis screen's view tree: a LinearLayout root with five required children,
 * including a TabLayout and a ViewPager. The inflate overloads build the tree from the layout
 * resource and hand the root to bind. bind looks up each child by id in order, then returns a
 * holder with public final fields, or throws naming the first missing id.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lorretra.iband_new.R;

public final class ActivityStepAnalysisBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imaLeft;

  @NonNull
  public final TabLayout tabStepAnalysis;

  @NonNull
  public final LinearLayout titleContainer;

  @NonNull
  public final RelativeLayout titleLeft;

  @NonNull
  public final ViewPager vpStepAnalysis;

  /**
   * Private, so bind is the only caller, and it calls this only after all five lookups have
   * succeeded.
   */
  private ActivityStepAnalysisBinding(@NonNull LinearLayout rootView, @NonNull ImageView imaLeft,
      @NonNull TabLayout tabStepAnalysis, @NonNull LinearLayout titleContainer,
      @NonNull RelativeLayout titleLeft, @NonNull ViewPager vpStepAnalysis) {
    this.rootView = rootView;
    this.imaLeft = imaLeft;
    this.tabStepAnalysis = tabStepAnalysis;
    this.titleContainer = titleContainer;
    this.titleLeft = titleLeft;
    this.vpStepAnalysis = vpStepAnalysis;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStepAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStepAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params. The addView below attaches
    // the root and throws NullPointerException if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.activity_step_analysis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStepAnalysisBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups stop at the first null and jump to the throw. For example, if ima_left and
    // tab_step_analysis are found but title_container is not, the message names title_container
    // and the last two ids are never checked.
    missingId: {
      id = R.id.ima_left;
      ImageView imaLeft = rootView.findViewById(id);
      if (imaLeft == null) {
        break missingId;
      }

      // The generic findViewById result is cast to TabLayout on assignment, so a view with this id
      // of another class throws ClassCastException rather than breaking out.
      id = R.id.tab_step_analysis;
      TabLayout tabStepAnalysis = rootView.findViewById(id);
      if (tabStepAnalysis == null) {
        break missingId;
      }

      id = R.id.title_container;
      LinearLayout titleContainer = rootView.findViewById(id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.title_left;
      RelativeLayout titleLeft = rootView.findViewById(id);
      if (titleLeft == null) {
        break missingId;
      }

      id = R.id.vp_step_analysis;
      ViewPager vpStepAnalysis = rootView.findViewById(id);
      if (vpStepAnalysis == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top view is not a LinearLayout.
      return new ActivityStepAnalysisBinding((LinearLayout) rootView, imaLeft, tabStepAnalysis,
          titleContainer, titleLeft, vpStepAnalysis);
    }
    // Only reachable through a break. getResourceName converts the stored id to package:type/entry
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
