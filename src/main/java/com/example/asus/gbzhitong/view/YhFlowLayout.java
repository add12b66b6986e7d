/*
 * Wraps visible children into rows, with mHorizontalSpace between neighbours on a row and
 * mVerticalSpace between rows, but none at the edges. onMeasure and onLayout apply the same wrap
 * rule, so children land where the measured size expects; child margins are not counted.
 */
package com.example.asus.gbzhitong.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Flow layout: children run left to right and wrap to a new line, with a set horizontal and
 * vertical space between them.
 */
public class YhFlowLayout extends ViewGroup {

    /**
     * Both spaces stay 0 until setSpace is called.
     */
    private int mHorizontalSpace;
    private int mVerticalSpace;

    public YhFlowLayout(Context context) {
        this(context, null);
    }

    public YhFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Space in px between neighbours on a line, and between lines. */
    public void setSpace(int horizontalSpace, int verticalSpace) {
        mHorizontalSpace = horizontalSpace;
        mVerticalSpace = verticalSpace;
        // Reruns measure and layout with the new spacing.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        int x = 0, lineHeight = 0, height = 0, width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int cw = child.getMeasuredWidth();
            // The space counts toward the fit only when the row already has a child. Example:
            // maxWidth 300, space 10, widths 140, 140, 100: the second fits at 140 + 10 + 140 =
            // 290, the third would reach 400 and wraps.
            if (!unbounded && x > 0 && x + mHorizontalSpace + cw > maxWidth) {
                // Vertical space is added only when a row is closed, so none follows the last row.
                height += lineHeight + mVerticalSpace;
                x = 0;
                lineHeight = 0;
            }
            x += (x > 0 ? mHorizontalSpace : 0) + cw;
            width = Math.max(width, x);
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        height += lineHeight;
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int cw = child.getMeasuredWidth();
            // Same test as onMeasure, offset by the left padding; the else branch inserts the
            // horizontal space before each child that is not first in its row.
            if (x > getPaddingLeft() && x + mHorizontalSpace + cw > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + mVerticalSpace;
                lineHeight = 0;
            } else if (x > getPaddingLeft()) {
                x += mHorizontalSpace;
            }
            child.layout(x, y, x + cw, y + child.getMeasuredHeight());
            x += cw;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }
}
