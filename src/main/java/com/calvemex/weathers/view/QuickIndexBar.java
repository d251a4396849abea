/*
 * Touch and drawing share touchIndex: onTouchEvent sets it from the finger's y position and calls
 * invalidate, and onDraw paints that letter highlighted. A value of -1 means no letter is touched.
 */
package com.calvemex.weathers.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical A-Z index bar. While it is touched it reports the letter under the finger (each time the
 * letter changes); on release it calls onResert.
 */
public class QuickIndexBar extends View {

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnLetterChangeListen onLetterChangeListener;
    private int touchIndex = -1;

    public QuickIndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnLetterChangeListener(OnLetterChangeListen onLetterChangeListener) {
        this.onLetterChangeListener = onLetterChangeListener;
    }

    /**
     * Each letter gets an equal strip of the view's height, so a 520-pixel bar gives cells of 20.
     */
    private float cellHeight() {
        return (float) getHeight() / LETTERS.length;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = cellHeight();
        // Text is 70% of a cell high, with its baseline 80% of the way down the cell; with
        // 20-pixel cells, C (index 2) has its baseline at 40 + 16 = 56.
        paint.setTextSize(cell * 0.7f);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == touchIndex ? Color.parseColor("#1E88E5") : Color.DKGRAY);
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * i + cell * 0.8f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Dividing y by the cell height picks the cell, and the clamp keeps drags past
                // either end on A or Z: with 20-pixel cells, y = 600 gives 30, which is clamped to
                // 25.
                int index = (int) (event.getY() / cellHeight());
                index = Math.max(0, Math.min(LETTERS.length - 1, index));
                // Reporting only when the letter changes keeps a finger resting in one cell from
                // repeating the same letter.
                if (index != touchIndex) {
                    touchIndex = index;
                    if (onLetterChangeListener != null) onLetterChangeListener.onLetterChange(LETTERS[index]);
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Resetting to -1 clears the highlight and makes the next press report its letter,
                // even if it is the last letter reported.
                touchIndex = -1;
                if (onLetterChangeListener != null) onLetterChangeListener.onResert();
                invalidate();
                break;
        }
        // Returning true for every event keeps the rest of the gesture's move and up events coming
        // to this view.
        return true;
    }

    public interface OnLetterChangeListen {
        void onLetterChange(String letter);

        void onResert();
    }
}
