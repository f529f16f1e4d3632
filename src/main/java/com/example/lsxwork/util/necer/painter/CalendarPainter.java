/*
 * Draws one calendar day cell into the given rectangle, with flags for today, selection and
 * whether the day can be chosen.
 */
package com.example.lsxwork.util.necer.painter;

import android.graphics.Canvas;
import android.graphics.RectF;

import org.joda.time.LocalDate;

public interface CalendarPainter {
    void onDrawDay(Canvas canvas, RectF rect, LocalDate date, boolean isToday, boolean isSelected, boolean enabled);
}
