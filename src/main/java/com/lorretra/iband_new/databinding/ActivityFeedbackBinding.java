/*
 * Holds the views of the activity_feedback layout so callers reach them as typed fields instead of
 * repeated lookups. Either inflate method builds the tree and routes it through bind, which finds
 * the send button, the two text inputs, the title and the relative layout in a fixed order and
 * fails on the first one that is absent. The root must be a LinearLayout, since bind casts it.
 */
package com.lorretra.iband_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorretra.iband_new.R;

public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btSend;

  @NonNull
  public final EditText edEmail;

  @NonNull
  public final EditText etQuestion;

  @NonNull
  public final TextView menuTitle;

  @NonNull
  public final RelativeLayout rlBindState;

  private ActivityFeedbackBinding(@NonNull LinearLayout rootView, @NonNull Button btSend,
      @NonNull EditText edEmail, @NonNull EditText etQuestion, @NonNull TextView menuTitle,
      @NonNull RelativeLayout rlBindState) {
    this.rootView = rootView;
    this.btSend = btSend;
    this.edEmail = edEmail;
    this.etQuestion = etQuestion;
    this.menuTitle = menuTitle;
    this.rlBindState = rlBindState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when a lookup returns null and breaks out of this
    // block, id still holds the resource ID of the missing view.
    missingId: {
      id = R.id.bt_send;
      Button btSend = rootView.findViewById(id);
      if (btSend == null) {
        break missingId;
      }

      id = R.id.ed_email;
      EditText edEmail = rootView.findViewById(id);
      if (edEmail == null) {
        break missingId;
      }

      id = R.id.et_question;
      EditText etQuestion = rootView.findViewById(id);
      if (etQuestion == null) {
        break missingId;
      }

      id = R.id.menu_title;
      TextView menuTitle = rootView.findViewById(id);
      if (menuTitle == null) {
        break missingId;
      }

      id = R.id.rl_bind_state;
      RelativeLayout rlBindState = rootView.findViewById(id);
      if (rlBindState == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; a root of any type other than LinearLayout
      // fails here with ClassCastException.
      return new ActivityFeedbackBinding((LinearLayout) rootView, btSend, edEmail, etQuestion,
          menuTitle, rlBindState);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message, e.g.
    // the ed_email entry when the email field is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
