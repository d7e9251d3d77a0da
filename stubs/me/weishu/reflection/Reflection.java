// Stand-in for FreeReflection (me.weishu.reflection, not served): nothing to unseal where hidden-API checks are absent.
package me.weishu.reflection;

import android.content.Context;

public class Reflection {

    private Reflection() {
    }

    /** Returns 0 (success): this runtime applies no hidden-API restrictions to lift. */
    public static int unseal(Context context) {
        return 0;
    }
}
