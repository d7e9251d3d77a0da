/*
 * Shows a fixed tip in a centered fragment dialog that the user can close only with its button,
 * since back presses and outside touches are turned off.
 */
package com.lorretra.iband_new.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.lorretra.iband_new.R;

public class EcgTipDialog extends DialogFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set in onCreate, before the dialog is built.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CenterDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Stays null when the fragment has no dialog, so nothing is inflated in that case.
        View view = null;
        if (getDialog() != null) {
            if (getDialog().getWindow() != null) {
                getDialog().getWindow().requestFeature(STYLE_NO_TITLE);
            }
            getDialog().setCanceledOnTouchOutside(false);
            getDialog().setCancelable(false);
            view = inflater.inflate(getLayoutId(), container, false);
            view.findViewById(R.id.bt_ecg_tip).setOnClickListener(v -> dismiss());
        }
        return view;
    }

    /**
     * Public and overridable, so a subclass can return another layout, which must still hold a
     * view with id bt_ecg_tip.
     */
    public int getLayoutId() {
        return R.layout.fragment_ecg_tip;
    }
}
