/*
 * Gives typed access to the two required views of the fragment_dial_local layout, a StrapView2 and
 * a RecyclerView. inflate builds the tree from the layout resource and forwards it to bind. bind
 * looks up preview and then rv_local, and returns a binding only if both are found; otherwise it
 * throws a NullPointerException that names the missing id.
 */
package com.lorretra.iband_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.view.watchtype.StrapView2;

@SuppressWarnings("all")
public final class FragmentDialLocalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final StrapView2 preview;

  @NonNull
  public final RecyclerView rvLocal;

  /**
   * Private; only bind calls it, after both lookups succeeded, so neither argument is null.
   */
  private FragmentDialLocalBinding(@NonNull LinearLayout rootView, @NonNull StrapView2 preview,
      @NonNull RecyclerView rvLocal) {
    this.rootView = rootView;
    this.preview = preview;
    this.rvLocal = rvLocal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialLocalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialLocalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout root, and attaching, when asked, is
    // done by addView.
    View root = inflater.inflate(R.layout.fragment_dial_local, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialLocalBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Checked first: if both views are missing, only preview is reported.
      id = R.id.preview;
      StrapView2 preview = rootView.findViewById(id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.rv_local;
      RecyclerView rvLocal = rootView.findViewById(id);
      if (rvLocal == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, or ClassCastException is thrown.
      return new FragmentDialLocalBinding((LinearLayout) rootView, preview, rvLocal);
    }
    // Example: if preview is found but rv_local is not, the message ends with the full resource
    // name of R.id.rv_local.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
