/*
 * Builds the Paints a calendar grid draws with from a RenderConfig and keeps layout state shared
 * with the drawing code: header and column sizes, the scroll origin and a pending hour height. The
 * constructor configures timeTextPaint before measuring the time column, whose width depends on a
 * lazily created DateTimeInterpreter. Selector methods choose today or ordinary paints, and the
 * clamp methods pull the origin and hour height back within RenderConfig limits.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;

import com.alamkanak.weekview.WeekView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class WeekViewPaints {

    /**
     * Header sizes in pixels; clampVerticalOrigin adds both, together with twice the header
     * padding, to the content height.
     */
    public float headerHeight = 0;
    public float headerMargin = 0;
    /**
     * Widest hour label measured with timeTextPaint; updateTimeColumnWidth resets and recomputes
     * it.
     */
    public float timeColumnWidth = 0;
    public float dayWidth = 0;
    public TextPaint eventTextPaint;

    public Paint headerBackgroundPaint;
    public Paint todayBackgroundPaint;

    /**
     * Scroll offset of the grid: clampVerticalOrigin keeps y between zero and minus the overflow
     * height, and adjustForFirstDayOfWeek shifts x.
     */
    public PointF currentOrigin = new PointF(0f, 0f);

    public Paint timeTextPaint;
    public Paint headerTextPaint;
    public float headerTextHeight;
    public float timeTextHeight;
    public Paint todayHeaderTextPaint;
    public Paint weekendBackgroundPaint;
    public Paint normalBackgroundPaint;
    public Paint normalDayPaint;
    public Paint pastDayPaint;
    public Paint todayDayPaint;
    public Paint todayHeaderPaint;
    public Paint hourSeparatorPaint;
    public Paint todayLinePaint;
    public Paint nowLinePaint;
    public Paint timeColumnBackgroundPaint;
    public Paint timeColumnSeparatorPaint;
    public float headerColumnWidth = 0;
    /**
     * Null until getDateTimeInterpreter creates a default or setDateTimeInterpreter supplies one.
     */
    public DateTimeInterpreter dateTimeInterpreter;
    /**
     * Pending hour height from a zoom. -1, or any value not above 0, means none; clampHourHeight
     * applies the value and resets it to -1.
     */
    public int newHourHeight = -1;

    public WeekViewPaints(Context context, RenderConfig config) {

        // Time
        timeTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // timeTextPaint must be configured before updateTimeColumnWidth below, since the column
        // width is measured with this paint's size.
        timeTextPaint.setTextAlign(Paint.Align.RIGHT);
        timeTextPaint.setTextSize(config.timeTextSize);
        timeTextPaint.setColor(config.timeTextColor);
        Rect rect = new Rect();
        timeTextPaint.getTextBounds("", 0, 5, rect);
        timeTextHeight = rect.height();

        // Time column
        updateTimeColumnWidth(context);

        // Header
        headerTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        headerTextPaint.setColor(config.headerTextColor);
        headerTextPaint.setTextAlign(Paint.Align.CENTER);
        headerTextPaint.setTextSize(config.headerTextSize);
        headerTextPaint.getTextBounds("", 0, 5, rect);
        headerTextHeight = rect.height();
        // The bold typeface is set after measuring, so headerTextHeight reflects the default
        // typeface at header size.
        headerTextPaint.setTypeface(Typeface.DEFAULT_BOLD);

        // Background
        weekendBackgroundPaint = new Paint();
        weekendBackgroundPaint.setColor(config.weekendBackgroundColor);

        normalBackgroundPaint = new Paint();
        normalBackgroundPaint.setColor(config.normalBackgroundColor);

        // Prepare day background colors
        normalDayPaint = new Paint();
        normalDayPaint.setColor(config.normalDayColor);

        pastDayPaint = new Paint();
        pastDayPaint.setColor(config.pastDayColor);

        todayDayPaint = new Paint();
        todayDayPaint.setColor(config.todayDayColor);

        todayHeaderPaint = new Paint();
        todayHeaderPaint.setColor(config.todayHeaderColor);

        hourSeparatorPaint = new Paint();
        hourSeparatorPaint.setColor(config.hourSeparatorColor);
        hourSeparatorPaint.setStrokeWidth(config.hourSeparatorWidth);

        // Prepare today line colors
        todayLinePaint = new Paint();
        todayLinePaint.setStyle(Paint.Style.STROKE);
        todayLinePaint.setStrokeWidth(config.todayLineWidth);
        todayLinePaint.setColor(config.todayLineColor);

        nowLinePaint = new Paint();
        nowLinePaint.setStyle(Paint.Style.STROKE);
        nowLinePaint.setStrokeWidth(config.nowLineWidth);
        nowLinePaint.setColor(config.nowLineColor);

        // Prepare time column and separator
        timeColumnSeparatorPaint = new Paint();
        timeColumnSeparatorPaint.setStrokeWidth(config.timeColumnSeparatorWidth);
        timeColumnSeparatorPaint.setColor(config.timeColumnSeparatorColor);

        headerBackgroundPaint = new Paint();
        headerBackgroundPaint.setStyle(Paint.Style.FILL);
        headerBackgroundPaint.setStrokeWidth(config.headerBackgroundStrokeWidth);
        headerBackgroundPaint.setColor(config.headerBackgroundColor);

        // Current day
        todayBackgroundPaint = new Paint();
        todayBackgroundPaint.setColor(config.todayBackgroundColor);

        // Same alignment, size and bold typeface as headerTextPaint but in today's color;
        // setTextSize keeps the two sizes in step.
        todayHeaderTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        todayHeaderTextPaint.setTextAlign(Paint.Align.CENTER);
        todayHeaderTextPaint.setTextSize(config.headerTextSize);
        todayHeaderTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
        todayHeaderTextPaint.setColor(config.todayHeaderTextColor);

        // Also prepare the paint used to fill the background of the time column
        timeColumnBackgroundPaint = new Paint();
        timeColumnBackgroundPaint.setColor(config.timeColumnBackgroundColor);

        // Prepare Paint for drawing event texts.
        eventTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
        eventTextPaint.setStyle(Paint.Style.FILL);
        eventTextPaint.setColor(config.eventTextColor);
        eventTextPaint.setTextSize(config.eventTextSize);
    }

    public Paint getDayPaint(boolean isToday) {
        return isToday ? todayDayPaint : normalDayPaint;
    }

    /**
     * Headers that are not today get pastDayPaint, not normalDayPaint.
     */
    public Paint getDayHeaderPaint(boolean isToday) {
        return isToday ? todayHeaderPaint : pastDayPaint;
    }

    public Paint getBackgroundPaint(boolean isDayToday) {
        return isDayToday ? todayBackgroundPaint : normalBackgroundPaint;
    }

    /**
     * Starts from 0 and keeps the largest measured label over hours 0 through 10. An empty label
     * counts as width 0, while a null one throws IllegalStateException.
     */
    public final void updateTimeColumnWidth(Context context) {
        // Creates the default interpreter on first use, so calling this after
        // setDateTimeInterpreter(null, ...) restores the default.
        DateTimeInterpreter interpreter = getDateTimeInterpreter(context);
        timeColumnWidth = 0;
        for (int i = 0; i < 11; i++) {
            // Measure time string and get max width.
            String time = interpreter.formatHour(i);
            if (time == null)
                throw new IllegalStateException("A DateTimeInterpreter must not return null time");
            timeColumnWidth = Math.max(timeColumnWidth, timeTextPaint.measureText(time));
        }
    }

    public final DateTimeInterpreter createDateTimeInterpreter(final Context context) {
        return new DateTimeInterpreter() {
            // Formats are fetched once per interpreter. formatHour reuses a single Calendar, so
            // hour and minute are overwritten on each call while the date and seconds stay those
            // from when it was created.
            private SimpleDateFormat mDayFormat = DateUtils.getDayFormat();
            private SimpleDateFormat mTimeFormat = DateUtils.getTimeFormat(context);
            private Calendar calendar = Calendar.getInstance();

            @Override
            public String formatDate(Calendar date) {
                try {
                    String date1 = mDayFormat.format(date.getTime());
                    // Day labels are upper-cased; any formatting exception is printed and yields
                    // an empty label.
                    return date1.toUpperCase();
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }
            @Override
            public String formatHour(int hour) {
                calendar.set(Calendar.HOUR_OF_DAY, hour);
                calendar.set(Calendar.MINUTE, 0);
                try {
                    return mTimeFormat.format(calendar.getTime());
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }
        };
    }

    public DateTimeInterpreter getDateTimeInterpreter(Context context) {
        // On lazy creation the first caller's context is passed to the time format, and later
        // contexts are not used.
        if (dateTimeInterpreter == null) {
            dateTimeInterpreter = createDateTimeInterpreter(context);
        }
        return dateTimeInterpreter;
    }

    /**
     * Changes size only: timeTextHeight, headerTextHeight and timeColumnWidth keep their old
     * values until recomputed.
     */
    public void setTextSize(int textSize) {
        todayHeaderTextPaint.setTextSize(textSize);
        headerTextPaint.setTextSize(textSize);
        timeTextPaint.setTextSize(textSize);
    }

    public void setTimeColumnTextColor(int timeColumnTextColor) {
        timeTextPaint.setColor(timeColumnTextColor);
    }

    /**
     * Recomputes the column width because the new interpreter's labels may measure differently.
     */
    public void setDateTimeInterpreter(DateTimeInterpreter dateTimeInterpreter, Context context) {
        this.dateTimeInterpreter = dateTimeInterpreter;
        // Refresh time column width.
        updateTimeColumnWidth(context);
    }

    public void adjustForFirstDayOfWeek(RenderConfig config) {
        Calendar today = DateUtils.getToday();

        boolean isWeekView = config.numberOfVisibleDays >= 7;
        boolean currentDayIsNotFirstDay = today.get(Calendar.DAY_OF_WEEK) != config.firstDayOfWeek;
        // The shift applies only when at least seven days are visible, today is not the configured
        // first day and showFirstDayOfWeekFirst is set.
        boolean isWeekViewAndFirstDayOfWeekFirst = isWeekView && currentDayIsNotFirstDay && config.showFirstDayOfWeekFirst;

        if (isWeekViewAndFirstDayOfWeekFirst) {
            // Example: today Wednesday (4) and first day Monday (2) give a distance of 2, moving x
            // by two day widths plus gaps. If today's number is below the first day's, the
            // distance is negative and x moves the other way.
            int distance = today.get(Calendar.DAY_OF_WEEK) - config.firstDayOfWeek;
            currentOrigin.x += (dayWidth + config.columnGap) * distance;
        }
    }

    /**
     * Ensures that the origin isn't outside of bounds of what can be scrolled.
     */
    public void clampVerticalOrigin(RenderConfig preferences) {
        // Calculate minimum origin.
        float maxTop = (preferences.hourHeight * 24 + (headerHeight + preferences.headerPadding * 2 + headerMargin)) - WeekView.getViewHeight();
        // Example: hourHeight 50 gives 1200; a header of 40, padding 10 twice and margin 0 add 60;
        // a view height of 800 leaves maxTop at 460, so y is held between -460 and 0.
        float minTop = 0;

        // Clamp value.
        currentOrigin.y = Math.max(currentOrigin.y, -maxTop);
        // If the content is shorter than the view, maxTop is negative and the max step lifts y
        // above 0; this line then brings it back to exactly 0.
        currentOrigin.y = Math.min(currentOrigin.y, minTop);
    }

    public void clampHourHeight(RenderConfig preferences) {
        // Clamp value.
        if (newHourHeight > 0) {
            // Only positive pending heights apply, and each is forced into the configured min to
            // max range first.
            if (newHourHeight < preferences.minHourHeight) {
                newHourHeight = preferences.minHourHeight;
            } else if (newHourHeight > preferences.maxHourHeight) {
                newHourHeight = preferences.maxHourHeight;
            }

            // Scales the offset by the height ratio so the same hour stays at the top: y of -300
            // at height 50 becomes -900 at height 150.
            currentOrigin.y = (currentOrigin.y / preferences.hourHeight) * newHourHeight;
            preferences.hourHeight = newHourHeight;
            newHourHeight = -1;
        }
    }

    /**
     * Replaces the PointF instead of zeroing it, so references held to the old origin no longer
     * follow scrolling.
     */
    public void resetOrigin() {
        currentOrigin = new PointF(0f, 0f);
    }
}
