// Stand-in for the Baidu map SDK's BitmapDescriptor (com.baidu.lbsyun, not served; plain stand-in): a marker icon.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/** An icon from a drawable resource, decoded on first draw; recycle() frees the decoded bitmap. */
public class BitmapDescriptor {
    private final int mResId;
    private Bitmap mBitmap;
    private boolean mRecycled = false;

    BitmapDescriptor(int resId) {
        mResId = resId;
    }

    Bitmap getBitmap(Context context) {
        if (mRecycled) return null;
        if (mBitmap == null) mBitmap = BitmapFactory.decodeResource(context.getResources(), mResId);
        return mBitmap;
    }

    public void recycle() {
        mRecycled = true;
        if (mBitmap != null) {
            mBitmap.recycle();
            mBitmap = null;
        }
    }
}
