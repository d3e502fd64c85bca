// Stand-in for the SlideSwitch widget (com.leaking.slideswitch), which no registry serves here.
// A small on/off switch: it draws its state and, while slideable, toggles on a tap.
package com.leaking.slideswitch;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SlideSwitch extends View {
    private static final int COLOR_ON = Color.rgb(0x4c, 0xaf, 0x50);
    private static final int COLOR_OFF = Color.rgb(0xcc, 0xcc, 0xcc);

    private boolean isOpen = false;
    private boolean slideable = true;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public SlideSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setState(boolean isOpen) {
        this.isOpen = isOpen;
        invalidate();
    }

    public void setSlideable(boolean slideable) {
        this.slideable = slideable;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int width = resolveSize((int) (48 * density), widthMeasureSpec);
        int height = resolveSize((int) (28 * density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        float r = h / 2;
        // track: coloured by state
        paint.setColor(isOpen ? COLOR_ON : COLOR_OFF);
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, r, r, paint);
        // thumb: right when on, left when off
        paint.setColor(Color.WHITE);
        float cx = isOpen ? w - r : r;
        canvas.drawCircle(cx, r, r - 2, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!slideable || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // A tap flips the state at once, with no slide animation and no listener call. The
            // library's widget also lets the thumb be dragged and reports each change to its slide
            // listener.
            setState(!isOpen);
            performClick();
        }
        return true;
    }
}
