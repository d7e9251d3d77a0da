/*
 * Binds the outdoor-run screen's nine child views to typed final fields. inflate creates the view
 * tree and passes it to bind, which looks up each id in turn, fails fast on the first absent one
 * and otherwise builds the instance through the private constructor. Several ids starting with iv
 * are typed here as LinearLayout or Button, so the layout must use those view classes for the
 * lookups to succeed.
 */
package com.lorretra.iband_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.view.MarqueeTextView2;

public final class FragmentSportOutdoorRunMainBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind's cast requires the layout's top view to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   历史记录
   */
  @NonNull
  public final LinearLayout ivIcHis;

  /**
   启动跑步
   */
  @NonNull
  public final Button ivStartRun;

  /**
   跑步地图
   */
  @NonNull
  public final LinearLayout ivToMap;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvExerciseTime;

  @NonNull
  public final TextView tvPace;

  @NonNull
  public final MarqueeTextView2 tvSpeedUnit;

  @NonNull
  public final TextView tvUnit;

  /**
   * Called only from bind, after every argument has been checked against null.
   */
  private FragmentSportOutdoorRunMainBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout ivIcHis, @NonNull Button ivStartRun, @NonNull LinearLayout ivToMap,
      @NonNull RelativeLayout rlTop, @NonNull TextView tvDistance,
      @NonNull TextView tvExerciseTime, @NonNull TextView tvPace,
      @NonNull MarqueeTextView2 tvSpeedUnit, @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.ivIcHis = ivIcHis;
    this.ivStartRun = ivStartRun;
    this.ivToMap = ivToMap;
    this.rlTop = rlTop;
    this.tvDistance = tvDistance;
    this.tvExerciseTime = tvExerciseTime;
    this.tvPace = tvPace;
    this.tvSpeedUnit = tvSpeedUnit;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSportOutdoorRunMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because root is added to it directly.
   */
  @NonNull
  public static FragmentSportOutdoorRunMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root itself for bind to cast; parent,
    // if given, still supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_sport_outdoor_run_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSportOutdoorRunMainBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this block leaves id set to the lookup that found nothing, and the lines
    // after the block report it.
    missingId: {
      // Here the iv_ic_his view is a LinearLayout, unlike the ImageView in the indoor layout, so a
      // different view class under this id throws a ClassCastException on assignment.
      id = R.id.iv_ic_his;
      LinearLayout ivIcHis = rootView.findViewById(id);
      if (ivIcHis == null) {
        break missingId;
      }

      id = R.id.iv_start_run;
      Button ivStartRun = rootView.findViewById(id);
      if (ivStartRun == null) {
        break missingId;
      }

      id = R.id.iv_to_map;
      LinearLayout ivToMap = rootView.findViewById(id);
      if (ivToMap == null) {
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

      // Reached only once all nine lookups have returned views.
      return new FragmentSportOutdoorRunMainBinding((LinearLayout) rootView, ivIcHis, ivStartRun,
          ivToMap, rlTop, tvDistance, tvExerciseTime, tvPace, tvSpeedUnit, tvUnit);
    }
    // Turns the failing numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
