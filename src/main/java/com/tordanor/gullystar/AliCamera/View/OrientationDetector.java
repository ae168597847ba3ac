/*
 * Wraps the platform orientation callback. Each reading is rounded to the nearest quarter turn,
 * and the listener fires only when that quarter differs from the quarter of the previous stored
 * reading. getOrientation returns the raw last degree value, not the quarter.
 */
package com.tordanor.gullystar.AliCamera.View;

import android.content.Context;
import android.view.OrientationEventListener;

/**
 * Follows the device's orientation (degrees) and tells the listener when it turns to another
 * quarter.
 */
public class OrientationDetector extends OrientationEventListener {
    private OrientationChangedListener listener;
    private int orientation;

    public interface OrientationChangedListener {
        void onOrientationChanged();
    }

    public OrientationDetector(Context context) {
        super(context);
    }

    public void setOrientationChangedListener(OrientationChangedListener listener) {
        this.listener = listener;
    }

    public int getOrientation() {
        return orientation;
    }

    @Override
    public void onOrientationChanged(int degrees) {
        // ORIENTATION_UNKNOWN (-1) arrives when the device lies near flat; skipping it keeps the
        // last real reading.
        if (degrees == ORIENTATION_UNKNOWN) {
            return;
        }
        // Rounds with wrap-around: 350 gives 395/90 % 4 = 0, the same as 10 giving 0, so no call;
        // 50 gives 1, which differs from 0, so the listener fires.
        boolean turned = (degrees + 45) / 90 % 4 != (orientation + 45) / 90 % 4;
        orientation = degrees;
        if (turned && listener != null) {
            listener.onOrientationChanged();
        }
    }
}
