/*
 * Binds the activity_help layout, exposing its two LinearLayouts, one Switch and fourteen
 * TextViews as public final fields. Views come from either inflate overload or are passed to bind
 * directly. bind resolves all seventeen ids in declaration order and builds the instance only if
 * none is missing. The first absent id ends the search and is reported by resource name in a
 * NullPointerException, so a layout change that drops or renames any of these views fails at bind
 * time rather than at first use. getRoot returns the LinearLayout root that bind cast the passed
 * view to.
 */
package com.lorretra.iband_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorretra.iband_new.R;

public final class ActivityHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lin234;

  @NonNull
  public final LinearLayout linNoNotice;

  @NonNull
  public final Switch switch1;

  @NonNull
  public final TextView tv0;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv211;

  @NonNull
  public final TextView tv213;

  @NonNull
  public final TextView tv221;

  @NonNull
  public final TextView tv222;

  @NonNull
  public final TextView tv223;

  @NonNull
  public final TextView tv224;

  @NonNull
  public final TextView tv231;

  @NonNull
  public final TextView tv232;

  @NonNull
  public final TextView tv233;

  @NonNull
  public final TextView tv234;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tvEmail;

  /**
   * Parameter order must match the argument order in bind's constructor call; many neighbours
   * share the TextView type, so a swapped pair would still compile and bind the wrong views
   * without any error.
   */
  private ActivityHelpBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout lin234,
      @NonNull LinearLayout linNoNotice, @NonNull Switch switch1, @NonNull TextView tv0,
      @NonNull TextView tv1, @NonNull TextView tv211, @NonNull TextView tv213,
      @NonNull TextView tv221, @NonNull TextView tv222, @NonNull TextView tv223,
      @NonNull TextView tv224, @NonNull TextView tv231, @NonNull TextView tv232,
      @NonNull TextView tv233, @NonNull TextView tv234, @NonNull TextView tv3,
      @NonNull TextView tvEmail) {
    // Each field is final and assigned once here, so a binding keeps referring to the views of the
    // tree it was built from.
    this.rootView = rootView;
    this.lin234 = lin234;
    this.linNoNotice = linNoNotice;
    this.switch1 = switch1;
    this.tv0 = tv0;
    this.tv1 = tv1;
    this.tv211 = tv211;
    this.tv213 = tv213;
    this.tv221 = tv221;
    this.tv222 = tv222;
    this.tv223 = tv223;
    this.tv224 = tv224;
    this.tv231 = tv231;
    this.tv232 = tv232;
    this.tv233 = tv233;
    this.tv234 = tv234;
    this.tv3 = tv3;
    this.tvEmail = tvEmail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root not attached to anything; the caller has to add it to a window or parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's root even when a parent
    // is given, which is what bind expects.
    View root = inflater.inflate(R.layout.activity_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.lin_2_3_4;
      LinearLayout lin234 = rootView.findViewById(id);
      if (lin234 == null) {
        break missingId;
      }

      id = R.id.lin_no_notice;
      LinearLayout linNoNotice = rootView.findViewById(id);
      if (linNoNotice == null) {
        break missingId;
      }

      // The result is cast to Switch on assignment, so a different widget class under the id
      // switch1 throws ClassCastException rather than breaking out.
      id = R.id.switch1;
      Switch switch1 = rootView.findViewById(id);
      if (switch1 == null) {
        break missingId;
      }

      id = R.id.tv_0;
      TextView tv0 = rootView.findViewById(id);
      if (tv0 == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_2_1_1;
      TextView tv211 = rootView.findViewById(id);
      if (tv211 == null) {
        break missingId;
      }

      id = R.id.tv_2_1_3;
      TextView tv213 = rootView.findViewById(id);
      if (tv213 == null) {
        break missingId;
      }

      id = R.id.tv_2_2_1;
      TextView tv221 = rootView.findViewById(id);
      if (tv221 == null) {
        break missingId;
      }

      id = R.id.tv_2_2_2;
      TextView tv222 = rootView.findViewById(id);
      if (tv222 == null) {
        break missingId;
      }

      id = R.id.tv_2_2_3;
      TextView tv223 = rootView.findViewById(id);
      if (tv223 == null) {
        break missingId;
      }

      id = R.id.tv_2_2_4;
      TextView tv224 = rootView.findViewById(id);
      if (tv224 == null) {
        break missingId;
      }

      id = R.id.tv_2_3_1;
      TextView tv231 = rootView.findViewById(id);
      if (tv231 == null) {
        break missingId;
      }

      id = R.id.tv_2_3_2;
      TextView tv232 = rootView.findViewById(id);
      if (tv232 == null) {
        break missingId;
      }

      id = R.id.tv_2_3_3;
      TextView tv233 = rootView.findViewById(id);
      if (tv233 == null) {
        break missingId;
      }

      id = R.id.tv_2_3_4;
      TextView tv234 = rootView.findViewById(id);
      if (tv234 == null) {
        break missingId;
      }

      id = R.id.tv_3;
      TextView tv3 = rootView.findViewById(id);
      if (tv3 == null) {
        break missingId;
      }

      // tv_email is the last id checked, so it is reported only when all sixteen earlier views
      // were found.
      id = R.id.tv_email;
      TextView tvEmail = rootView.findViewById(id);
      if (tvEmail == null) {
        break missingId;
      }

      return new ActivityHelpBinding((LinearLayout) rootView, lin234, linNoNotice, switch1, tv0,
          tv1, tv211, tv213, tv221, tv222, tv223, tv224, tv231, tv232, tv233, tv234, tv3, tvEmail);
    }
    // Reached only through a break, with id holding the first missing view's value; a missing
    // tv_2_2_3, for example, yields a message ending in the full resource name of tv_2_2_3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
