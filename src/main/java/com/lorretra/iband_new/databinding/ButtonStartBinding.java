/*
 * Binds the start-button layout, whose RelativeLayout root holds start, pause and end controls and
 * a CircleProgressBar, to typed fields. Both inflate overloads end in bind, which resolves the six
 * child IDs in order and throws a NullPointerException naming the first one it cannot find.
 * rlUnitView is not looked up: it is the root itself, so it and getRoot return the same object.
 */
package com.lorretra.iband_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.view.CircleProgressBar;

public final class ButtonStartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ibEnd;

  @NonNull
  public final ImageButton ibPause;

  @NonNull
  public final ImageButton ibStart;

  @NonNull
  public final CircleProgressBar lineProgress;

  @NonNull
  public final RelativeLayout relEnd;

  /**
   * Same object as rootView, kept as its own field so callers can reach the root under this name.
   */
  @NonNull
  public final RelativeLayout rlUnitView;

  @NonNull
  public final View viewStart;

  private ButtonStartBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ibEnd,
      @NonNull ImageButton ibPause, @NonNull ImageButton ibStart,
      @NonNull CircleProgressBar lineProgress, @NonNull RelativeLayout relEnd,
      @NonNull RelativeLayout rlUnitView, @NonNull View viewStart) {
    this.rootView = rootView;
    this.ibEnd = ibEnd;
    this.ibPause = ibPause;
    this.ibStart = ibStart;
    this.lineProgress = lineProgress;
    this.relEnd = relEnd;
    this.rlUnitView = rlUnitView;
    this.viewStart = viewStart;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the returned view is this layout's root; parent only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.button_start, parent, false);
    // parent must be non-null here when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonStartBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ib_end;
      // ImageButton extends ImageView, so either type declared under this ID satisfies the cast.
      ImageView ibEnd = (ImageView) rootView.findViewById(id);
      if (ibEnd == null) {
        break missingId;
      }

      id = R.id.ib_pause;
      ImageButton ibPause = (ImageButton) rootView.findViewById(id);
      if (ibPause == null) {
        break missingId;
      }

      id = R.id.ib_start;
      ImageButton ibStart = (ImageButton) rootView.findViewById(id);
      if (ibStart == null) {
        break missingId;
      }

      id = R.id.line_progress;
      CircleProgressBar lineProgress = (CircleProgressBar) rootView.findViewById(id);
      if (lineProgress == null) {
        break missingId;
      }

      id = R.id.rel_end;
      RelativeLayout relEnd = (RelativeLayout) rootView.findViewById(id);
      if (relEnd == null) {
        break missingId;
      }

      // The root is reused directly, so this step never reaches the missing-view branch, though
      // the cast requires a RelativeLayout root.
      RelativeLayout rlUnitView = (RelativeLayout) rootView;

      id = R.id.view_start;
      // Left as a plain View, so any view type with this ID is accepted without a cast.
      View viewStart = rootView.findViewById(id);
      if (viewStart == null) {
        break missingId;
      }

      return new ButtonStartBinding((RelativeLayout) rootView, ibEnd, ibPause, ibStart,
          lineProgress, relEnd, rlUnitView, viewStart);
    }
    // id still holds the last ID tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
