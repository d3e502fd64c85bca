/*
 * Turns touches over the nine GesturePoints into a pattern string and draws lines between the
 * chosen points. onTouchEvent passes each DOWN and MOVE position to addPointAt, which marks a
 * point selected and appends it to selected. UP runs finishPattern, which builds the number string
 * and reports it through the callback; in verify mode it first compares the string with password.
 * GestureContentView owns the points list and writes the centres this class tests and draws from.
 * The drawing stays until clearDrawlineState or the next DOWN resets the chosen points through
 * clearPattern.
 */
package com.nornevel.fund.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.talvatia.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The line layer over the nine points. It takes the touches: a point joins the pattern when the
 * finger comes down or moves inside its circle (each point once), and lifting the finger ends the
 * pattern. The pattern is the points' numbers in touch order (see GestureContentView).
 */
public class GestureDrawline extends View {

    /**
     * Edit screens use onPatternStart/onPatternComplete/onPatternClear; verify screens get
     * onGestureInput and then onGestureSuccess or onGestureError.
     */
    public interface GestureCallBack {

        default void onPatternStart() {
        }

        default void onPatternComplete(String inputCode) {
        }

        default void onPatternClear() {
        }

        default void onGestureInput(String inputGesture) {
        }

        default void onGestureSuccess() {
        }

        default void onGestureError() {
        }
    }

    /**
     * The same list GestureContentView lays out; this class changes only the points' states.
     */
    private final List<GesturePoint> points;
    private final boolean verify;
    private final String password;
    private final GestureCallBack callBack;

    /**
     * Holds the chosen points in touch order, and that order is the pattern string. No point
     * appears twice, because only STATE_NORMAL points can be added.
     */
    private final List<GesturePoint> selected = new ArrayList<GesturePoint>();
    /**
     * True from the first chosen point until UP or a clear; while it is true, onDraw adds a line
     * from the last point to the finger.
     */
    private boolean drawing = false;
    /**
     * Last touch position, which onDraw reads for the trailing line.
     */
    private float fingerX;
    private float fingerY;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int normalColor;
    private final int selectedColor;
    private final int errorColor;
    private final int strokeWidth;

    /**
     * A single shared instance, so removeCallbacks can cancel a pending clear before another is
     * posted or a new touch starts.
     */
    private final Runnable clearRunnable = new Runnable() {
        @Override
        public void run() {
            clearPattern();
            callBack.onPatternClear();
        }
    };

