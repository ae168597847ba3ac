/*
 * Contract for registering a listener that receives a view's new and previous width and height.
 */
package com.tordanor.gullystar.Interface;

import android.view.View;

public interface SizeChangedNotifier {
    void setOnSizeChangedListener(Listener listener);

    public static interface Listener {
        void onSizeChanged(View view, int w, int h, int oldw, int oldh);
    }
}
