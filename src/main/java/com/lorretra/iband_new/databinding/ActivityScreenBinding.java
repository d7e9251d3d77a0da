/*
 * Wraps the views of the activity_screen layout in one object whose 22 public final fields hold
 * typed references found by id. A caller either inflates the layout through inflate, which always
 * goes on to bind, or passes an already inflated root straight to bind. bind looks up each id in a
 * fixed order. It either builds the object through the private constructor or throws on the first
 * id it cannot find. The fields are final and are set only once, by the constructor.
 */
package com.lorretra.iband_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.view.MarqueeTextView2;
import com.lorretra.iband_new.view.items.AlertItems;

public final class ActivityScreenBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, so callers get the root typed as LinearLayout
   * rather than as a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlertItems aiScreenSaverEndTime;

  @NonNull
  public final AlertItems aiScreenSaverStartTime;

  @NonNull
  public final CheckBox cbScreenSaver;

  @NonNull
  public final CheckBox cbWrist;

  @NonNull
  public final ImageView ivMenuCheck;

  @NonNull
  public final LinearLayout linLight;

  @NonNull
  public final LinearLayout linMenuScreenSaverPower;

  @NonNull
  public final LinearLayout linMenuScreenSaverSet;

  @NonNull
  public final RadioButton rbCenter;

  @NonNull
  public final RadioButton rbLeft;

  @NonNull
  public final RadioButton rbRight;

  @NonNull
  public final RadioButton rbScreenSaverCenter;

  @NonNull
  public final RadioButton rbScreenSaverLeft;

  @NonNull
  public final RadioButton rbScreenSaverRight;

  @NonNull
  public final RadioGroup rgLight;

  @NonNull
  public final RadioGroup rgScreenSaverLight;

  @NonNull
  public final LinearLayout rlMenuLightTime;

  @NonNull
  public final LinearLayout rlMenuScreenSaver;

  @NonNull
  public final LinearLayout rlMenuWrist;

  @NonNull
  public final TextView tvMenuStateLightTime;

  @NonNull
  public final MarqueeTextView2 tvScreenSaver;

  @NonNull
  public final MarqueeTextView2 tvWrist;

  /**
   * Private, so instances come only from bind after every id has been found; each argument is
   * stored as given, so no field holds null when bind is the caller.
   */
  private ActivityScreenBinding(@NonNull LinearLayout rootView,
      @NonNull AlertItems aiScreenSaverEndTime, @NonNull AlertItems aiScreenSaverStartTime,
      @NonNull CheckBox cbScreenSaver, @NonNull CheckBox cbWrist, @NonNull ImageView ivMenuCheck,
      @NonNull LinearLayout linLight, @NonNull LinearLayout linMenuScreenSaverPower,
      @NonNull LinearLayout linMenuScreenSaverSet, @NonNull RadioButton rbCenter,
      @NonNull RadioButton rbLeft, @NonNull RadioButton rbRight,
      @NonNull RadioButton rbScreenSaverCenter, @NonNull RadioButton rbScreenSaverLeft,
      @NonNull RadioButton rbScreenSaverRight, @NonNull RadioGroup rgLight,
      @NonNull RadioGroup rgScreenSaverLight, @NonNull LinearLayout rlMenuLightTime,
      @NonNull LinearLayout rlMenuScreenSaver, @NonNull LinearLayout rlMenuWrist,
      @NonNull TextView tvMenuStateLightTime, @NonNull MarqueeTextView2 tvScreenSaver,
      @NonNull MarqueeTextView2 tvWrist) {
    this.rootView = rootView;
    this.aiScreenSaverEndTime = aiScreenSaverEndTime;
    this.aiScreenSaverStartTime = aiScreenSaverStartTime;
    this.cbScreenSaver = cbScreenSaver;
    this.cbWrist = cbWrist;
    this.ivMenuCheck = ivMenuCheck;
    this.linLight = linLight;
    this.linMenuScreenSaverPower = linMenuScreenSaverPower;
    this.linMenuScreenSaverSet = linMenuScreenSaverSet;
    this.rbCenter = rbCenter;
    this.rbLeft = rbLeft;
    this.rbRight = rbRight;
    this.rbScreenSaverCenter = rbScreenSaverCenter;
    this.rbScreenSaverLeft = rbScreenSaverLeft;
    this.rbScreenSaverRight = rbScreenSaverRight;
    this.rgLight = rgLight;
    this.rgScreenSaverLight = rgScreenSaverLight;
    this.rlMenuLightTime = rlMenuLightTime;
    this.rlMenuScreenSaver = rlMenuScreenSaver;
    this.rlMenuWrist = rlMenuWrist;
    this.tvMenuStateLightTime = tvMenuStateLightTime;
    this.tvScreenSaver = tvScreenSaver;
    this.tvWrist = tvWrist;
  }

  /**
   * Returns the exact view passed to bind, so a caller that used the one-argument inflate must
   * attach this root to a view tree itself.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root is left unattached and its layout_ attributes have no
   * container to build layout params from.
   */
  @NonNull
  public static ActivityScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since attaching calls parent.addView.
   */
  @NonNull
  public static ActivityScreenBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach is false so that inflate returns the layout's own root rather than parent, which is
    // the view bind needs; the parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.activity_screen, parent, false);
    // With attachToParent true and a null parent this throws before bind runs; otherwise root
    // becomes the last child of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root that is a LinearLayout and contains all 22 ids; findViewById searches the
   * root and its descendants, so the views may sit at any depth.
   */
  @NonNull
  public static ActivityScreenBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id of the view that was missing.
    int id;
    // Any null lookup breaks out of this labelled block, skipping the return and falling through
    // to the throw; only a run in which all 22 checks pass reaches the constructor.
    missingId: {
      id = R.id.ai_screen_saver_end_time;
      AlertItems aiScreenSaverEndTime = rootView.findViewById(R.id.ai_screen_saver_end_time);
      if (aiScreenSaverEndTime == null) {
        break missingId;
      }

      id = R.id.ai_screen_saver_start_time;
      AlertItems aiScreenSaverStartTime = rootView.findViewById(R.id.ai_screen_saver_start_time);
      if (aiScreenSaverStartTime == null) {
        break missingId;
      }

      id = R.id.cb_screen_saver;
      CheckBox cbScreenSaver = rootView.findViewById(R.id.cb_screen_saver);
      if (cbScreenSaver == null) {
        break missingId;
      }

      // For example, if the layout lacks cb_wrist but has the three ids checked before it, id is
      // R.id.cb_wrist when the break happens and the message ends in id/cb_wrist; later lookups
      // never run, so a second missing id goes unreported.
      id = R.id.cb_wrist;
      CheckBox cbWrist = rootView.findViewById(R.id.cb_wrist);
      if (cbWrist == null) {
        break missingId;
      }

      id = R.id.iv_menu_check;
      ImageView ivMenuCheck = rootView.findViewById(R.id.iv_menu_check);
      if (ivMenuCheck == null) {
        break missingId;
      }

      id = R.id.lin_light;
      LinearLayout linLight = rootView.findViewById(R.id.lin_light);
      if (linLight == null) {
        break missingId;
      }

      id = R.id.lin_menu_screen_saver_power;
      LinearLayout linMenuScreenSaverPower = rootView.findViewById(R.id.lin_menu_screen_saver_power);
      if (linMenuScreenSaverPower == null) {
        break missingId;
      }

      id = R.id.lin_menu_screen_saver_set;
      LinearLayout linMenuScreenSaverSet = rootView.findViewById(R.id.lin_menu_screen_saver_set);
      if (linMenuScreenSaverSet == null) {
        break missingId;
      }

      id = R.id.rb_center;
      RadioButton rbCenter = rootView.findViewById(R.id.rb_center);
      if (rbCenter == null) {
        break missingId;
      }

      id = R.id.rb_left;
      RadioButton rbLeft = rootView.findViewById(R.id.rb_left);
      if (rbLeft == null) {
        break missingId;
      }

      id = R.id.rb_right;
      RadioButton rbRight = rootView.findViewById(R.id.rb_right);
      if (rbRight == null) {
        break missingId;
      }

      id = R.id.rb_screen_saver_center;
      RadioButton rbScreenSaverCenter = rootView.findViewById(R.id.rb_screen_saver_center);
      if (rbScreenSaverCenter == null) {
        break missingId;
      }

      id = R.id.rb_screen_saver_left;
      RadioButton rbScreenSaverLeft = rootView.findViewById(R.id.rb_screen_saver_left);
      if (rbScreenSaverLeft == null) {
        break missingId;
      }

      id = R.id.rb_screen_saver_right;
      RadioButton rbScreenSaverRight = rootView.findViewById(R.id.rb_screen_saver_right);
      if (rbScreenSaverRight == null) {
        break missingId;
      }

      id = R.id.rg_light;
      RadioGroup rgLight = rootView.findViewById(R.id.rg_light);
      if (rgLight == null) {
        break missingId;
      }

      id = R.id.rg_screen_saver_light;
      RadioGroup rgScreenSaverLight = rootView.findViewById(R.id.rg_screen_saver_light);
      if (rgScreenSaverLight == null) {
        break missingId;
      }

      id = R.id.rl_menu_light_time;
      LinearLayout rlMenuLightTime = rootView.findViewById(R.id.rl_menu_light_time);
      if (rlMenuLightTime == null) {
        break missingId;
      }

      id = R.id.rl_menu_screen_saver;
      LinearLayout rlMenuScreenSaver = rootView.findViewById(R.id.rl_menu_screen_saver);
      if (rlMenuScreenSaver == null) {
        break missingId;
      }

      id = R.id.rl_menu_wrist;
      LinearLayout rlMenuWrist = rootView.findViewById(R.id.rl_menu_wrist);
      if (rlMenuWrist == null) {
        break missingId;
      }

      id = R.id.tv_menu_state_light_time;
      TextView tvMenuStateLightTime = rootView.findViewById(R.id.tv_menu_state_light_time);
      if (tvMenuStateLightTime == null) {
        break missingId;
      }

      id = R.id.tv_screen_saver;
      MarqueeTextView2 tvScreenSaver = rootView.findViewById(R.id.tv_screen_saver);
      if (tvScreenSaver == null) {
        break missingId;
      }

      id = R.id.tv_wrist;
      MarqueeTextView2 tvWrist = rootView.findViewById(R.id.tv_wrist);
      if (tvWrist == null) {
        break missingId;
      }

      // The cast comes only after every lookup succeeds, so a root that is not a LinearLayout
      // fails with ClassCastException rather than the missing-id exception.
      return new ActivityScreenBinding((LinearLayout) rootView, aiScreenSaverEndTime,
          aiScreenSaverStartTime, cbScreenSaver, cbWrist, ivMenuCheck, linLight,
          linMenuScreenSaverPower, linMenuScreenSaverSet, rbCenter, rbLeft, rbRight,
          rbScreenSaverCenter, rbScreenSaverLeft, rbScreenSaverRight, rgLight, rgScreenSaverLight,
          rlMenuLightTime, rlMenuScreenSaver, rlMenuWrist, tvMenuStateLightTime, tvScreenSaver,
          tvWrist);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view instead of printing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means bind and inflate always return a fully
    // populated binding or throw.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
