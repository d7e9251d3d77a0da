/*
 * Wraps the activity_history_ecg_day layout in an object whose final fields point at its buttons,
 * seek bar, scroll view, list, EcgGridView and text views, so screen code reads and updates them
 * without calling findViewById itself. The two inflate methods build the tree from that layout and
 * hand its root to bind. bind can also be given a tree inflated elsewhere. It looks up each
 * required id in a fixed order, throws a NullPointerException naming the first one it cannot find,
 * and otherwise passes every view to the private constructor. getRoot returns the RelativeLayout
 * at the top so it can be set as content or added to a parent.
 */
package com.lorretra.iband_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.view.MarqueeTextView2;
import com.lorretra.iband_new.view.ecg.EcgGridView;

/**
 * Holds only view references and no data, so it can be kept for as long as the inflated tree
 * lives. The constructor is private, so bind is the only way to obtain an instance, and every
 * instance has passed all lookups.
 */
public final class ActivityHistoryEcgDayBinding implements ViewBinding {
  /**
   * Exposed through getRoot. This is the tree bind received, cast to RelativeLayout, and it is not
   * looked up by id.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btAdd;

  @NonNull
  public final Button btSub;

  @NonNull
  public final EcgGridView ecgGridView;

  @NonNull
  public final ImageView imaLeft;

  @NonNull
  public final ImageView imaRight;

  @NonNull
  public final LinearLayout lin;

  @NonNull
  public final LinearLayout llHrMeasureEndTime;

  @NonNull
  public final LinearLayout llHrMeasureStareTime;

  @NonNull
  public final RelativeLayout rlMyinfo;

  @NonNull
  public final RecyclerView rv;

  /**
   * Declared as TextView despite its prefix, so the layout must hold a TextView or a subclass
   * under rv_result_good, or the assignment in bind fails its cast.
   */
  @NonNull
  public final TextView rvResultGood;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView text;

  @NonNull
  public final RelativeLayout titleLeft;

  /**
   * Typed as LinearLayout here, while ActivityHistoryBoBinding types its title_lin as
   * RelativeLayout. Code handling both screens must treat the two fields as a common parent type
   * such as ViewGroup.
   */
  @NonNull
  public final LinearLayout titleLin;

  @NonNull
  public final RelativeLayout titleRight;

  /**
   * Fields typed as MarqueeTextView2 are resolved like every other view. A plain TextView placed
   * under one of these ids would fail the cast in bind.
   */
  @NonNull
  public final MarqueeTextView2 tvEcgReportEndTime;

  @NonNull
  public final MarqueeTextView2 tvEcgReportStartTime;

  @NonNull
  public final MarqueeTextView2 tvEcgReportUserAge;

  @NonNull
  public final MarqueeTextView2 tvEcgReportUserFatigue;

  @NonNull
  public final MarqueeTextView2 tvEcgReportUserHr;

  @NonNull
  public final MarqueeTextView2 tvEcgReportUserHrv;

  @NonNull
  public final MarqueeTextView2 tvEcgReportUserName;

  @NonNull
  public final MarqueeTextView2 tvEcgReportUserSex;

  @NonNull
  public final TextView tvEcgResult;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvHrMeasureResult;

  @NonNull
  public final TextView tvHrMeasureResultValue;

  @NonNull
  public final TextView tvHrMeasureUserInfo;

  @NonNull
  public final TextView tvResultNormal;

  @NonNull
  public final TextView tvResultTooFast;

  @NonNull
  public final TextView tvResultTooGood;

  @NonNull
  public final TextView tvResultVeryFast;

  @NonNull
  public final TextView tvResultVeryGood;

  /**
   * Unlike ActivityHistoryBoBinding, tv_right and tv_title here are MarqueeTextView2, so the
   * layout must declare that type under both ids.
   */
  @NonNull
  public final MarqueeTextView2 tvRight;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final MarqueeTextView2 tvTitle;

