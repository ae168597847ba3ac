/*
 * Checks that SquareFrameLayout sets its measured height to its measured width, and that it passes
 * each new and old size to its size-change listener.
 */
package com.tordanor.gullystar.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.view.View.MeasureSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SquareFrameLayoutTest {

    @Test
    public void measuresSquareAndReportsSizeChanges() {
        SquareFrameLayout layout = new SquareFrameLayout(RuntimeEnvironment.getApplication());
        int[] reported = new int[4];
        layout.setOnSizeChangedListener((view, w, h, oldw, oldh) -> {
            reported[0] = w;
            reported[1] = h;
            reported[2] = oldw;
            reported[3] = oldh;
        });
        // The width is EXACTLY 1080 and the height is AT_MOST 1920; the height still comes out as
        // 1080, following the width rather than the bound.
        layout.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.AT_MOST));
        assertEquals(1080, layout.getMeasuredWidth());
        assertEquals(1080, layout.getMeasuredHeight());
        layout.layout(0, 0, 1080, 1080);
        // On the first layout the old size is reported as 0×0.
        assertArrayEquals(new int[]{1080, 1080, 0, 0}, reported);

        // Even with an UNSPECIFIED height the layout stays square at 720.
        layout.measure(MeasureSpec.makeMeasureSpec(720, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        assertEquals(720, layout.getMeasuredHeight());
        layout.layout(0, 0, 720, 720);
        // The second report carries the previous 1080×1080 as its old size.
        assertArrayEquals(new int[]{720, 720, 1080, 1080}, reported);
    }
}
