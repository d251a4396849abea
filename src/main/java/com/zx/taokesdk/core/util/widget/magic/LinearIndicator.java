/*
 * Keeps the title views it is given. On each scroll report it sets a rectangle that blends the
 * current title's edges with the next title's by the scroll fraction. It then redraws that
 * rectangle as a rounded bar along its own bottom edge.
 */
package com.zx.taokesdk.core.util.widget.magic;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Line under the selected tab title, sliding with the pages. Mode 0 spans the whole title, mode 1
 * only its text.
 */
public class LinearIndicator extends View implements IPagerIndicator {

    public static final int MODE_WRAP_CONTENT = 1;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF lineRect = new RectF();
    private List<View> titleViews = new ArrayList<>();
    private int mode;
    private float lineHeight = 6;
    private float roundRadius;
    /**
     * With no colours the paint keeps its default colour; otherwise the page index picks one,
     * cycling through the array.
     */
    private int[] colors = new int[0];

    public LinearIndicator(Context context) {
        super(context);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setColors(int... colors) {
        this.colors = colors;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    @Override
    public void onPositionDataProvide(List<View> titleViews) {
        this.titleViews = titleViews;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // There is nothing to place before titles arrive or for a position past the last title, so
        // the previous rectangle stays.
        if (titleViews.isEmpty() || position >= titleViews.size()) {
            return;
        }
        View current = titleViews.get(position);
        // On the last title, next is the title itself, so the line cannot slide past the end.
        View next = titleViews.get(Math.min(position + 1, titleViews.size() - 1));
        // Linear blend of the edges: current 0..100, next 100..180 and offset 0.5 give 50..140.
        float left = edge(current, true) + (edge(next, true) - edge(current, true)) * positionOffset;
        float right = edge(current, false) + (edge(next, false) - edge(current, false)) * positionOffset;
        lineRect.set(left, getHeight() - lineHeight, right, getHeight());
        if (colors.length > 0) {
            paint.setColor(colors[position % colors.length]);
        }
        invalidate();
    }

    private float edge(View title, boolean left) {
        // Wrap mode moves both edges in by the left padding, so it fits the text only when both
        // paddings match, as in TabTitleView.
        float inset = mode == MODE_WRAP_CONTENT ? title.getPaddingLeft() : 0;
        return left ? title.getLeft() + inset : title.getRight() - inset;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(lineRect, roundRadius, roundRadius, paint);
    }
}