  /**
   * Parameter order must match the argument list in bind exactly. Many neighbouring parameters
   * share a type, so swapping two TextView or MarqueeTextView2 arguments would compile and
   * silently cross the fields.
   */
  private ActivityHistoryEcgDayBinding(@NonNull RelativeLayout rootView, @NonNull Button btAdd,
      @NonNull Button btSub, @NonNull EcgGridView ecgGridView, @NonNull ImageView imaLeft,
      @NonNull ImageView imaRight, @NonNull LinearLayout lin,
      @NonNull LinearLayout llHrMeasureEndTime, @NonNull LinearLayout llHrMeasureStareTime,
      @NonNull RelativeLayout rlMyinfo, @NonNull RecyclerView rv, @NonNull TextView rvResultGood,
      @NonNull ScrollView scrollView, @NonNull SeekBar seekBar, @NonNull TextView text,
      @NonNull RelativeLayout titleLeft, @NonNull LinearLayout titleLin,
      @NonNull RelativeLayout titleRight, @NonNull MarqueeTextView2 tvEcgReportEndTime,
      @NonNull MarqueeTextView2 tvEcgReportStartTime, @NonNull MarqueeTextView2 tvEcgReportUserAge,
      @NonNull MarqueeTextView2 tvEcgReportUserFatigue,
      @NonNull MarqueeTextView2 tvEcgReportUserHr, @NonNull MarqueeTextView2 tvEcgReportUserHrv,
      @NonNull MarqueeTextView2 tvEcgReportUserName, @NonNull MarqueeTextView2 tvEcgReportUserSex,
      @NonNull TextView tvEcgResult, @NonNull TextView tvEndTime,
      @NonNull TextView tvHrMeasureResult, @NonNull TextView tvHrMeasureResultValue,
      @NonNull TextView tvHrMeasureUserInfo, @NonNull TextView tvResultNormal,
      @NonNull TextView tvResultTooFast, @NonNull TextView tvResultTooGood,
      @NonNull TextView tvResultVeryFast, @NonNull TextView tvResultVeryGood,
      @NonNull MarqueeTextView2 tvRight, @NonNull TextView tvStartTime,
      @NonNull MarqueeTextView2 tvTitle) {
    this.rootView = rootView;
    this.btAdd = btAdd;
    this.btSub = btSub;
    this.ecgGridView = ecgGridView;
    this.imaLeft = imaLeft;
    this.imaRight = imaRight;
    this.lin = lin;
    this.llHrMeasureEndTime = llHrMeasureEndTime;
    this.llHrMeasureStareTime = llHrMeasureStareTime;
    this.rlMyinfo = rlMyinfo;
    this.rv = rv;
    this.rvResultGood = rvResultGood;
    this.scrollView = scrollView;
    this.seekBar = seekBar;
    this.text = text;
    this.titleLeft = titleLeft;
    this.titleLin = titleLin;
    this.titleRight = titleRight;
    this.tvEcgReportEndTime = tvEcgReportEndTime;
    this.tvEcgReportStartTime = tvEcgReportStartTime;
    this.tvEcgReportUserAge = tvEcgReportUserAge;
    this.tvEcgReportUserFatigue = tvEcgReportUserFatigue;
    this.tvEcgReportUserHr = tvEcgReportUserHr;
    this.tvEcgReportUserHrv = tvEcgReportUserHrv;
    this.tvEcgReportUserName = tvEcgReportUserName;
    this.tvEcgReportUserSex = tvEcgReportUserSex;
    this.tvEcgResult = tvEcgResult;
    this.tvEndTime = tvEndTime;
    this.tvHrMeasureResult = tvHrMeasureResult;
    this.tvHrMeasureResultValue = tvHrMeasureResultValue;
    this.tvHrMeasureUserInfo = tvHrMeasureUserInfo;
    this.tvResultNormal = tvResultNormal;
    this.tvResultTooFast = tvResultTooFast;
    this.tvResultTooGood = tvResultTooGood;
    this.tvResultVeryFast = tvResultVeryFast;
    this.tvResultVeryGood = tvResultVeryGood;
    this.tvRight = tvRight;
    this.tvStartTime = tvStartTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryEcgDayBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, LayoutInflater ignores the root's XML layout params, so the returned
    // RelativeLayout carries none until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryEcgDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false makes inflate build layout params for that parent,
    // yet still return this layout's own root for bind. When attachToParent is true the view is
    // added by hand, so parent must not be null.
    View root = inflater.inflate(R.layout.activity_history_ecg_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing id surfaces here, during inflation, rather than when a field is first used.
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryEcgDayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: suppose every view up to title_right resolves but tv_ecg_report_end_time is absent.
    // The break leaves id equal to R.id.tv_ecg_report_end_time, the exception text ends with
    // id/tv_ecg_report_end_time, and the views after it are never looked up.
    missingId: {
      id = R.id.bt_add;
      // findViewById also checks rootView itself and returns the first depth-first match, so
      // duplicate ids resolve to the earliest view in the tree. Its generic return is cast to
      // Button at this assignment.
      Button btAdd = rootView.findViewById(id);
      if (btAdd == null) {
        break missingId;
      }

      id = R.id.bt_sub;
      Button btSub = rootView.findViewById(id);
      if (btSub == null) {
        break missingId;
      }

      // Ids here mix camelCase (ecgGridView, scrollView, seekBar) with snake_case. Each R.id name
      // must match the layout's android:id text exactly, or this line does not compile.
      id = R.id.ecgGridView;
      EcgGridView ecgGridView = rootView.findViewById(id);
      if (ecgGridView == null) {
        break missingId;
      }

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

      id = R.id.lin;
      LinearLayout lin = rootView.findViewById(id);
      if (lin == null) {
        break missingId;
      }

      id = R.id.ll_hr_measure_end_time;
      LinearLayout llHrMeasureEndTime = rootView.findViewById(id);
      if (llHrMeasureEndTime == null) {
        break missingId;
      }

      // The id keeps the stare spelling. Renaming it in the layout alone breaks compilation here,
      // so both must change together.
      id = R.id.ll_hr_measure_stare_time;
      LinearLayout llHrMeasureStareTime = rootView.findViewById(id);
      if (llHrMeasureStareTime == null) {
        break missingId;
      }

      id = R.id.rl_myinfo;
      RelativeLayout rlMyinfo = rootView.findViewById(id);
      if (rlMyinfo == null) {
        break missingId;
      }

      // Only the view is bound; no adapter or layout manager is set. Code using rv must supply
      // both before the list can show items.
      id = R.id.rv;
      RecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.rv_result_good;
      TextView rvResultGood = rootView.findViewById(id);
      if (rvResultGood == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = rootView.findViewById(id);
      if (seekBar == null) {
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

      id = R.id.title_lin;
      LinearLayout titleLin = rootView.findViewById(id);
      if (titleLin == null) {
        break missingId;
      }

      id = R.id.title_right;
      RelativeLayout titleRight = rootView.findViewById(id);
      if (titleRight == null) {
        break missingId;
      }

      id = R.id.tv_ecg_report_end_time;
      MarqueeTextView2 tvEcgReportEndTime = rootView.findViewById(id);
      if (tvEcgReportEndTime == null) {
        break missingId;
      }

      id = R.id.tv_ecg_report_start_time;
      MarqueeTextView2 tvEcgReportStartTime = rootView.findViewById(id);
      if (tvEcgReportStartTime == null) {
        break missingId;
      }

      id = R.id.tv_ecg_report_user_age;
      MarqueeTextView2 tvEcgReportUserAge = rootView.findViewById(id);
      if (tvEcgReportUserAge == null) {
        break missingId;
      }

      id = R.id.tv_ecg_report_user_fatigue;
      MarqueeTextView2 tvEcgReportUserFatigue = rootView.findViewById(id);
      if (tvEcgReportUserFatigue == null) {
        break missingId;
      }

      id = R.id.tv_ecg_report_user_hr;
      MarqueeTextView2 tvEcgReportUserHr = rootView.findViewById(id);
      if (tvEcgReportUserHr == null) {
        break missingId;
      }

      id = R.id.tv_ecg_report_user_hrv;
      MarqueeTextView2 tvEcgReportUserHrv = rootView.findViewById(id);
      if (tvEcgReportUserHrv == null) {
        break missingId;
      }

      id = R.id.tv_ecg_report_user_name;
      MarqueeTextView2 tvEcgReportUserName = rootView.findViewById(id);
      if (tvEcgReportUserName == null) {
        break missingId;
      }

      id = R.id.tv_ecg_report_user_sex;
      MarqueeTextView2 tvEcgReportUserSex = rootView.findViewById(id);
      if (tvEcgReportUserSex == null) {
        break missingId;
      }

      id = R.id.tv_ecg_result;
      TextView tvEcgResult = rootView.findViewById(id);
      if (tvEcgResult == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = rootView.findViewById(id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_hr_measure_result;
      TextView tvHrMeasureResult = rootView.findViewById(id);
      if (tvHrMeasureResult == null) {
        break missingId;
      }

      id = R.id.tv_hr_measure_result_value;
      TextView tvHrMeasureResultValue = rootView.findViewById(id);
      if (tvHrMeasureResultValue == null) {
        break missingId;
      }

      id = R.id.tv_hr_measure_user_info;
      TextView tvHrMeasureUserInfo = rootView.findViewById(id);
      if (tvHrMeasureUserInfo == null) {
        break missingId;
      }

      id = R.id.tv_result_normal;
      TextView tvResultNormal = rootView.findViewById(id);
      if (tvResultNormal == null) {
        break missingId;
      }

      id = R.id.tv_result_too_fast;
      TextView tvResultTooFast = rootView.findViewById(id);
      if (tvResultTooFast == null) {
        break missingId;
      }

      id = R.id.tv_result_too_good;
      TextView tvResultTooGood = rootView.findViewById(id);
      if (tvResultTooGood == null) {
        break missingId;
      }

      id = R.id.tv_result_very_fast;
      TextView tvResultVeryFast = rootView.findViewById(id);
      if (tvResultVeryFast == null) {
        break missingId;
      }

      id = R.id.tv_result_very_good;
      TextView tvResultVeryGood = rootView.findViewById(id);
      if (tvResultVeryGood == null) {
        break missingId;
      }

      id = R.id.tv_right;
      MarqueeTextView2 tvRight = rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = rootView.findViewById(id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MarqueeTextView2 tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. The cast requires the layout's root to
      // be a RelativeLayout, and any other root type throws ClassCastException after every lookup
      // has succeeded.
      return new ActivityHistoryEcgDayBinding((RelativeLayout) rootView, btAdd, btSub, ecgGridView,
          imaLeft, imaRight, lin, llHrMeasureEndTime, llHrMeasureStareTime, rlMyinfo, rv,
          rvResultGood, scrollView, seekBar, text, titleLeft, titleLin, titleRight, tvEcgReportEndTime, tvEcgReportStartTime,
          tvEcgReportUserAge, tvEcgReportUserFatigue, tvEcgReportUserHr, tvEcgReportUserHrv, tvEcgReportUserName, tvEcgReportUserSex,
          tvEcgResult, tvEndTime, tvHrMeasureResult, tvHrMeasureResultValue,
          tvHrMeasureUserInfo, tvResultNormal, tvResultTooFast, tvResultTooGood, tvResultVeryFast, tvResultVeryGood,
          tvRight, tvStartTime, tvTitle);
    }
    // Reached only through a break, so id names the first missing view in lookup order.
    // getResourceName converts it to package:type/entry form, so the message points at the layout
    // id that needs to be added.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
