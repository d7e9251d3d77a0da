/*
 * Holds direct references to the views of the dialog_clock_week layout: seven weekday checkboxes,
 * seven per-day LinearLayouts, and cancel and confirm TextViews. Either inflate method builds the
 * view tree and hands it to bind. bind looks up each view by id and only then calls the private
 * constructor, so every instance has all of its fields set. If any of the sixteen looked-up ids is
 * absent, bind throws instead of returning a half-filled binding. The root is cast to
 * LinearLayout, so the layout's top element must be one.
 */
package com.lorretra.iband_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorretra.iband_new.R;

/**
 * Instances are immutable: all fields are final and are set only by the private constructor, which
 * only bind calls.
 */
public final class DialogClockWeekBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox ckFri;

  @NonNull
  public final CheckBox ckMon;

  @NonNull
  public final CheckBox ckSat;

  @NonNull
  public final CheckBox ckSun;

  @NonNull
  public final CheckBox ckThur;

  @NonNull
  public final CheckBox ckTues;

  @NonNull
  public final CheckBox ckWed;

  @NonNull
  public final LinearLayout linFri;

  @NonNull
  public final LinearLayout linMon;

  @NonNull
  public final LinearLayout linSat;

  @NonNull
  public final LinearLayout linSun;

  @NonNull
  public final LinearLayout linThur;

  @NonNull
  public final LinearLayout linTues;

  @NonNull
  public final LinearLayout linWed;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  private DialogClockWeekBinding(@NonNull LinearLayout rootView, @NonNull CheckBox ckFri,
      @NonNull CheckBox ckMon, @NonNull CheckBox ckSat, @NonNull CheckBox ckSun,
      @NonNull CheckBox ckThur, @NonNull CheckBox ckTues, @NonNull CheckBox ckWed,
      @NonNull LinearLayout linFri, @NonNull LinearLayout linMon, @NonNull LinearLayout linSat,
      @NonNull LinearLayout linSun, @NonNull LinearLayout linThur, @NonNull LinearLayout linTues,
      @NonNull LinearLayout linWed, @NonNull TextView tvCancel, @NonNull TextView tvConfirm) {
    // Arguments are stored as given with no null checks, because bind has already confirmed that
    // each lookup returned a view.
    this.rootView = rootView;
    this.ckFri = ckFri;
    this.ckMon = ckMon;
    this.ckSat = ckSat;
    this.ckSun = ckSun;
    this.ckThur = ckThur;
    this.ckTues = ckTues;
    this.ckWed = ckWed;
    this.linFri = linFri;
    this.linMon = linMon;
    this.linSat = linSat;
    this.linSun = linSun;
    this.linThur = linThur;
    this.linTues = linTues;
    this.linWed = linWed;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the stored root, the same instance on every call.
    return rootView;
  }

  @NonNull
  public static DialogClockWeekBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching, so the root gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogClockWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given: the parent only supplies
    // layout params, and the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.dialog_clock_week, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; with null, addView throws
      // NullPointerException.
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing, the root has already been added to the
    // parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static DialogClockWeekBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in a fixed order (checkboxes, then rows, then the two text views), and the first
    // absent id ends the block. For example, if ck_fri exists but ck_mon does not, id holds
    // R.id.ck_mon, the error names it, and later ids are never checked.
    missingId: {
      id = R.id.ck_fri;
      CheckBox ckFri = rootView.findViewById(id);
      if (ckFri == null) {
        break missingId;
      }

      id = R.id.ck_mon;
      CheckBox ckMon = rootView.findViewById(id);
      if (ckMon == null) {
        break missingId;
      }

      id = R.id.ck_sat;
      CheckBox ckSat = rootView.findViewById(id);
      if (ckSat == null) {
        break missingId;
      }

      id = R.id.ck_sun;
      CheckBox ckSun = rootView.findViewById(id);
      if (ckSun == null) {
        break missingId;
      }

      id = R.id.ck_thur;
      CheckBox ckThur = rootView.findViewById(id);
      if (ckThur == null) {
        break missingId;
      }

      id = R.id.ck_tues;
      CheckBox ckTues = rootView.findViewById(id);
      if (ckTues == null) {
        break missingId;
      }

      id = R.id.ck_wed;
      CheckBox ckWed = rootView.findViewById(id);
      if (ckWed == null) {
        break missingId;
      }

      id = R.id.lin_fri;
      LinearLayout linFri = rootView.findViewById(id);
      if (linFri == null) {
        break missingId;
      }

      id = R.id.lin_mon;
      LinearLayout linMon = rootView.findViewById(id);
      if (linMon == null) {
        break missingId;
      }

      id = R.id.lin_sat;
      LinearLayout linSat = rootView.findViewById(id);
      if (linSat == null) {
        break missingId;
      }

      id = R.id.lin_sun;
      LinearLayout linSun = rootView.findViewById(id);
      if (linSun == null) {
        break missingId;
      }

      id = R.id.lin_thur;
      LinearLayout linThur = rootView.findViewById(id);
      if (linThur == null) {
        break missingId;
      }

      id = R.id.lin_tues;
      LinearLayout linTues = rootView.findViewById(id);
      if (linTues == null) {
        break missingId;
      }

      id = R.id.lin_wed;
      LinearLayout linWed = rootView.findViewById(id);
      if (linWed == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the cast throws ClassCastException if the
      // root view is not a LinearLayout.
      return new DialogClockWeekBinding((LinearLayout) rootView, ckFri, ckMon, ckSat, ckSun, ckThur,
          ckTues, ckWed, linFri, linMon, linSat, linSun, linThur, linTues, linWed, tvCancel,
          tvConfirm);
    }
    // getResourceName turns the numeric id back into its full resource name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
