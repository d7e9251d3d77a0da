/*
 * Binds the activity_outdoor_run layout, whose root is a LinearLayout, to twenty-two typed child
 * fields. These cover image views, layouts, text views and two project views, CircleProgressBar
 * and MarqueeTextView2. inflate builds the tree, and bind resolves the children one id at a time
 * in a fixed order, stopping at the first null result. The private constructor runs only when all
 * twenty-two are found, so every public field of a returned instance is set and final.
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
import com.lorretra.iband_new.view.CircleProgressBar;
import com.lorretra.iband_new.view.MarqueeTextView2;

/**
 * Holds references only: no state beyond the views, and no code here touches their content.
 */
public final class ActivityOutdoorRunBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type narrows ViewBinding's View to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as LinearLayout, so the view with id gl_run_pause must be a LinearLayout or a subclass,
   * or bind fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout glRunPause;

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
  public final LinearLayout linMap;

  /**
   * Typed as the project CircleProgressBar, so the line_progress view must be that class for bind
   * to succeed.
   */
  @NonNull
  public final CircleProgressBar lineProgress;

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

  @NonNull
  public final TextView tvRunState;

  /**
   * Declared as MarqueeTextView2 rather than TextView, so callers get that class's own members
   * without a cast.
   */
  @NonNull
  public final MarqueeTextView2 tvSpeedUnit;

  @NonNull
  public final TextView tvUnit;

  /**
   * Stores arguments in the order bind passes them. Reordering parameters of equal type, such as
   * the nine ImageViews, would still compile but would silently swap fields.
   */
  private ActivityOutdoorRunBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout glRunPause, @NonNull ImageView ivEndRun,
      @NonNull ImageView ivExerciseTime, @NonNull ImageView ivGpsSignal,
      @NonNull ImageView ivIcHis, @NonNull ImageView ivPauseRun, @NonNull ImageView ivRestartRun,
      @NonNull ImageView ivSpeed, @NonNull ImageView ivStartRun, @NonNull ImageView ivToMap,
      @NonNull LinearLayout linMap, @NonNull CircleProgressBar lineProgress,
      @NonNull RelativeLayout rlDistance, @NonNull RelativeLayout rlRunData,
      @NonNull RelativeLayout rlTop, @NonNull TextView tvDistance, @NonNull TextView tvExerciseTime,
      @NonNull TextView tvGps, @NonNull TextView tvPace, @NonNull TextView tvRunState,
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
    this.linMap = linMap;
    this.lineProgress = lineProgress;
    this.rlDistance = rlDistance;
    this.rlRunData = rlRunData;
    this.rlTop = rlTop;
    this.tvDistance = tvDistance;
    this.tvExerciseTime = tvExerciseTime;
    this.tvGps = tvGps;
    this.tvPace = tvPace;
    this.tvRunState = tvRunState;
    this.tvSpeedUnit = tvSpeedUnit;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with no parent. The root view is attached nowhere and gets no parent to
   * resolve its layout parameters.
   */
  @NonNull
  public static ActivityOutdoorRunBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent only for layout parameters. Attachment is done separately by addView, so the
   * root is added exactly once, and attachToParent true with a null parent throws there.
   */
  @NonNull
  public static ActivityOutdoorRunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_outdoor_run, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree that already contains these ids, including one inflated elsewhere.
   * findViewById searches the root and all its descendants and returns the first match.
   */
  @NonNull
  public static ActivityOutdoorRunBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // First in the lookup order. When several ids are absent, the earliest one in this sequence
      // is reported; for example, with both iv_speed and tv_pace missing, the message names
      // iv_speed.
      id = R.id.gl_run_pause;
      LinearLayout glRunPause = (LinearLayout) rootView.findViewById(id);
      if (glRunPause == null) {
        break missingId;
      }

      id = R.id.iv_end_run;
      ImageView ivEndRun = (ImageView) rootView.findViewById(id);
      if (ivEndRun == null) {
        break missingId;
      }

      id = R.id.iv_exercise_time;
      ImageView ivExerciseTime = (ImageView) rootView.findViewById(id);
      if (ivExerciseTime == null) {
        break missingId;
      }

      id = R.id.iv_gps_signal;
      ImageView ivGpsSignal = (ImageView) rootView.findViewById(id);
      if (ivGpsSignal == null) {
        break missingId;
      }

      id = R.id.iv_ic_his;
      ImageView ivIcHis = (ImageView) rootView.findViewById(id);
      if (ivIcHis == null) {
        break missingId;
      }

      id = R.id.iv_pause_run;
      ImageView ivPauseRun = (ImageView) rootView.findViewById(id);
      if (ivPauseRun == null) {
        break missingId;
      }

      id = R.id.iv_restart_run;
      ImageView ivRestartRun = (ImageView) rootView.findViewById(id);
      if (ivRestartRun == null) {
        break missingId;
      }

      id = R.id.iv_speed;
      ImageView ivSpeed = (ImageView) rootView.findViewById(id);
      if (ivSpeed == null) {
        break missingId;
      }

      id = R.id.iv_start_run;
      ImageView ivStartRun = (ImageView) rootView.findViewById(id);
      if (ivStartRun == null) {
        break missingId;
      }

      id = R.id.iv_to_map;
      ImageView ivToMap = (ImageView) rootView.findViewById(id);
      if (ivToMap == null) {
        break missingId;
      }

      id = R.id.lin_map;
      LinearLayout linMap = (LinearLayout) rootView.findViewById(id);
      if (linMap == null) {
        break missingId;
      }

      // The cast applies to whatever view carries line_progress. A view of another class here
      // throws ClassCastException at once instead of reaching the missing-view path.
      id = R.id.line_progress;
      CircleProgressBar lineProgress = (CircleProgressBar) rootView.findViewById(id);
      if (lineProgress == null) {
        break missingId;
      }

      id = R.id.rl_distance;
      RelativeLayout rlDistance = (RelativeLayout) rootView.findViewById(id);
      if (rlDistance == null) {
        break missingId;
      }

      id = R.id.rl_run_data;
      RelativeLayout rlRunData = (RelativeLayout) rootView.findViewById(id);
      if (rlRunData == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = (RelativeLayout) rootView.findViewById(id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = (TextView) rootView.findViewById(id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_exercise_time;
      TextView tvExerciseTime = (TextView) rootView.findViewById(id);
      if (tvExerciseTime == null) {
        break missingId;
      }

      id = R.id.tv_gps;
      TextView tvGps = (TextView) rootView.findViewById(id);
      if (tvGps == null) {
        break missingId;
      }

      id = R.id.tv_pace;
      TextView tvPace = (TextView) rootView.findViewById(id);
      if (tvPace == null) {
        break missingId;
      }

      id = R.id.tv_run_state;
      TextView tvRunState = (TextView) rootView.findViewById(id);
      if (tvRunState == null) {
        break missingId;
      }

      // As with line_progress, the result is cast to MarqueeTextView2, so only a null result
      // counts as missing.
      id = R.id.tv_speed_unit;
      MarqueeTextView2 tvSpeedUnit = (MarqueeTextView2) rootView.findViewById(id);
      if (tvSpeedUnit == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = (TextView) rootView.findViewById(id);
      if (tvUnit == null) {
        break missingId;
      }

      // The root cast comes last, after all twenty-two lookups succeed, so a root that is not a
      // LinearLayout is detected only once every child is present.
      return new ActivityOutdoorRunBinding((LinearLayout) rootView, glRunPause, ivEndRun,
          ivExerciseTime, ivGpsSignal, ivIcHis, ivPauseRun, ivRestartRun, ivSpeed, ivStartRun,
          ivToMap, linMap, lineProgress, rlDistance, rlRunData, rlTop, tvDistance, tvExerciseTime,
          tvGps, tvPace, tvRunState, tvSpeedUnit, tvUnit);
    }
    // id still holds the failed lookup. For a missing tv_unit the message ends with
    // com.lorretra.iband_new:id/tv_unit.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown instead of returning null, so callers of bind and inflate never
    // receive a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
