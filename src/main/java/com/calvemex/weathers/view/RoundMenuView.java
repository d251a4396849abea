/*
 * Draws a circular control split into equal pie sectors around an optional centre disc, and turns
 * taps into click callbacks. addRoundMenu and setCoreMenu only store state and invalidate. onDraw
 * and regionAt both work out their geometry from the current view size, the sector count and
 * coreRadiusRate, so what is drawn and what is hit always agree. The pressed field is shared:
 * onTouchEvent sets and clears it, and onDraw reads it to paint the highlight. Angles are canvas
 * degrees, which run clockwise on screen because y grows downward.
 */
package com.calvemex.weathers.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Round direction pad: a ring of equal sectors (one per added RoundMenu, the first centred at the
 * bottom, then clockwise) around a centre disc. A tap is routed to the listener of the sector or of
 * the centre it starts and ends on. RoundMenu colours are colour resource ids (callers pass
 * R.color.*); setCoreMenu takes colour values.
 */
public class RoundMenuView extends View {

    /**
     * Plain holder that the view reads on every draw and tap. The list stores the same object that
     * was passed in, so later changes to its fields show on the next redraw.
     */
    public static class RoundMenu {
        /**
         * Colour resource id for the pressed fill; 0 goes through resolve as transparent.
         */
        public int selectSolidColor;
        public int strokeColor;
        public Bitmap icon;
        public View.OnClickListener onClickListener;
    }

    /**
     * Both sentinels are negative, so they never clash with a sector index, which starts at 0.
     */
    private static final int NONE = -2;
    private static final int CORE = -1;

    private final List<RoundMenu> roundMenus = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    private boolean hasCore;
    private int coreColor;
    private int coreSelectColor;
    private int coreStrokeColor;
    private int coreStrokeSize;
    /**
     * Fraction of the outer radius taken by the centre disc; it also decides where sector icons
     * sit.
     */
    private double coreRadiusRate;
    private Bitmap coreIcon;
    private View.OnClickListener coreListener;

    /**
     * Region that received ACTION_DOWN, or NONE while no gesture is in progress.
     */
    private int pressed = NONE;

    public RoundMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addRoundMenu(RoundMenu roundMenu) {
        roundMenus.add(roundMenu);
        invalidate();
    }

    public void setCoreMenu(int color, int selectColor, int strokeColor, int strokeSize,
                            double coreRadiusRate, Bitmap icon, View.OnClickListener listener) {
        hasCore = true;
        this.coreColor = color;
        this.coreSelectColor = selectColor;
        this.coreStrokeColor = strokeColor;
        this.coreStrokeSize = strokeSize;
        this.coreRadiusRate = coreRadiusRate;
        this.coreIcon = icon;
        this.coreListener = listener;
        invalidate();
    }

    private float radius() {
        // Radius of the largest circle that fits: a 300x200 view gives 100.
        return Math.min(getWidth(), getHeight()) / 2f;
    }

    private float sweep() {
        // With four sectors, each one spans 90 degrees.
        return 360f / roundMenus.size();
    }

    /** Start angle of sector 0, in canvas degrees (0 = right, clockwise): sector 0 sits at the bottom. */
    private float startAngle() {
        // Subtracting half a sweep centres sector 0 on 90 degrees: four sectors give 45, so sector
        // 0 covers 45 to 135.
        return 90f - sweep() / 2f;
    }

