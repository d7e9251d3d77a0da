/*
 * Gives typed access to the two buttons and three text views of the activity_hr_correcting layout.
 * inflate creates the layout and hands its root to bind. bind looks up all five views by id in
 * order and throws, naming the id, at the first one that is absent. Otherwise it builds the
 * binding around the root cast to LinearLayout.
 */
package com.lorretra.iband_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorretra.iband_new.R;

public final class ActivityHrCorrectingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btCorrecting;

  @NonNull
  public final Button btReset;

  @NonNull
  public final TextView tvMenuHint;

  @NonNull
  public final TextView tvMenuLine;

  @NonNull
  public final TextView tvMenuName;

  private ActivityHrCorrectingBinding(@NonNull LinearLayout rootView,
      @NonNull Button btCorrecting, @NonNull Button btReset, @NonNull TextView tvMenuHint,
      @NonNull TextView tvMenuLine, @NonNull TextView tvMenuName) {
    this.rootView = rootView;
    this.btCorrecting = btCorrecting;
    this.btReset = btReset;
    this.tvMenuHint = tvMenuHint;
    this.tvMenuLine = tvMenuLine;
    this.tvMenuName = tvMenuName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHrCorrectingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHrCorrectingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that root is the inflated layout, not the parent. The parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.activity_hr_correcting, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHrCorrectingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: if bt_reset is absent, bt_correcting resolves and id becomes R.id.bt_reset. The
    // break then skips the three text-view lookups and the return.
    missingId: {
      id = R.id.bt_correcting;
      Button btCorrecting = rootView.findViewById(id);
      if (btCorrecting == null) {
        break missingId;
      }

      id = R.id.bt_reset;
      Button btReset = rootView.findViewById(id);
      if (btReset == null) {
        break missingId;
      }

      id = R.id.tv_menu_hint;
      TextView tvMenuHint = rootView.findViewById(id);
      if (tvMenuHint == null) {
        break missingId;
      }

      id = R.id.tv_menu_line;
      TextView tvMenuLine = rootView.findViewById(id);
      if (tvMenuLine == null) {
        break missingId;
      }

      id = R.id.tv_menu_name;
      TextView tvMenuName = rootView.findViewById(id);
      if (tvMenuName == null) {
        break missingId;
      }

      // The root element of this layout must be a LinearLayout, or this cast throws
      // ClassCastException.
      return new ActivityHrCorrectingBinding((LinearLayout) rootView, btCorrecting, btReset,
          tvMenuHint, tvMenuLine, tvMenuName);
    }
    // id still holds the value set just before the failed lookup. Its resource name ends in id/
    // followed by the missing entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
