// Stand-in for SwipeBackLayout (me.imid.swipebacklayout.lib, not served): the swipe-back activity interface.
package me.imid.swipebacklayout.lib.app;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

public interface SwipeBackActivityBase {
    SwipeBackLayout getSwipeBackLayout();

    void setSwipeBackEnable(boolean enable);

    /** Slides the activity away and finishes it. */
    void scrollToFinishActivity();
}
