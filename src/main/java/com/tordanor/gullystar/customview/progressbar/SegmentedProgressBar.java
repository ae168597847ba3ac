/*
 * Tracks elapsed time by adding SystemClock.uptimeMillis deltas on the main thread. runningSince
 * holds the start of the current stretch, or -1 while the bar is stopped, and each tick folds that
 * stretch into elapsed, capped at max. resume, pause and addDivider post their work to the same
 * main handler as the tick, so all of them run in order and never change runningSince at the same
 * time. onDraw scales elapsed and each divider to the view's width.
 */
package com.tordanor.gullystar.customview.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The recording bar: while running it fills towards the maximum (ms) and reports the elapsed time
 * to its listener every 50 ms; pause stops it, resume runs it again, and a divider marks each
 * clip's end. pause and addDivider may be called from any thread.
 */
public class SegmentedProgressBar extends View {
    private static final int TICK_MS = 50;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint fill = new Paint();
    private final Paint divider = new Paint();
    private final List<Long> dividers = new ArrayList<>();
    private int[] shader;
    private boolean dividerEnabled;
    private long max;
    private volatile long elapsed;
    private long runningSince = -1;
    private ProgressBarListener listener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long now = SystemClock.uptimeMillis();
            // Example: with max 15000 and elapsed 14980, a tick 50 ms later gives min(15000,
            // 15030) = 15000, so the listener gets exactly the maximum and the loop stops.
            elapsed = Math.min(max, elapsed + now - runningSince);
            runningSince = now;
            invalidate();
            if (listener != null) {
                listener.TimeInMill(elapsed);
            }
            if (elapsed < max) {
                handler.postDelayed(this, TICK_MS);
            } else {
                // Marks the bar as stopped; while elapsed equals max, resume starts nothing.
                runningSince = -1;
            }
        }
    };

    public SegmentedProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        fill.setColor(Color.WHITE);
        divider.setColor(Color.BLACK);
    }

    public void enableAutoProgressView(long maxMs) {
        max = maxMs;
    }

    public void setDividerColor(int color) {
        divider.setColor(color);
    }

    public void setDividerEnabled(boolean enabled) {
        dividerEnabled = enabled;
    }

    public void setDividerWidth(int width) {
        divider.setStrokeWidth(width);
    }

    public void SetListener(ProgressBarListener listener) {
        this.listener = listener;
    }

    public void setShader(int[] colors) {
        shader = colors;
    }

    public void resume() {
        handler.post(() -> {
            // A resume while the bar is already running is ignored, because it would otherwise
            // post a second tick loop. Nothing starts when max is 0 or has already been reached.
            if (runningSince < 0 && elapsed < max) {
                runningSince = SystemClock.uptimeMillis();
                handler.postDelayed(tick, TICK_MS);
            }
        });
    }

    public void pause() {
        handler.post(() -> {
            // The pending tick is removed first so that none runs after the pause, and then the
            // time since the last tick is added.
            handler.removeCallbacks(tick);
            if (runningSince >= 0) {
                elapsed = Math.min(max, elapsed + SystemClock.uptimeMillis() - runningSince);
                runningSince = -1;
            }
        });
    }

    public void addDivider() {
        handler.post(() -> {
            // Records elapsed as it stands when the post runs on the main thread, not when
            // addDivider was called.
            dividers.add(elapsed);
            invalidate();
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn until enableAutoProgressView sets a positive max, which also keeps the
        // divisions below from dividing by zero.
        if (max <= 0) {
            return;
        }
        // Example: a view 1080 px wide with elapsed 5000 and max 15000 gets a fill 360 px wide.
        float width = getWidth() * elapsed / (float) max;
        // LinearGradient needs at least two colours, so a single colour leaves the paint as it
        // was.
        if (shader != null && shader.length > 1) {
            fill.setShader(new LinearGradient(0, 0, getWidth(), 0, shader, null, Shader.TileMode.CLAMP));
        }
        canvas.drawRect(0, 0, width, getHeight(), fill);
        if (dividerEnabled) {
            for (long at : dividers) {
                float x = getWidth() * at / (float) max;
                canvas.drawLine(x, 0, x, getHeight(), divider);
            }
        }
    }
}
