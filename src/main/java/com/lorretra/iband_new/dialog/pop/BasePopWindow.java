/*
 * Base popup that inflates a layout as focusable content and attaches itself to the host
 * activity's lifecycle. When that observer's onDestroy fires, the popup is dismissed and isDestroy
 * is flagged, so subclasses can tell that the host is gone.
 */
package com.lorretra.iband_new.dialog.pop;

import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.activity.ComponentActivity;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.view.LifeOwner;

public class BasePopWindow extends PopupWindow {
    /**
     * Set to true only inside the lifecycle observer's onDestroy.
     */
    protected boolean isDestroy = false;
    protected ComponentActivity activity;

    public BasePopWindow(ComponentActivity activity, int layoutId) {
        super(activity.getLayoutInflater().inflate(layoutId, null), ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setAnimationStyle(R.style.mypopwindow_anim_style);
        // lifeOwner is already non-null here, because instance field initializers run right after
        // the super constructor returns and before this body.
        activity.getLifecycle().addObserver(lifeOwner);
    }

    public BasePopWindow(ComponentActivity activity, int layoutId,int width,int height) {
        super(activity.getLayoutInflater().inflate(layoutId, null), width, height, true);
        setAnimationStyle(R.style.mypopwindow_anim_style);
        activity.getLifecycle().addObserver(lifeOwner);
    }

    LifeOwner lifeOwner = new LifeOwner() {
        @Override
        public void onCreate() {

        }

        @Override
        public void onResume() {

        }

        @Override
        public void onPause() {

        }

        @Override
        public void onStop() {

        }

        @Override
        public void onDestroy() {
            isDestroy = true;
            dismiss();
        }
    };
}
