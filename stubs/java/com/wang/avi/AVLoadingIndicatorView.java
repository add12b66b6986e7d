// Stand-in for AVLoadingIndicatorView (com.wang.avi): a small View that spins a ring of fading
// lines (or dots for other indicator names) while shown.
package com.wang.avi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class AVLoadingIndicatorView extends View {
    private static final int PARTS = 8;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String indicatorName = "BallSpinFadeLoaderIndicator";
    private int step;

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setIndicator(String indicatorName) {
        this.indicatorName = indicatorName;
        invalidate();
    }

    public void show() {
        setVisibility(VISIBLE);
        invalidate();
    }

    /**
     * Hides at once, unlike the library's minimum show time.
     */
    public void hide() {
        setVisibility(GONE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight()) / 2f;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        // Names starting with Line draw lines and all other names draw dots, while the library
        // draws the indicator class the name denotes.
        boolean lines = indicatorName.startsWith("Line");
        paint.setStrokeWidth(size / 6f);
        for (int i = 0; i < PARTS; i++) {
            double angle = 2 * Math.PI * i / PARTS;
            float cos = (float) Math.cos(angle), sin = (float) Math.sin(angle);
            paint.setAlpha(255 * (1 + (i + PARTS - step) % PARTS) / PARTS);
            if (lines) {
                canvas.drawLine(cx + cos * size * 0.45f, cy + sin * size * 0.45f, cx + cos * size * 0.9f, cy + sin * size * 0.9f, paint);
            } else {
                canvas.drawCircle(cx + cos * size * 0.75f, cy + sin * size * 0.75f, size / 8f, paint);
            }
        }
        if (getVisibility() == VISIBLE) {
            step = (step + 1) % PARTS;
            postInvalidateDelayed(100);
        }
    }
}
