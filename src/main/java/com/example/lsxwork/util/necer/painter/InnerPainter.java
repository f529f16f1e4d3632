/*
 * Implements the day painter with two reusable paints sized from the screen density at
 * construction. Each draw call resets the circle paint's style and colour before using it, so no
 * state carries over from one cell to the next.
 */
package com.example.lsxwork.util.necer.painter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import org.joda.time.LocalDate;

//默认画法: 选中日期实心圆, 今天蓝色圆圈, 不可选的日期灰色
public class InnerPainter implements CalendarPainter {
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int accentColor = Color.parseColor("#3399FF");

    public InnerPainter(Context context) {
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Text is 15 scaled pixels and the outline one density pixel, so both follow the device's
        // density and font scale.
        textPaint.setTextSize(15 * context.getResources().getDisplayMetrics().scaledDensity);
        circlePaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void onDrawDay(Canvas canvas, RectF rect, LocalDate date, boolean isToday, boolean isSelected, boolean enabled) {
        // The circle spans 80% of the cell's shorter side, e.g. a 100 by 80 cell gets radius 32.
        float radius = Math.min(rect.width(), rect.height()) * 0.4f;
        // Enabled only picks the base colour; the selected and today branches below replace it, so
        // a disabled selected day still gets white text.
        int textColor = enabled ? Color.parseColor("#333333") : Color.parseColor("#CCCCCC");
        // Selection is checked first, so a day that is both today and selected gets the filled
        // circle, not the outline.
        if (isSelected) {
            circlePaint.setStyle(Paint.Style.FILL);
            circlePaint.setColor(accentColor);
            canvas.drawCircle(rect.centerX(), rect.centerY(), radius, circlePaint);
            textColor = Color.WHITE;
        } else if (isToday) {
            circlePaint.setStyle(Paint.Style.STROKE);
            circlePaint.setColor(accentColor);
            canvas.drawCircle(rect.centerX(), rect.centerY(), radius, circlePaint);
            textColor = accentColor;
        }
        textPaint.setColor(textColor);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // The baseline moves by half the sum of ascent (negative) and descent to centre the glyphs
        // vertically: ascent -14 and descent 4 put it 5 pixels below the centre.
        canvas.drawText(String.valueOf(date.getDayOfMonth()), rect.centerX(), rect.centerY() - (fm.ascent + fm.descent) / 2, textPaint);
    }
}
