/*
 * Binds the views of the activity_screen_saver layout. inflate loads the layout and passes its
 * root to bind, which finds eleven views by id in a fixed order and stores them in public final
 * fields, or throws naming the first id it cannot find. All eleven ids, with the same field types,
 * are also looked up by ActivityScreenBinding.
 */
package com.lorretra.iband_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.view.MarqueeTextView2;
import com.lorretra.iband_new.view.items.AlertItems;

public final class ActivityScreenSaverBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to it; getRoot returns it unchanged.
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
  public final LinearLayout linMenuScreenSaverPower;

  @NonNull
  public final LinearLayout linMenuScreenSaverSet;

  @NonNull
  public final RadioButton rbScreenSaverCenter;

  @NonNull
  public final RadioButton rbScreenSaverLeft;

  @NonNull
  public final RadioButton rbScreenSaverRight;

  @NonNull
  public final RadioGroup rgScreenSaverLight;

  @NonNull
  public final LinearLayout rlMenuScreenSaver;

  @NonNull
  public final MarqueeTextView2 tvScreenSaver;

  /**
   * Reached only from bind, once all eleven lookups have returned non-null views.
   */
  private ActivityScreenSaverBinding(@NonNull LinearLayout rootView,
      @NonNull AlertItems aiScreenSaverEndTime, @NonNull AlertItems aiScreenSaverStartTime,
      @NonNull CheckBox cbScreenSaver, @NonNull LinearLayout linMenuScreenSaverPower,
      @NonNull LinearLayout linMenuScreenSaverSet, @NonNull RadioButton rbScreenSaverCenter,
      @NonNull RadioButton rbScreenSaverLeft, @NonNull RadioButton rbScreenSaverRight,
      @NonNull RadioGroup rgScreenSaverLight, @NonNull LinearLayout rlMenuScreenSaver,
      @NonNull MarqueeTextView2 tvScreenSaver) {
    this.rootView = rootView;
    this.aiScreenSaverEndTime = aiScreenSaverEndTime;
    this.aiScreenSaverStartTime = aiScreenSaverStartTime;
    this.cbScreenSaver = cbScreenSaver;
    this.linMenuScreenSaverPower = linMenuScreenSaverPower;
    this.linMenuScreenSaverSet = linMenuScreenSaverSet;
    this.rbScreenSaverCenter = rbScreenSaverCenter;
    this.rbScreenSaverLeft = rbScreenSaverLeft;
    this.rbScreenSaverRight = rbScreenSaverRight;
    this.rgScreenSaverLight = rgScreenSaverLight;
    this.rlMenuScreenSaver = rlMenuScreenSaver;
    this.tvScreenSaver = tvScreenSaver;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root is left unattached and gets no layout params from a
   * container.
   */
  @NonNull
  public static ActivityScreenSaverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScreenSaverBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that inflate returns the layout root rather than parent,
    // which is what bind needs.
    View root = inflater.inflate(R.layout.activity_screen_saver, parent, false);
    // Requires a non-null parent; the root is added before bind checks its ids, so a layout
    // missing an id is still left attached to parent when bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root inflated elsewhere, as long as it is a LinearLayout holding all eleven ids at
   * any depth.
   */
  @NonNull
  public static ActivityScreenSaverBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that the throw below can report whichever id failed.
    int id;
    // A null from any lookup breaks out of this block and skips the return; ids are checked in the
    // listed order, so only the first missing one is reported.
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

      // If only rg_screen_saver_light were missing, the eight lookups above succeed, id becomes
      // R.id.rg_screen_saver_light, and the break leads to a message ending in
      // id/rg_screen_saver_light.
      id = R.id.rg_screen_saver_light;
      RadioGroup rgScreenSaverLight = rootView.findViewById(R.id.rg_screen_saver_light);
      if (rgScreenSaverLight == null) {
        break missingId;
      }

      id = R.id.rl_menu_screen_saver;
      LinearLayout rlMenuScreenSaver = rootView.findViewById(R.id.rl_menu_screen_saver);
      if (rlMenuScreenSaver == null) {
        break missingId;
      }

      id = R.id.tv_screen_saver;
      MarqueeTextView2 tvScreenSaver = rootView.findViewById(R.id.tv_screen_saver);
      if (tvScreenSaver == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a LinearLayout but has every id fails with
      // ClassCastException instead.
      return new ActivityScreenSaverBinding((LinearLayout) rootView, aiScreenSaverEndTime,
          aiScreenSaverStartTime, cbScreenSaver, linMenuScreenSaverPower, linMenuScreenSaverSet,
          rbScreenSaverCenter, rbScreenSaverLeft, rbScreenSaverRight, rgScreenSaverLight,
          rlMenuScreenSaver, tvScreenSaver);
    }
    // Converts the int id back into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