    public GestureDrawline(Context context, List<GesturePoint> points, boolean verify, String password,
            GestureCallBack callBack) {
        super(context);
        this.points = points;
        this.verify = verify;
        this.password = password;
        this.callBack = callBack;
        // The colours and stroke width are read once here and passed into every
        // GesturePoint.setState call.
        normalColor = getResources().getColor(R.color.ui_gesture_normal);
        selectedColor = getResources().getColor(R.color.ui_gesture_selected);
        errorColor = getResources().getColor(R.color.color_red);
        // 2 dp in pixels, truncated: density 3.0 gives 6 px for the point rings, and the
        // connecting lines are twice as thick, 12 px.
        strokeWidth = (int) (2 * getResources().getDisplayMetrics().density);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(strokeWidth * 2);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        for (GesturePoint p : points) {
            p.setState(GesturePoint.STATE_NORMAL, normalColor, selectedColor, errorColor, strokeWidth);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        fingerX = event.getX();
        fingerY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch drops whatever is still shown, and a pending clear with it.
                removeCallbacks(clearRunnable);
                clearPattern();
                if (getParent() != null) {
                    // Stops a scrolling parent from taking over the gesture once the finger starts
                    // moving.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // The down position itself can select a point, so a pattern may start with a tap
                // inside a circle.
                addPointAt(fingerX, fingerY);
                break;
            case MotionEvent.ACTION_MOVE:
                addPointAt(fingerX, fingerY);
                break;
            case MotionEvent.ACTION_UP:
                // A touch that never entered a circle ends with no callback at all.
                if (!selected.isEmpty()) {
                    finishPattern();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled touch resets the points without calling onPatternClear or any result
                // callback.
                clearPattern();
                break;
        }
        invalidate();
        // Returning true for every action keeps this touch's MOVE and UP events coming to this
        // view.
        return true;
    }

    private void addPointAt(float x, float y) {
        // Only the reported positions are tested, so a circle the finger crosses between two MOVE
        // events is not added. At most one point joins per event.
        for (GesturePoint p : points) {
            if (p.state == GesturePoint.STATE_NORMAL && p.contains(x, y)) {
                // The first hit starts the drawing and fires onPatternStart, once per pattern.
                if (selected.isEmpty()) {
                    drawing = true;
                    callBack.onPatternStart();
                }
                p.setState(GesturePoint.STATE_SELECTED, normalColor, selectedColor, errorColor, strokeWidth);
                selected.add(p);
                return;
            }
        }
    }

    /**
     * The drawing stays on screen until clearDrawlineState or the next touch.
     */
    private void finishPattern() {
        drawing = false;
        // Each point adds its single digit 1-9; points 1, 4, 7, 8 give "1478".
        StringBuilder code = new StringBuilder();
        for (GesturePoint p : selected) {
            code.append(p.num);
        }
        String inputCode = code.toString();
        if (verify) {
            // An exact string match; a null password never matches, since equals returns false for
            // null.
            boolean right = inputCode.equals(password);
            if (!right) {
                // Switching every chosen point to STATE_ERROR also turns the lines red, because
                // onDraw takes the line colour from the first point's state.
                for (GesturePoint p : selected) {
                    p.setState(GesturePoint.STATE_ERROR, normalColor, selectedColor, errorColor, strokeWidth);
                }
            }
            invalidate();
            // onGestureInput comes before the verdict, so a listener gets the entered code before
            // onGestureSuccess or onGestureError.
            callBack.onGestureInput(inputCode);
            if (right) {
                callBack.onGestureSuccess();
            } else {
                callBack.onGestureError();
            }
        } else {
            invalidate();
            callBack.onPatternComplete(inputCode);
        }
    }

    /**
     * Clears the drawing after delayMillis (at once for 0), then tells onPatternClear.
     */
    public void clearDrawlineState(long delayMillis) {
        // Any earlier pending clear is dropped, so only the latest delay takes effect.
        removeCallbacks(clearRunnable);
        if (delayMillis <= 0) {
            // A zero or negative delay runs the clear on the calling thread, and onPatternClear
            // fires there as well.
            clearRunnable.run();
        } else {
            postDelayed(clearRunnable, delayMillis);
        }
    }

    /**
     * Resets the chosen points to normal and empties the list without calling back; clearRunnable
     * adds the onPatternClear call.
     */
    private void clearPattern() {
        drawing = false;
        for (GesturePoint p : selected) {
            p.setState(GesturePoint.STATE_NORMAL, normalColor, selectedColor, errorColor, strokeWidth);
        }
        selected.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The point circles are the point views' own backgrounds, so this layer draws nothing
        // until a point is chosen.
        if (selected.isEmpty()) {
            return;
        }
        // The error state is set on all chosen points together, so the first point decides the
        // colour of every line.
        boolean error = selected.get(0).state == GesturePoint.STATE_ERROR;
        linePaint.setColor(error ? errorColor : selectedColor);
        // Draws straight segments between consecutive centres; a single chosen point draws no
        // segment.
        for (int i = 1; i < selected.size(); i++) {
            GesturePoint a = selected.get(i - 1);
            GesturePoint b = selected.get(i);
            canvas.drawLine(a.centerX, a.centerY, b.centerX, b.centerY, linePaint);
        }
        if (drawing) {
            GesturePoint last = selected.get(selected.size() - 1);
            canvas.drawLine(last.centerX, last.centerY, fingerX, fingerY, linePaint);
        }
    }
}
