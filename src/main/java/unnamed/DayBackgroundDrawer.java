/*
 * Paints the background of each visible day column in a week calendar view. drawDays walks the
 * dates left to right from a starting pixel, advancing by the column width plus an optional gap.
 * drawDay fills one column from below the header to the bottom of the view, choosing paints for
 * today, past, future and weekend. Both methods read the shared RenderConfig and its style paints.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.alamkanak.weekview.WeekView;

import java.util.Calendar;

public class DayBackgroundDrawer {

    public RenderConfig config;
    public WeekViewPaints style;

    public DayBackgroundDrawer(RenderConfig config) {
        this.config = config;
        this.style = config.style;
    }

    /**
     * The static start is clamped to headerColumnWidth so that backgrounds never paint under the
     * header column. The unclamped offset is still passed, which lets drawDay work out how much of
     * the column remains visible.
     */
    public void drawDays(DayRange data, Canvas canvas) {

        // Calculate the first visual offset
        float offset = data.startPixel;

        // For each day
        for (Calendar date : data.dates) {

            // Draw background
            drawDay(
                    date, Math.max(offset, style.headerColumnWidth), offset, canvas);

            // Move offset to the next column
            offset += config.hasColumnGap() ? config.columnGap : 0;
            offset += config.getColumnWidth();
        }
    }

    public final void drawDay(Calendar date, float staticStartX, float dynamicStartX,
                         Canvas canvas) {

        Calendar today = DateUtils.today();

        boolean isSameDate = DateUtils.isSameDay(date, today);

        // This is the width of the column that is still visible right of the header column. For
        // example, a header of 100, an offset of -50 and a dayWidth of 120 give 120 - 50 - 100 =
        // -30, so the column is fully hidden and skipped.
        float clippingRight = style.dayWidth + dynamicStartX - staticStartX;

        if (clippingRight <= 0)
            return;

        float top = style.headerHeight + config.headerRowPadding * 2 + style.headerMargin;
        int viewHeight = WeekView.getViewHeight();
        // Draw background and highlights
        if (config.showDistinctPastFutureColor) {
            boolean isWeekend = (date.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || date.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) && config.showDistinctWeekendColor;
            Paint dayBackgroundHeaderPaint = style.getDayHeaderPaint(isWeekend);
            Paint dayBackgroundPaint = style.getDayPaint(isWeekend);
            // Only this branch shifts top by the view's current vertical origin.
            top += style.currentOrigin.y;
            float bottom = top;
            float left = staticStartX;
            float right = dynamicStartX + style.dayWidth;

            if (isSameDate) {
                // Calculate the position of the current time
                Calendar currentTime = Calendar.getInstance();
                float pxHour = config.hourHeight;
                // This is the pixel distance from the top of the day to the current time. At 14:30
                // with an hourHeight of 50 it is 14.5 * 50 = 725, which splits the column into
                // header paint above and day paint below.
                float beforeNow = (currentTime.get(Calendar.HOUR_OF_DAY) + currentTime.get(Calendar.MINUTE) / 60.0f) * pxHour;
                bottom += beforeNow;

                // Draw background for range before now
                canvas.drawRect(staticStartX, top, right, bottom, dayBackgroundHeaderPaint);
                // Draw background for range after now
                canvas.drawRect(staticStartX, bottom, right, viewHeight, dayBackgroundPaint);
            } else if (date.before(today)) {
                // Draw a highlighted background for days before today.
                canvas.drawRect(left, top, right, viewHeight, dayBackgroundHeaderPaint);
            } else {
                // Draw a normal background for days after today.
                canvas.drawRect(left, top, right, viewHeight, dayBackgroundPaint);
            }

        } else {
            Paint backgroundPaint = style.getBackgroundPaint(isSameDate);
            canvas.drawRect(
                    staticStartX, top, dynamicStartX + style.dayWidth, viewHeight,
                    backgroundPaint);
        }
    }
}
