/*
 * Binds the activity_female_setting_menu layout to two RelativeLayout containers and two text
 * views so callers use fields instead of lookups. inflate creates the tree, optionally adds it to
 * a parent, and hands it to bind, which checks the four IDs in order and either returns a complete
 * binding or throws for the first missing view.
 */
package com.lorretra.iband_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorretra.iband_new.R;

public final class ActivityFemaleSettingMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found through R.id.container_feamle_pp; the field name follows that ID's spelling.
   */
  @NonNull
  public final RelativeLayout containerFeamlePp;

  @NonNull
  public final RelativeLayout containerFemaleMp;

  @NonNull
  public final TextView tvMpHint;

  @NonNull
  public final TextView tvPpLast;

  private ActivityFemaleSettingMenuBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout containerFeamlePp, @NonNull RelativeLayout containerFemaleMp,
      @NonNull TextView tvMpHint, @NonNull TextView tvPpLast) {
    this.rootView = rootView;
    this.containerFeamlePp = containerFeamlePp;
    this.containerFemaleMp = containerFemaleMp;
    this.tvMpHint = tvMpHint;
    this.tvPpLast = tvPpLast;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFemaleSettingMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFemaleSettingMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is not done by the inflater, so the view handed to bind is the inflated root;
    // passing true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_female_setting_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFemaleSettingMenuBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves the ID of the missing view for the message.
    missingId: {
      id = R.id.container_feamle_pp;
      RelativeLayout containerFeamlePp = rootView.findViewById(id);
      if (containerFeamlePp == null) {
        break missingId;
      }

      id = R.id.container_female_mp;
      RelativeLayout containerFemaleMp = rootView.findViewById(id);
      if (containerFemaleMp == null) {
        break missingId;
      }

      id = R.id.tv_mp_hint;
      TextView tvMpHint = rootView.findViewById(id);
      if (tvMpHint == null) {
        break missingId;
      }

      id = R.id.tv_pp_last;
      TextView tvPpLast = rootView.findViewById(id);
      if (tvPpLast == null) {
        break missingId;
      }

      return new ActivityFemaleSettingMenuBinding((LinearLayout) rootView, containerFeamlePp,
          containerFemaleMp, tvMpHint, tvPpLast);
    }
    // E.g. with tv_mp_hint absent, id is R.id.tv_mp_hint when control reaches this line, and
    // getResourceName yields its readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
