/*
 * Each draw rebuilds a circle whose radius is half the view's smaller side, centred in the view.
 * It clips the normal image drawing to that circle, then strokes a ring outside the clip while the
 * view is selected.
 */
package com.tordanor.gullystar.AliCamera.Widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image cut to a circle, ringed while selected.
 */
public class CircularImageView extends AppCompatImageView {
    private final Path circle = new Path();
    private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircularImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ring.setStyle(Paint.Style.STROKE);
        ring.setColor(Color.WHITE);
        ring.setStrokeWidth(6);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        circle.reset();
        circle.addCircle(getWidth() / 2f, getHeight() / 2f, radius, Path.Direction.CW);
        // save and restore limit the clip to the image, so the ring drawn afterwards is not cut.
        canvas.save();
        canvas.clipPath(circle);
        super.onDraw(canvas);
        canvas.restore();
        if (isSelected()) {
            // Radius minus 3, half the 6 px stroke, keeps the whole stroke inside the circle: a
            // 100 px view gets a ring centred at 47 that spans 44 to 50.
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius - 3, ring);
        }
    }
}
