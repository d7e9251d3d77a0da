/*
 * Gives typed access to the views of the fragment_sport_biking_main layout: a GridLayout, nine
 * image views, three relative layouts and six text views under a LinearLayout root. inflate
 * creates the tree from the layout and passes its root to bind. bind is also the entry point for a
 * tree inflated elsewhere. It finds the nineteen children in declaration order, fails fast on the
 * first that is absent, and builds the object through the private constructor only once all of
 * them are found.
 */
package com.lorretra.iband_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.view.MarqueeTextView2;

/**
 * Instances come only from bind, which checks every required view first, so each public field can
 * be used without null checks.
 */
public final class FragmentSportBikingMainBinding implements ViewBinding {
  /**
   * Stored privately and returned by getRoot; bind casts the root it was given to LinearLayout
   * before storing it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the platform GridLayout, so the view under gl_run_pause must be that class or a
   * subclass for the lookup's cast to succeed.
   */
  @NonNull
  public final GridLayout glRunPause;

  @NonNull
  public final ImageView ivEndRun;

  @NonNull
  public final ImageView ivExerciseTime;

  @NonNull
  public final ImageView ivGpsSignal;

  @NonNull
  public final ImageView ivIcHis;

  @NonNull
  public final ImageView ivPauseRun;

  @NonNull
  public final ImageView ivRestartRun;

  @NonNull
  public final ImageView ivSpeed;

  @NonNull
  public final ImageView ivStartRun;

  @NonNull
  public final ImageView ivToMap;

  @NonNull
  public final RelativeLayout rlDistance;

  @NonNull
  public final RelativeLayout rlRunData;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvExerciseTime;

  @NonNull
  public final TextView tvGps;

  @NonNull
  public final TextView tvPace;

  /**
   * Declared as MarqueeTextView2 rather than TextView, so the layout must place that class, or a
   * subclass of it, under tv_speed_unit.
   */
  @NonNull
  public final MarqueeTextView2 tvSpeedUnit;

  @NonNull
  public final TextView tvUnit;

