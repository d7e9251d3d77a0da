/*
 * Inflates activity_update and resolves its three HelpItems views into public final fields.
 * Inflation and binding are separate steps: inflate creates the root, adds it to a parent when
 * asked, then calls bind. bind looks up hi_device_id, hi_update_firm and hi_update_soft in that
 * order, and throws a NullPointerException naming the first one that is absent.
 */
package com.lorretra.iband_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.view.items.HelpItems;

public final class ActivityUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HelpItems hiDeviceId;

  @NonNull
  public final HelpItems hiUpdateFirm;

  @NonNull
  public final HelpItems hiUpdateSoft;

  /**
   * Private. bind constructs an instance only after all three lookups return non-null.
   */
  private ActivityUpdateBinding(@NonNull LinearLayout rootView, @NonNull HelpItems hiDeviceId,
      @NonNull HelpItems hiUpdateFirm, @NonNull HelpItems hiUpdateSoft) {
    this.rootView = rootView;
    this.hiDeviceId = hiDeviceId;
    this.hiUpdateFirm = hiUpdateFirm;
    this.hiUpdateSoft = hiUpdateSoft;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the root comes back detached with default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root itself. addView below does that, and it needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id set to the ID that failed, for example hi_update_firm, so hi_update_soft
    // is never looked up.
    missingId: {
      id = R.id.hi_device_id;
      HelpItems hiDeviceId = rootView.findViewById(id);
      if (hiDeviceId == null) {
        break missingId;
      }

      id = R.id.hi_update_firm;
      HelpItems hiUpdateFirm = rootView.findViewById(id);
      if (hiUpdateFirm == null) {
        break missingId;
      }

      id = R.id.hi_update_soft;
      HelpItems hiUpdateSoft = rootView.findViewById(id);
      if (hiUpdateSoft == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new ActivityUpdateBinding((LinearLayout) rootView, hiDeviceId, hiUpdateFirm,
          hiUpdateSoft);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
