/*
 * Five-star rating view. onMeasure asks for five square 20 dp cells, onDraw draws a star in each
 * and fills the first mSelectedNumber, and onTouchEvent maps the touch x to a cell, updates
 * mSelectedNumber and calls the listener.
 */
package com.example.asus.gbzhitong.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A row of five stars, the first selectedNumber of them filled. A touch fills the stars up to
 * the touched one and reports it (zero-based) to the listener.
 */
public class RatingBar extends View {

    public interface OnStarChangeListener {
        /**
         * mark is the filled star count, position + 1, passed as a float; position is zero-based.
         */
        void OnStarChanged(float mark, int position);
    }

    private static final int STAR_COUNT = 5;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStar = new Path();
    private int mSelectedNumber;
    private OnStarChangeListener mOnStarChangeListener;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setmOnStarChangeListener(OnStarChangeListener listener) {
        mOnStarChangeListener = listener;
    }

    /** Number of filled stars, 0 to 5. */
    public void setSelectedNumber(int number) {
        // Clamps to 0..5: -2 becomes 0 and 9 becomes 5.
        mSelectedNumber = Math.max(0, Math.min(STAR_COUNT, number));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At density 2 a cell is 40 px, so the wanted size is 200 px by 40 px plus padding.
        int star = (int) (20 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(star * STAR_COUNT + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(star + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            float cell = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) STAR_COUNT;
            // Example: content width 200 gives cell 40; a touch at x 95 with no padding gives
            // 2.375, truncated to 2, so three stars fill. The clamp keeps touches outside the
            // content on the first or last star.
            int position = (int) ((event.getX() - getPaddingLeft()) / cell);
            position = Math.max(0, Math.min(STAR_COUNT - 1, position));
            // ACTION_DOWN always reports, even an unchanged value; MOVE and UP report only when
            // the count changes, so a drag calls the listener once per new star.
            if (position + 1 != mSelectedNumber || action == MotionEvent.ACTION_DOWN) {
                setSelectedNumber(position + 1);
                if (mOnStarChangeListener != null) {
                    mOnStarChangeListener.OnStarChanged(position + 1, position);
                }
            }
            // Consuming the down lets the rest of the gesture reach this view.
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) STAR_COUNT;
        // Radius is 90% of half the smaller of cell width and content height, so each star fits
        // its cell.
        float radius = Math.min(cell, getHeight() - getPaddingTop() - getPaddingBottom()) / 2f * 0.9f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < STAR_COUNT; i++) {
            float cx = getPaddingLeft() + cell * i + cell / 2f;
            mStar.reset();
            for (int k = 0; k < 10; k++) {
                // Ten points 36 degrees apart, starting straight up and alternating the full
                // radius with 0.4 of it, trace a five-pointed star; y is subtracted because screen
                // y grows downward.
                double angle = Math.PI / 2 + k * Math.PI / 5;
                float r = k % 2 == 0 ? radius : radius * 0.4f;
                float px = cx + (float) (r * Math.cos(angle));
                float py = cy - (float) (r * Math.sin(angle));
                if (k == 0) {
                    mStar.moveTo(px, py);
                } else {
                    mStar.lineTo(px, py);
                }
            }
            mStar.close();
            mPaint.setColor(i < mSelectedNumber ? Color.rgb(255, 170, 0) : Color.rgb(221, 221, 221));
            canvas.drawPath(mStar, mPaint);
        }
    }
}
