/*
 * Binds the activity_auto_up layout, exposing a LinearLayout root, two buttons, six text inputs, a
 * seek bar and six text views as final fields. Callers either inflate, which creates the tree and
 * delegates to bind, or call bind directly on an existing tree. bind checks all fifteen IDs before
 * calling the private constructor, so a returned binding never holds a null reference. If a view
 * is absent, it throws NullPointerException naming the first missing ID in lookup order.
 */
package com.lorretra.iband_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorretra.iband_new.R;

public final class ActivityAutoUpBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the view bind searched, after its cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btStart;

  @NonNull
  public final Button btVersion;

  @NonNull
  public final EditText edId;

  @NonNull
  public final EditText edId2;

  @NonNull
  public final EditText edName;

  @NonNull
  public final EditText edName2;

  @NonNull
  public final EditText edVersion;

  @NonNull
  public final EditText edVersion2;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvRssi;

  @NonNull
  public final TextView tvVersion;

  /**
   * Only bind calls this, once every lookup has returned a non-null view.
   */
  private ActivityAutoUpBinding(@NonNull LinearLayout rootView, @NonNull Button btStart,
      @NonNull Button btVersion, @NonNull EditText edId, @NonNull EditText edId2,
      @NonNull EditText edName, @NonNull EditText edName2, @NonNull EditText edVersion,
      @NonNull EditText edVersion2, @NonNull SeekBar seekBar, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tvId,
      @NonNull TextView tvRssi, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.btStart = btStart;
    this.btVersion = btVersion;
    this.edId = edId;
    this.edId2 = edId2;
    this.edName = edName;
    this.edName2 = edName2;
    this.edVersion = edVersion;
    this.edVersion2 = edVersion2;
    this.seekBar = seekBar;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvId = tvId;
    this.tvRssi = tvRssi;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Calls the three-argument form with a null parent, so nothing is attached, and the root's own
   * layout_* attributes are not turned into layout params.
   */
  @NonNull
  public static ActivityAutoUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAutoUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed whatever the flag says, because true would make inflate return parent rather
    // than the new root, and bind would then look in the wrong tree.
    View root = inflater.inflate(R.layout.activity_auto_up, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true; otherwise this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAutoUpBinding bind(@NonNull View rootView) {
    // Reassigned before every findViewById, so at the break it names exactly the view that came
    // back null.
    int id;
    // Falling out of this block means some view was absent, because the only other exit is the
    // return at its end.
    missingId: {
      id = R.id.bt_start;
      Button btStart = rootView.findViewById(id);
      if (btStart == null) {
        break missingId;
      }

      id = R.id.bt_version;
      Button btVersion = rootView.findViewById(id);
      if (btVersion == null) {
        break missingId;
      }

      id = R.id.ed_id;
      EditText edId = rootView.findViewById(id);
      if (edId == null) {
        break missingId;
      }

      // The paired inputs such as ed_id and ed_id_2 have separate IDs and are checked one after
      // the other, so either one missing stops the binding.
      id = R.id.ed_id_2;
      EditText edId2 = rootView.findViewById(id);
      if (edId2 == null) {
        break missingId;
      }

      id = R.id.ed_name;
      EditText edName = rootView.findViewById(id);
      if (edName == null) {
        break missingId;
      }

      id = R.id.ed_name_2;
      EditText edName2 = rootView.findViewById(id);
      if (edName2 == null) {
        break missingId;
      }

      id = R.id.ed_version;
      EditText edVersion = rootView.findViewById(id);
      if (edVersion == null) {
        break missingId;
      }

      id = R.id.ed_version_2;
      EditText edVersion2 = rootView.findViewById(id);
      if (edVersion2 == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = rootView.findViewById(id);
      if (seekBar == null) {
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

      id = R.id.tv_id;
      TextView tvId = rootView.findViewById(id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_rssi;
      TextView tvRssi = rootView.findViewById(id);
      if (tvRssi == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      // Casting rootView needs a LinearLayout root; any other root type throws ClassCastException
      // here rather than the missing-ID error.
      return new ActivityAutoUpBinding((LinearLayout) rootView, btStart, btVersion, edId, edId2,
          edName, edName2, edVersion, edVersion2, seekBar, tv1, tv2, tv3, tvId, tvRssi, tvVersion);
    }
    // getResourceName turns the numeric id into its full package:type/entry name. For example, if
    // ed_version is the first absent view, the message ends in id/ed_version.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
