/*
 * Draws one month at a time and maps taps back to dates. month always holds the first day of the
 * shown month, and offset turns its weekday into the first column. getDateRect and onTap use the
 * same index, offset + day − 1, in opposite directions, so drawing and hit testing agree. Title
 * taps change month through showMonth, and day taps select through the base class and notify.
 * jumpDate moves both the month and the selection without notifying.
 */
package com.example.lsxwork.util.necer.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import org.joda.time.LocalDate;

//月视图: 标题栏(‹ 年月 ›, 点左右两侧翻月)、星期栏(日..六)和 6 行日期, 点击日期选中并回调
public class MonthCalendar extends BaseCalendar {
    private static final String[] WEEKS = {"日", "一", "二", "三", "四", "五", "六"};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private final float titleHeight;
    private final float weekHeight;
    private LocalDate month;

    public MonthCalendar(Context context) {
        this(context, null);
    }

    public MonthCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        // The title and weekday bars have fixed dp heights; the six date rows share the rest.
        titleHeight = 44 * density;
        weekHeight = 30 * density;
        paint.setTextAlign(Paint.Align.CENTER);
        LocalDate today = new LocalDate();
        month = today.withDayOfMonth(1);
        // A date is selected from the start, so getSelectedDate is not null before the first tap.
        select(today);
    }

    public LocalDate getCurrentMonth() {
        return month;
    }

    //跳到 date 所在月并选中它(超出可选范围时取范围边界), 不回调
    public void jumpDate(LocalDate date) {
        // Clamping first keeps both the month and the selection inside the allowed range.
        LocalDate d = clamp(date);
        month = d.withDayOfMonth(1);
        select(d);
    }

    private void showMonth(LocalDate first) {
        month = first;
        if (defaultSelectFirst) {
            LocalDate today = new LocalDate();
            // Turning to the current month selects today, and any other month selects its first
            // day. A date outside the range keeps the old selection, which may then lie in another
            // month.
            LocalDate d = today.withDayOfMonth(1).equals(first) ? today : first;
            if (isAvailable(d)) {
                select(d);
            }
        }
        invalidate();
        // The listener is told on every page turn, even when the selection did not change.
        notifyCalendarChange(month.getYear(), month.getMonthOfYear());
    }

    private int offset() {
        // Joda numbers Monday 1 to Sunday 7, so % 7 makes Sunday 0 to match WEEKS; a month
        // starting on a Wednesday has offset 3.
        return month.getDayOfWeek() % 7;
    }

    private float rowHeight() {
        return (getHeight() - titleHeight - weekHeight) / 6f;
    }

    //date 不在本月时为 null
    public RectF getDateRect(LocalDate date) {
        if (date.getYear() != month.getYear() || date.getMonthOfYear() != month.getMonthOfYear()) {
            return null;
        }
        int index = offset() + date.getDayOfMonth() - 1;
        float cw = getWidth() / 7f;
        float rh = rowHeight();
        // Example: day 10 with offset 3 gives index 12, which is row 1, column 5. The largest
        // index, 36 for a 31-day month with offset 6, falls in row 5, so six rows always suffice.
        float top = titleHeight + weekHeight + index / 7 * rh;
        return new RectF(index % 7 * cw, top, (index % 7 + 1) * cw, top + rh);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 48 dp per column and 44 dp per row; resolveSize lets the parent's spec override
        // these.
        int width = resolveSize((int) (7 * 48 * density), widthMeasureSpec);
        int height = resolveSize((int) (titleHeight + weekHeight + 6 * 44 * density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cw = getWidth() / 7f;
        paint.setColor(Color.parseColor("#333333"));
        paint.setTextSize(17 * density);
        float baseline = titleHeight / 2 + 6 * density;
        canvas.drawText(month.getYear() + "年" + month.getMonthOfYear() + "月", getWidth() / 2f, baseline, paint);
        canvas.drawText("‹", cw / 2, baseline, paint);
        canvas.drawText("›", getWidth() - cw / 2, baseline, paint);
        paint.setColor(Color.parseColor("#999999"));
        paint.setTextSize(13 * density);
        for (int i = 0; i < WEEKS.length; i++) {
            canvas.drawText(WEEKS[i], cw * i + cw / 2, titleHeight + weekHeight / 2 + 5 * density, paint);
        }
        LocalDate today = new LocalDate();
        // Only days of this month are drawn; cells before day 1 and after the last day stay empty.
        int days = month.dayOfMonth().getMaximumValue();
        for (int d = 1; d <= days; d++) {
            LocalDate date = month.withDayOfMonth(d);
            getCalendarPainter().onDrawDay(canvas, getDateRect(date), date, date.equals(today),
                    date.equals(getSelectedDate()), isAvailable(date));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Acting only on ACTION_UP makes a whole tap one selection, and the width check avoids
        // dividing by zero before layout. Returning true keeps the gesture here so that UP
        // arrives.
        if (event.getAction() == MotionEvent.ACTION_UP && getWidth() > 0) {
            onTap(event.getX(), event.getY());
            performClick();
        }
        return true;
    }

    private void onTap(float x, float y) {
        if (y < titleHeight) {
            // Title taps split into thirds: the left third goes back a month, the right third goes
            // forward, and the middle does nothing.
            if (x < getWidth() / 3f) {
                showMonth(month.minusMonths(1));
            } else if (x > getWidth() * 2 / 3f) {
                showMonth(month.plusMonths(1));
            }
            return;
        }
        if (y < titleHeight + weekHeight) {
            return;
        }
        // min clamps a tap on the bottom or right edge into the last row or column.
        int row = Math.min(5, (int) ((y - titleHeight - weekHeight) / rowHeight()));
        int col = Math.min(6, (int) (x / (getWidth() / 7f)));
        int index = row * 7 + col;
        int day = index - offset() + 1;
        // This reverses getDateRect: with offset 3, row 1 and column 5 give index 12 and day 10.
        // Blank cells give days outside 1 to the last day and are ignored.
        if (day < 1 || day > month.dayOfMonth().getMaximumValue()) {
            return;
        }
        LocalDate date = month.withDayOfMonth(day);
        // Dates outside the range are ignored without feedback.
        if (isAvailable(date)) {
            select(date);
            notifyCalendarChange(date.getYear(), date.getMonthOfYear());
        }
    }
}
