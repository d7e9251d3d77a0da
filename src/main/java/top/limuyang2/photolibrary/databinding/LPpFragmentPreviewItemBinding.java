/*
 * Holds the preview item layout: a LinearLayout root with one SubsamplingScaleImageView found by
 * id. Both inflate overloads pass the inflated root to bind, which either returns a binding with a
 * non-null photoView or throws naming the missing id.
 */
package top.limuyang2.photolibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import top.limuyang2.photolibrary.R;

public final class LPpFragmentPreviewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SubsamplingScaleImageView photoView;

  private LPpFragmentPreviewItemBinding(@NonNull LinearLayout rootView,
      @NonNull SubsamplingScaleImageView photoView) {
    this.rootView = rootView;
    this.photoView = photoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LPpFragmentPreviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LPpFragmentPreviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here makes inflate return the layout root rather than parent. The optional
    // addView after it does the attaching.
    View root = inflater.inflate(R.layout.l_pp_fragment_preview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LPpFragmentPreviewItemBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, the only id the throw can name is photoView's.
    missingId: {
      id = R.id.photoView;
      SubsamplingScaleImageView photoView = (SubsamplingScaleImageView) rootView.findViewById(id);
      if (photoView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new LPpFragmentPreviewItemBinding((LinearLayout) rootView, photoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
