// Stand-in for hh TimeSelector's WheelView: a vertical wheel of texts, the current one in the middle, dragged by touch.
package com.hh.timeselector.timeutil.datedialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class WheelView extends View {
    /** Text size in pixels. */
    public int TEXT_SIZE;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private WheelAdapter adapter;
    private int currentItem;
    private boolean cyclic;
    private String label;
    /** Pixels the items are drawn below their resting place while dragged. */
    private float offset;
    private float lastY;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TEXT_SIZE = (int) (18 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count == 0) return;
        // An out-of-range index is clamped to the first or last item here when the wheel is not
        // cyclic; the library's wheel ignores such an index and keeps its current item.
        currentItem = cyclic ? (index % count + count) % count : Math.max(0, Math.min(count - 1, index));
        invalidate();
    }

    /** Moves at once: the wheel has no animation. */
    public void setCurrentItem(int index, boolean animated) {
        setCurrentItem(index);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null) return false;
        int itemHeight = TEXT_SIZE * 2;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                int steps = (int) (offset / itemHeight);
                offset -= steps * itemHeight;
                setCurrentItem(currentItem - steps);
                break;
            default:
                // Lifting the finger drops the leftover drag at once, with no fling and no
                // settling onto an item, where the library's wheel keeps scrolling and then lines
                // up on one.
                offset = 0;
        }
        lastY = event.getY();
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count == 0) return;
        int itemHeight = TEXT_SIZE * 2;
        float centerY = getHeight() / 2f;
        paint.setTextSize(TEXT_SIZE);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = -2; i <= 2; i++) {
            int index = cyclic ? ((currentItem + i) % count + count) % count : currentItem + i;
            String text = adapter.getItem(index);
            if (text == null) continue;
            paint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
            float y = centerY + i * itemHeight + offset + TEXT_SIZE / 3f;
            canvas.drawText(i == 0 && label != null ? text + label : text, getWidth() / 2f, y, paint);
        }
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(0, centerY - TEXT_SIZE, getWidth(), centerY - TEXT_SIZE, paint);
        canvas.drawLine(0, centerY + TEXT_SIZE, getWidth(), centerY + TEXT_SIZE, paint);
    }
}
