/*
 * Gives typed access to the activity_auto_shut_down layout: a LinearLayout root plus seventeen
 * child views, among them four radio buttons, their radio group, two switches and two seek bars.
 * inflate builds the tree and always ends in bind. bind resolves every ID in a fixed order and
 * either returns a complete binding through the private constructor or throws on the first absent
 * view. No state is shared between instances; each holds only the final references taken from its
 * own tree.
 */
package com.lorretra.iband_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.view.MarqueeTextView2;

public final class ActivityAutoShutDownBinding implements ViewBinding {
  /**
   * The same object bind received, so getRoot returns the exact view the lookups searched.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btStart;

  @NonNull
  public final LinearLayout linName;

  @NonNull
  public final RadioButton radioButton0;

  @NonNull
  public final RadioButton radioButton1;

  @NonNull
  public final RadioButton radioButton2;

  @NonNull
  public final RadioButton radioButton3;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final SeekBar seekBarTime;

  @NonNull
  public final Switch switch1;

  @NonNull
  public final Switch switchLanguage;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final MarqueeTextView2 tvName;

  @NonNull
  public final TextView tvRssi;

  @NonNull
  public final TextView tvTime;

  /**
   * Reachable only from bind, which guarantees all seventeen arguments are non-null.
   */
  private ActivityAutoShutDownBinding(@NonNull LinearLayout rootView, @NonNull Button btStart,
      @NonNull LinearLayout linName, @NonNull RadioButton radioButton0,
      @NonNull RadioButton radioButton1, @NonNull RadioButton radioButton2,
      @NonNull RadioButton radioButton3, @NonNull RadioGroup radioGroup, @NonNull SeekBar seekBar,
      @NonNull SeekBar seekBarTime, @NonNull Switch switch1, @NonNull Switch switchLanguage,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3,
      @NonNull MarqueeTextView2 tvName, @NonNull TextView tvRssi, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.btStart = btStart;
    this.linName = linName;
    this.radioButton0 = radioButton0;
    this.radioButton1 = radioButton1;
    this.radioButton2 = radioButton2;
    this.radioButton3 = radioButton3;
    this.radioGroup = radioGroup;
    this.seekBar = seekBar;
    this.seekBarTime = seekBarTime;
    this.switch1 = switch1;
    this.switchLanguage = switchLanguage;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvName = tvName;
    this.tvRssi = tvRssi;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attachment. The root then has no parent-derived
   * layout params until the caller adds it to a container.
   */
  @NonNull
  public static ActivityAutoShutDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAutoShutDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded, because inflate with true returns parent instead of the new
    // root. Attaching by hand below keeps root pointing at the inflated view that bind needs.
    View root = inflater.inflate(R.layout.activity_auto_shut_down, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws NullPointerException here, before any binding
      // exists.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAutoShutDownBinding bind(@NonNull View rootView) {
    // Always holds the ID of the lookup in progress, which is what the error message after the
    // block reports.
    int id;
    // Every null check breaks out of this block, so the code after it runs only when a required
    // view is absent.
    missingId: {
      id = R.id.bt_start;
      Button btStart = rootView.findViewById(id);
      if (btStart == null) {
        break missingId;
      }

      id = R.id.lin_name;
      LinearLayout linName = rootView.findViewById(id);
      if (linName == null) {
        break missingId;
      }

      // Each radio button is found by its own ID anywhere under rootView, not through radioGroup,
      // so all four IDs must be present in the tree.
      id = R.id.radioButton_0;
      RadioButton radioButton0 = rootView.findViewById(id);
      if (radioButton0 == null) {
        break missingId;
      }

      id = R.id.radioButton_1;
      RadioButton radioButton1 = rootView.findViewById(id);
      if (radioButton1 == null) {
        break missingId;
      }

      id = R.id.radioButton_2;
      RadioButton radioButton2 = rootView.findViewById(id);
      if (radioButton2 == null) {
        break missingId;
      }

      id = R.id.radioButton_3;
      RadioButton radioButton3 = rootView.findViewById(id);
      if (radioButton3 == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.seekBar_time;
      SeekBar seekBarTime = rootView.findViewById(id);
      if (seekBarTime == null) {
        break missingId;
      }

      id = R.id.switch1;
      // The result is assigned to android.widget.Switch; a view with this ID of an unrelated class
      // throws ClassCastException at this assignment.
      Switch switch1 = rootView.findViewById(id);
      if (switch1 == null) {
        break missingId;
      }

      id = R.id.switch_language;
      Switch switchLanguage = rootView.findViewById(id);
      if (switchLanguage == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_3;
      TextView tv3 = rootView.findViewById(id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv_name;
      MarqueeTextView2 tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_rssi;
      TextView tvRssi = rootView.findViewById(id);
      if (tvRssi == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // Requires rootView to be a LinearLayout; any other type throws ClassCastException here,
      // after all seventeen lookups have succeeded.
      return new ActivityAutoShutDownBinding((LinearLayout) rootView, btStart, linName,
          radioButton0, radioButton1, radioButton2, radioButton3, radioGroup, seekBar, seekBarTime,
          switch1, switchLanguage, tv1, tv2, tv3, tvName, tvRssi, tvTime);
    }
    // Because lookups run in a fixed order, only the first missing ID is reported. For example,
    // with radioButton_2 and switch1 both absent, the message names radioButton_2 and nothing
    // else.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
