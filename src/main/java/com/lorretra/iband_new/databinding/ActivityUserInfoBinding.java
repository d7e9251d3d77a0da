/*
 * Inflates activity_user_info and caches ten child views as public final fields: two
 * AppCompatTextViews, one EditText, six UserItems and one ImageView. Callers either inflate a new
 * hierarchy, optionally adding it to a parent, or pass an existing root straight to bind. bind
 * resolves the IDs in declaration order and fails on the first one not found, throwing a
 * NullPointerException whose message carries that ID's resource name. A binding is returned only
 * when every view was found, so no field is ever null.
 */
package com.lorretra.iband_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.view.items.UserItems;

public final class ActivityUserInfoBinding implements ViewBinding {
  /**
   * Outer view of the layout, returned by getRoot. bind casts the given root to this type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView ctvPrivactPolicy;

  @NonNull
  public final AppCompatTextView ctvUserAgreement;

  @NonNull
  public final EditText etName;

  @NonNull
  public final UserItems hiAge;

  @NonNull
  public final UserItems hiHeight;

  @NonNull
  public final UserItems hiRuning;

  @NonNull
  public final UserItems hiSex;

  @NonNull
  public final UserItems hiWalking;

  @NonNull
  public final UserItems hiWeight;

  @NonNull
  public final ImageView ivUserIcon;

  /**
   * Private so that only bind, after all its null checks, can create an instance.
   */
  private ActivityUserInfoBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView ctvPrivactPolicy, @NonNull AppCompatTextView ctvUserAgreement,
      @NonNull EditText etName, @NonNull UserItems hiAge, @NonNull UserItems hiHeight,
      @NonNull UserItems hiRuning, @NonNull UserItems hiSex, @NonNull UserItems hiWalking,
      @NonNull UserItems hiWeight, @NonNull ImageView ivUserIcon) {
    this.rootView = rootView;
    this.ctvPrivactPolicy = ctvPrivactPolicy;
    this.ctvUserAgreement = ctvUserAgreement;
    this.etName = etName;
    this.hiAge = hiAge;
    this.hiHeight = hiHeight;
    this.hiRuning = hiRuning;
    this.hiSex = hiSex;
    this.hiWalking = hiWalking;
    this.hiWeight = hiWeight;
    this.ivUserIcon = ivUserIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload that returns a detached root with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can create layout params; attaching is left to addView,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID before searching, so a missing view leaves id pointing at it and
    // skips every later lookup. For example, if hi_sex is absent, hi_walking, hi_weight and
    // iv_user_icon are not searched.
    missingId: {
      id = R.id.ctv_privact_policy;
      AppCompatTextView ctvPrivactPolicy = rootView.findViewById(id);
      if (ctvPrivactPolicy == null) {
        break missingId;
      }

      id = R.id.ctv_user_agreement;
      AppCompatTextView ctvUserAgreement = rootView.findViewById(id);
      if (ctvUserAgreement == null) {
        break missingId;
      }

      id = R.id.etName;
      EditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.hi_age;
      UserItems hiAge = rootView.findViewById(id);
      if (hiAge == null) {
        break missingId;
      }

      id = R.id.hi_height;
      UserItems hiHeight = rootView.findViewById(id);
      if (hiHeight == null) {
        break missingId;
      }

      id = R.id.hi_runing;
      UserItems hiRuning = rootView.findViewById(id);
      if (hiRuning == null) {
        break missingId;
      }

      id = R.id.hi_sex;
      UserItems hiSex = rootView.findViewById(id);
      if (hiSex == null) {
        break missingId;
      }

      id = R.id.hi_walking;
      UserItems hiWalking = rootView.findViewById(id);
      if (hiWalking == null) {
        break missingId;
      }

      id = R.id.hi_weight;
      UserItems hiWeight = rootView.findViewById(id);
      if (hiWeight == null) {
        break missingId;
      }

      id = R.id.iv_user_icon;
      ImageView ivUserIcon = rootView.findViewById(id);
      if (ivUserIcon == null) {
        break missingId;
      }

      // Reached only after all ten views were found. The cast throws ClassCastException unless the
      // root is a LinearLayout.
      return new ActivityUserInfoBinding((LinearLayout) rootView, ctvPrivactPolicy,
          ctvUserAgreement, etName, hiAge, hiHeight, hiRuning, hiSex, hiWalking, hiWeight,
          ivUserIcon);
    }
    // Builds the exception text from the name of the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
