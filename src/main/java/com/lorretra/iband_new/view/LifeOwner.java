/*
 * Adapts DefaultLifecycleObserver to five abstract methods without arguments. Each lifecycle
 * callback drops the owner and calls its overload of the same name. onStart is not bridged, so
 * only the interface's default runs for it.
 */
package com.lorretra.iband_new.view;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Lifecycle observer with plain no-argument callbacks; add it with
 * {@code getLifecycle().addObserver(...)} and override the five events.
 */
public abstract class LifeOwner implements DefaultLifecycleObserver {

    /**
     * These are overloads, not overrides: with no parameter, each bridge below calls them rather
     * than itself.
     */
    public abstract void onCreate();

    public abstract void onResume();

    public abstract void onPause();

    public abstract void onStop();

    public abstract void onDestroy();

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        onCreate();
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        onResume();
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        onPause();
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        onStop();
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        onDestroy();
    }
}
