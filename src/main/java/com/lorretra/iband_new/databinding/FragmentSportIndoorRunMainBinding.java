/*
 * Holds typed references to the indoor-run screen's views so callers don't have to look each one
 * up again. Callers either use one of the two inflate methods, which both end in bind, or pass an
 * already inflated root straight to bind. bind finds all nineteen child views by id in a fixed
 * order and stops at the first one that is absent, throwing an exception that names that id. On
 * success it hands every view to the private constructor, so each public field is set once and is
 * never null afterwards. getRoot returns the top LinearLayout that holds them all.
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

public final class FragmentSportIndoorRunMainBinding implements ViewBinding {
  /**
   * The layout's outermost view. bind casts the view it is given to LinearLayout, so a root of any
   * other type fails there with a ClassCastException and is never stored.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every view field here, this is final and assigned only by the constructor, after bind has
   * checked it against null.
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

  /**
   启动跑步
   */
  @NonNull
  public final ImageView ivStartRun;

  /**
   地图
   */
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
   * Typed as the app's MarqueeTextView2 rather than a plain TextView, so the view with id
   * tv_speed_unit must be of that class, or the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final MarqueeTextView2 tvSpeedUnit;

  @NonNull
  public final TextView tvUnit;

  /**
   * Private, so instances come only from bind. It stores the views without checking them and
   * relies on bind having rejected every null.
   */
  private FragmentSportIndoorRunMainBinding(@NonNull LinearLayout rootView,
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
   * Returns the same LinearLayout that bind received, typed narrower than the View declared by the
   * ViewBinding interface.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout parameters from a
   * container and the caller must add it to one.
   */
  @NonNull
  public static FragmentSportIndoorRunMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the indoor-run layout and then binds it. Passing attachToParent as true requires a
   * non-null parent, because addView is then called on it.
   */
  @NonNull
  public static FragmentSportIndoorRunMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root rather than the
    // parent, which is what bind must cast, while a given parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_sport_indoor_run_main, parent, false);
    // Adding happens only when asked; otherwise the caller decides when and where the root joins
    // the view hierarchy.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any inflated tree whose root is a LinearLayout holding all nineteen ids. Each lookup
   * searches that root and its descendants.
   */
  @NonNull
  public static FragmentSportIndoorRunMainBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed.
    int id;
    // Each lookup sets id first, then breaks out on null. Passing every check reaches the return,
    // so the code after the block runs only for a missing view.
    missingId: {
      // Lookups run in this fixed order, so when several views are missing the error names the
      // earliest one, here gl_run_pause before any other.
      id = R.id.gl_run_pause;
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
      MarqueeTextView2 tvSpeedUnit = rootView.findViewById(id);
      if (tvSpeedUnit == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = rootView.findViewById(id);
      if (tvUnit == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded. The cast is the last requirement on the
      // layout and fails if its root is not a LinearLayout.
      return new FragmentSportIndoorRunMainBinding((LinearLayout) rootView, glRunPause, ivEndRun,
          ivExerciseTime, ivGpsSignal, ivIcHis, ivPauseRun, ivRestartRun, ivSpeed, ivStartRun,
          ivToMap, rlDistance, rlRunData, rlTop, tvDistance, tvExerciseTime, tvGps, tvPace,
          tvSpeedUnit, tvUnit);
    }
    // getResourceName turns the numeric id into its full resource name in package:type/entry form,
    // so the message names the view readably.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view surfaces as a NullPointerException carrying that name, thrown at bind time
    // instead of at the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