    /** The region under (x, y): CORE, a sector index, or NONE outside the view's circle. */
    private int regionAt(float x, float y) {
        float dx = x - getWidth() / 2f;
        float dy = y - getHeight() / 2f;
        double distance = Math.sqrt(dx * dx + dy * dy);
        float r = radius();
        if (distance > r) return NONE;
        // The centre disc wins over the sectors it covers, so taps near the middle never reach a
        // sector.
        if (hasCore && distance <= r * coreRadiusRate) return CORE;
        // This check also keeps sweep() from dividing by zero below.
        if (roundMenus.isEmpty()) return NONE;
        double angle = Math.toDegrees(Math.atan2(dy, dx)) - startAngle();
        // Folds any angle into 0..360. A tap to the right gives atan2 0, and 0 minus 45 is -45,
        // which becomes 315: sector 3 of four.
        angle = ((angle % 360) + 360) % 360;
        // The clamp keeps the index below the count if rounding lifts the quotient to it. Example:
        // straight down gives 90 - 45 = 45, and 45 / 90 = 0, so sector 0.
        return Math.min((int) (angle / sweep()), roundMenus.size() - 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = radius();
        oval.set(cx - r, cy - r, cx + r, cy + r);
        int count = roundMenus.size();
        for (int i = 0; i < count; i++) {
            RoundMenu menu = roundMenus.get(i);
            float start = startAngle() + i * sweep();
            paint.setStyle(Paint.Style.FILL);
            // Unpressed sectors are always filled white; only the pressed one takes its own
            // colour.
            paint.setColor(pressed == i ? resolve(menu.selectSolidColor) : Color.WHITE);
            canvas.drawArc(oval, start, sweep(), true, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(1);
            paint.setColor(resolve(menu.strokeColor));
            // The same wedge is drawn again as a 1 px outline; useCenter true outlines the radial
            // edges as well as the arc.
            canvas.drawArc(oval, start, sweep(), true, paint);
            if (menu.icon != null) {
                double mid = Math.toRadians(start + sweep() / 2f);
                // Sits halfway between the disc edge and the rim: radius 100 with rate 0.4 gives
                // 70, and 50 without a core.
                float ir = r * (1 + (float) (hasCore ? coreRadiusRate : 0)) / 2f;
                float ix = cx + (float) (ir * Math.cos(mid));
                float iy = cy + (float) (ir * Math.sin(mid));
                canvas.save();
                // The icon is turned to the sector's mid-angle about its own centre, so each icon
                // faces outward. Save and restore stop the rotation from reaching later sectors.
                canvas.rotate(start + sweep() / 2f, ix, iy);
                canvas.drawBitmap(menu.icon, ix - menu.icon.getWidth() / 2f, iy - menu.icon.getHeight() / 2f, null);
                canvas.restore();
            }
        }
        if (hasCore) {
            float cr = (float) (r * coreRadiusRate);
            paint.setStyle(Paint.Style.FILL);
            // A white base is painted first, so a translucent core colour blends over white and
            // not over the sector fills beneath.
            paint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, cr, paint);
            // Core colours are used as given; unlike sector colours, they are not resolved from
            // resources.
            paint.setColor(pressed == CORE ? coreSelectColor : coreColor);
            canvas.drawCircle(cx, cy, cr, paint);
            if (coreStrokeSize > 0) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(coreStrokeSize);
                paint.setColor(coreStrokeColor);
                canvas.drawCircle(cx, cy, cr, paint);
            }
            if (coreIcon != null) {
                canvas.drawBitmap(coreIcon, cx - coreIcon.getWidth() / 2f, cy - coreIcon.getHeight() / 2f, null);
            }
        }
    }

    /**
     * Turns a colour resource id into a colour; 0 means none and gives transparent.
     */
    private int resolve(int colorRes) {
        return colorRes == 0 ? Color.TRANSPARENT : ContextCompat.getColor(getContext(), colorRes);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pressed = regionAt(event.getX(), event.getY());
                invalidate();
                // Returning false for a touch outside the circle lets the gesture go to the views
                // below, and this view then gets no UP for it.
                return pressed != NONE;
            case MotionEvent.ACTION_UP:
                int region = pressed;
                // Cleared and redrawn before the callback, so the highlight goes away whatever the
                // listener does.
                pressed = NONE;
                invalidate();
                // A click fires only when the finger lifts in the same region it went down in;
                // sliding onto another sector drops the click.
                if (region != NONE && region == regionAt(event.getX(), event.getY())) {
                    (region == CORE ? coreListener : roundMenus.get(region).onClickListener).onClick(this);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture drops the press and never clicks.
                pressed = NONE;
                invalidate();
                return true;
            default:
                return true;
        }
    }
}
