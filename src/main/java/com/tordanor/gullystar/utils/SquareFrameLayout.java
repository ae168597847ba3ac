/*
 * A FrameLayout that measures itself as a square and passes every size change to an optional
 * SizeChangedNotifier listener.
 */
package com.tordanor.gullystar.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tordanor.gullystar.Interface.SizeChangedNotifier;

public class SquareFrameLayout extends FrameLayout implements SizeChangedNotifier {

    private SizeChangedNotifier.Listener mOnSizeChangedListener;

    public SquareFrameLayout(Context context) {
        super(context);
    }

    public SquareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // When neither spec gives a size, it measures normally and then keeps the smaller measured
        // side for both dimensions.
        if (width == 0 && height == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
            setMeasuredDimension(size, size);
        } else {
            int size;
            // When both sizes are known, the smaller wins, so 1080 by 1920 gives 1080. When only
            // one is non-zero, that one is used, so 1080 by 0 gives 1080.
            if (width != 0 && height != 0) {
                size = Math.min(width, height);
            } else {
                size = Math.max(width, height);
            }

            widthMeasureSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
            // The width spec is passed for both axes, so the view and its children are measured at
            // exactly size by size.
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }

    @Override
    public void setOnSizeChangedListener(SizeChangedNotifier.Listener listener) {
        mOnSizeChangedListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The listener, if one is set, is called after the framework's own handling and receives
        // this view with the new and old sizes.
        SizeChangedNotifier.Listener listener = mOnSizeChangedListener;
        if (listener != null) {
            listener.onSizeChanged(this, w, h, oldw, oldh);
        }

    }
}
