/*
 * Wraps the activity_auto_language layout in one object that holds typed references to its root
 * LinearLayout and twelve child views. Both inflate overloads build the view tree and pass it to
 * bind. bind looks up each child by ID and calls the private constructor only when every lookup
 * has succeeded, so no instance is ever partly filled. The references are final and set once, so a
 * binding always reflects the tree it was built from.
 */
package com.lorretra.iband_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.view.MarqueeTextView2;

public final class ActivityAutoLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btStart;

  @NonNull
  public final LinearLayout linLanguage;

  @NonNull
  public final LinearLayout linName;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final SeekBar seekBarTime;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final MarqueeTextView2 tvLanguage;

  @NonNull
  public final MarqueeTextView2 tvName;

  @NonNull
  public final TextView tvRssi;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so bind is the only way to get an instance, and it passes only views that have
   * already been checked for null.
   */
  private ActivityAutoLanguageBinding(@NonNull LinearLayout rootView, @NonNull Button btStart,
      @NonNull LinearLayout linLanguage, @NonNull LinearLayout linName, @NonNull SeekBar seekBar,
      @NonNull SeekBar seekBarTime, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tv3, @NonNull MarqueeTextView2 tvLanguage,
      @NonNull MarqueeTextView2 tvName, @NonNull TextView tvRssi, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.btStart = btStart;
    this.linLanguage = linLanguage;
    this.linName = linName;
    this.seekBar = seekBar;
    this.seekBarTime = seekBarTime;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvLanguage = tvLanguage;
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
   * With no parent, the layout's root layout_* attributes have no container to apply to, and the
   * caller must attach getRoot() itself.
   */
  @NonNull
  public static ActivityAutoLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAutoLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root. With true, inflate would return
    // parent, and bind would then search the wrong view. The parent is still passed so the root
    // gets layout params that suit it.
    View root = inflater.inflate(R.layout.activity_auto_language, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and parent must then be non-null or this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAutoLanguageBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a failed lookup it still holds the ID that was not
    // found.
    int id;
    // A break skips the return and drops to the error path below; leaving the block any other way
    // happens only through the return.
    missingId: {
      id = R.id.bt_start;
      Button btStart = rootView.findViewById(id);
      if (btStart == null) {
        break missingId;
      }

      id = R.id.lin_language;
      LinearLayout linLanguage = rootView.findViewById(id);
      if (linLanguage == null) {
        break missingId;
      }

      id = R.id.lin_name;
      LinearLayout linName = rootView.findViewById(id);
      if (linName == null) {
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

      // findViewById is generic, so if the view with this ID is not a MarqueeTextView2, the
      // assignment throws ClassCastException rather than giving null.
      id = R.id.tv_language;
      MarqueeTextView2 tvLanguage = rootView.findViewById(id);
      if (tvLanguage == null) {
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

      // The root itself must be a LinearLayout; any other root type fails here with
      // ClassCastException, even after all twelve lookups pass.
      return new ActivityAutoLanguageBinding((LinearLayout) rootView, btStart, linLanguage, linName,
          seekBar, seekBarTime, tv1, tv2, tv3, tvLanguage, tvName, tvRssi, tvTime);
    }
    // For example, if bt_start and lin_language are found but lin_name is not, id equals
    // R.id.lin_name here, and the message carries its full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
