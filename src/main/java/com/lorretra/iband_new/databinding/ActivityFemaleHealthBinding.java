/*
 * Binds the activity_female_health layout to typed fields: a CalendarPickerView, a container, a
 * switch, three text views and a nested LayoutTitlebarBinding for the title bar. Inflation flows
 * into bind, which finds each view by ID in a fixed order and throws on the first one missing. The
 * title bar differs from the others: it is found as a plain View and then handed to
 * LayoutTitlebarBinding.bind, so callers reach it through the nested binding rather than through a
 * view field.
 */
package com.lorretra.iband_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.view.calendar.CalendarPickerView;

public final class ActivityFemaleHealthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CalendarPickerView calendar;

  @NonNull
  public final RelativeLayout containerMp;

  /**
   * Binding for the included title bar, created from the view with ID layout_titlebar rather than
   * holding that view directly.
   */
  @NonNull
  public final LayoutTitlebarBinding layoutTitlebar;

  @NonNull
  public final Switch switchEnable;

  @NonNull
  public final TextView tvMpTime;

  @NonNull
  public final TextView tvNowStatus;

  @NonNull
  public final TextView tvToday;

  private ActivityFemaleHealthBinding(@NonNull LinearLayout rootView,
      @NonNull CalendarPickerView calendar, @NonNull RelativeLayout containerMp,
      @NonNull LayoutTitlebarBinding layoutTitlebar, @NonNull Switch switchEnable,
      @NonNull TextView tvMpTime, @NonNull TextView tvNowStatus, @NonNull TextView tvToday) {
    this.rootView = rootView;
    this.calendar = calendar;
    this.containerMp = containerMp;
    this.layoutTitlebar = layoutTitlebar;
    this.switchEnable = switchEnable;
    this.tvMpTime = tvMpTime;
    this.tvNowStatus = tvNowStatus;
    this.tvToday = tvToday;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFemaleHealthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFemaleHealthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the root returned is the layout's
    // own root that bind expects; addView then attaches it.
    View root = inflater.inflate(R.layout.activity_female_health, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFemaleHealthBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.calendar;
      CalendarPickerView calendar = rootView.findViewById(id);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.container_mp;
      RelativeLayout containerMp = rootView.findViewById(id);
      if (containerMp == null) {
        break missingId;
      }

      id = R.id.layout_titlebar;
      // Looked up as a plain View because only its presence is checked here; the typed wrapping is
      // left to LayoutTitlebarBinding.bind below.
      View layoutTitlebar = rootView.findViewById(id);
      if (layoutTitlebar == null) {
        break missingId;
      }
      // The nested binding is created as soon as the title bar view is found, before the remaining
      // lookups; if a later view is missing, it is dropped along with the exception.
      LayoutTitlebarBinding binding_layoutTitlebar = LayoutTitlebarBinding.bind(layoutTitlebar);

      id = R.id.switch_enable;
      Switch switchEnable = rootView.findViewById(id);
      if (switchEnable == null) {
        break missingId;
      }

      id = R.id.tv_mp_time;
      TextView tvMpTime = rootView.findViewById(id);
      if (tvMpTime == null) {
        break missingId;
      }

      id = R.id.tv_now_status;
      TextView tvNowStatus = rootView.findViewById(id);
      if (tvNowStatus == null) {
        break missingId;
      }

      id = R.id.tv_today;
      TextView tvToday = rootView.findViewById(id);
      if (tvToday == null) {
        break missingId;
      }

      return new ActivityFemaleHealthBinding((LinearLayout) rootView, calendar, containerMp,
          binding_layoutTitlebar, switchEnable, tvMpTime, tvNowStatus, tvToday);
    }
    // id names the view whose lookup failed, e.g. R.id.switch_enable if the switch is absent, and
    // getResourceName converts it to a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