  /**
   * Takes the nineteen children in the same order bind finds them; any change to the layout's
   * required IDs must change this list, the fields and bind together.
   */
  private FragmentSportBikingMainBinding(@NonNull LinearLayout rootView,
      @NonNull GridLayout glRunPause, @NonNull ImageView ivEndRun,
      @NonNull ImageView ivExerciseTime, @NonNull ImageView ivGpsSignal,
      @NonNull ImageView ivIcHis, @NonNull ImageView ivPauseRun,
      @NonNull ImageView ivRestartRun, @NonNull ImageView ivSpeed,
      @NonNull ImageView ivStartRun, @NonNull ImageView ivToMap,
      @NonNull RelativeLayout rlDistance, @NonNull RelativeLayout rlRunData,
      @NonNull RelativeLayout rlTop, @NonNull TextView tvDistance,
      @NonNull TextView tvExerciseTime, @NonNull TextView tvGps, @NonNull TextView tvPace,
      @NonNull MarqueeTextView2 tvSpeedUnit, @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.glRunPause = glRunPause;
    this.ivEndRun = ivEndRun;
    this.ivExerciseTime = ivExerciseTime;
    this.ivGpsSignal = ivGpsSignal;
    this.ivIcHis = ivIcHis;
    this.ivPauseRun = ivPauseRun;
    this.ivRestartRun = ivRestartRun;
    this.ivSpeed = ivSpeed;
    this.ivStartRun = ivStartRun;
    this.ivToMap = ivToMap;
    this.rlDistance = rlDistance;
    this.rlRunData = rlRunData;
    this.rlTop = rlTop;
    this.tvDistance = tvDistance;
    this.tvExerciseTime = tvExerciseTime;
    this.tvGps = tvGps;
    this.tvPace = tvPace;
    this.tvSpeedUnit = tvSpeedUnit;
    this.tvUnit = tvUnit;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout and returns the root bind received.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attachment, so the root's layout_
   * attributes have no parent to take effect against.
   */
  @NonNull
  public static FragmentSportBikingMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSportBikingMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of this call: with attachToRoot true the inflater returns the parent,
    // whereas bind must receive the layout's own root.
    View root = inflater.inflate(R.layout.fragment_sport_biking_main, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSportBikingMainBinding bind(@NonNull View rootView) {
    // Set to each ID just before its lookup, so the exception below always names the view that
    // failed.
    int id;
    // Labelled block: each failed lookup breaks out to the exception code, and the return inside
    // runs only when every view was found.
    missingId: {
      id = R.id.gl_run_pause;
      // findViewById searches rootView and its descendants; its result is cast to the variable's
      // type at this assignment, so a wrong class throws ClassCastException rather than breaking
      // out.
      GridLayout glRunPause = rootView.findViewById(id);
      if (glRunPause == null) {
        break missingId;
      }

      id = R.id.iv_end_run;
      ImageView ivEndRun = rootView.findViewById(id);
      if (ivEndRun == null) {
        break missingId;
      }

      id = R.id.iv_exercise_time;
      ImageView ivExerciseTime = rootView.findViewById(id);
      if (ivExerciseTime == null) {
        break missingId;
      }

      id = R.id.iv_gps_signal;
      ImageView ivGpsSignal = rootView.findViewById(id);
      if (ivGpsSignal == null) {
        break missingId;
      }

      id = R.id.iv_ic_his;
      ImageView ivIcHis = rootView.findViewById(id);
      if (ivIcHis == null) {
        break missingId;
      }

      id = R.id.iv_pause_run;
      ImageView ivPauseRun = rootView.findViewById(id);
      if (ivPauseRun == null) {
        break missingId;
      }

      id = R.id.iv_restart_run;
      ImageView ivRestartRun = rootView.findViewById(id);
      if (ivRestartRun == null) {
        break missingId;
      }

      id = R.id.iv_speed;
      ImageView ivSpeed = rootView.findViewById(id);
      if (ivSpeed == null) {
        break missingId;
      }

      id = R.id.iv_start_run;
      ImageView ivStartRun = rootView.findViewById(id);
      if (ivStartRun == null) {
        break missingId;
      }

      id = R.id.iv_to_map;
      ImageView ivToMap = rootView.findViewById(id);
      if (ivToMap == null) {
        break missingId;
      }

      id = R.id.rl_distance;
      RelativeLayout rlDistance = rootView.findViewById(id);
      if (rlDistance == null) {
        break missingId;
      }

      id = R.id.rl_run_data;
      RelativeLayout rlRunData = rootView.findViewById(id);
      if (rlRunData == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = rootView.findViewById(id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = rootView.findViewById(id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_exercise_time;
      TextView tvExerciseTime = rootView.findViewById(id);
      if (tvExerciseTime == null) {
        break missingId;
      }

      id = R.id.tv_gps;
      TextView tvGps = rootView.findViewById(id);
      if (tvGps == null) {
        break missingId;
      }

      id = R.id.tv_pace;
      TextView tvPace = rootView.findViewById(id);
      if (tvPace == null) {
        break missingId;
      }

      id = R.id.tv_speed_unit;
      // A view under tv_speed_unit that is a plain TextView fails here with ClassCastException,
      // because the assignment requires MarqueeTextView2.
      MarqueeTextView2 tvSpeedUnit = rootView.findViewById(id);
      if (tvSpeedUnit == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = rootView.findViewById(id);
      if (tvUnit == null) {
        break missingId;
      }

      // Only reached after all nineteen lookups succeed; the cast also requires the root passed to
      // bind to be a LinearLayout.
      return new FragmentSportBikingMainBinding((LinearLayout) rootView, glRunPause, ivEndRun,
          ivExerciseTime, ivGpsSignal, ivIcHis, ivPauseRun, ivRestartRun, ivSpeed, ivStartRun,
          ivToMap, rlDistance, rlRunData, rlTop, tvDistance, tvExerciseTime, tvGps, tvPace,
          tvSpeedUnit, tvUnit);
    }
    // Maps the stored ID to its resource name, so a tree missing only tv_unit produces a message
    // ending in a name of the form package:id/tv_unit. Lookups stop at the first miss, so at most
    // one ID is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
