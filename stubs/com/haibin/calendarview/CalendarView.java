// Stand-in for CalendarView (com.haibin.calendarview): a drawn month grid; tap selects a day, a horizontal swipe changes month.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * This stub is a single drawn View; the real CalendarView is a FrameLayout holding paged month and
 * week views.
 */
public class CalendarView extends View {
    private static final int MIN_YEAR = 1971;
    private static final int MAX_YEAR = 2055;
    private static final String[] WEEK_NAMES = {"日", "一", "二", "三", "四", "五", "六"};

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector mGestureDetector;
    private final float mDensity;
    private int mSelectedThemeColor = 0xFF046CEA;
    private int mSchemeColor = 0xFF046CEA;
    private boolean mKeepLastSelectDay;
    private Calendar mToday;
    private int mShowYear;
    private int mShowMonth;
    private Calendar mSelected;
    private OnMonthChangeListener mMonthChangeListener;
    private OnCalendarSelectListener mCalendarSelectListener;
    private OnWeekChangeListener mWeekChangeListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = context.getResources().getDisplayMetrics().density;
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(14 * mDensity);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                Calendar day = dayAt(e.getX(), e.getY());
                if (day != null) {
                    select(day, true);
                }
                return day != null;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (Math.abs(velocityX) <= Math.abs(velocityY)) {
                    return false;
                }
                // This stub jumps to the next month on a fling with no paging animation; the real
                // view pages months in a ViewPager.
                int month = mShowMonth + (velocityX < 0 ? 1 : -1);
                int year = mShowYear + (month > 12 ? 1 : month < 1 ? -1 : 0);
                month = month > 12 ? 1 : month < 1 ? 12 : month;
                if (year < MIN_YEAR || year > MAX_YEAR) {
                    return false;
                }
                int day = mKeepLastSelectDay ? Math.min(mSelected.getDay(), daysInMonth(year, month)) : 1;
                if (!mKeepLastSelectDay && year == mToday.getYear() && month == mToday.getMonth()) {
                    day = mToday.getDay();
                }
                select(create(year, month, day), false);
                return true;
            }
        });
        updateCurrentDate();
        mSelected = mToday;
        mShowYear = mToday.getYear();
        mShowMonth = mToday.getMonth();
    }

    public void setThemeColor(int selectedThemeColor, int schemeColor) {
        mSelectedThemeColor = selectedThemeColor;
        mSchemeColor = schemeColor;
        invalidate();
    }

    public void setLastMonthViewSelectDay() {
        mKeepLastSelectDay = true;
    }

    public void updateCurrentDate() {
        java.util.Calendar now = java.util.Calendar.getInstance();
        mToday = create(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1, now.get(java.util.Calendar.DAY_OF_MONTH));
        invalidate();
    }

    public int getCurYear() {
        return mToday.getYear();
    }

    public int getCurMonth() {
        return mToday.getMonth();
    }

    public int getCurDay() {
        return mToday.getDay();
    }

    public void scrollToCalendar(int year, int month, int day) {
        Calendar calendar = create(year, month, day);
        if (year < MIN_YEAR || year > MAX_YEAR || month < 1 || month > 12 || day < 1 || day > daysInMonth(year, month)) {
            if (mCalendarSelectListener != null) {
                mCalendarSelectListener.onCalendarOutOfRange(calendar);
            }
            return;
        }
        select(calendar, false);
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        mMonthChangeListener = listener;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mCalendarSelectListener = listener;
    }

    public void setOnWeekChangeListener(OnWeekChangeListener listener) {
        mWeekChangeListener = listener;
    }

    private void select(Calendar day, boolean isClick) {
        List<Calendar> oldWeek = weekOf(mSelected);
        mSelected = day;
        if (day.getYear() != mShowYear || day.getMonth() != mShowMonth) {
            mShowYear = day.getYear();
            mShowMonth = day.getMonth();
            if (mMonthChangeListener != null) {
                mMonthChangeListener.onMonthChange(mShowYear, mShowMonth);
            }
        }
        invalidate();
        if (mCalendarSelectListener != null) {
            mCalendarSelectListener.onCalendarSelect(day, isClick);
        }
        List<Calendar> newWeek = weekOf(day);
        if (mWeekChangeListener != null && !newWeek.equals(oldWeek)) {
            mWeekChangeListener.onWeekChange(newWeek);
        }
    }

    private static Calendar create(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        return calendar;
    }

    private static int daysInMonth(int year, int month) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    // the day shown in cell `index` (0..41) of the displayed month, weeks starting on Sunday
    private Calendar dayOfCell(int index) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(mShowYear, mShowMonth - 1, 1);
        c.add(java.util.Calendar.DAY_OF_MONTH, index - (c.get(java.util.Calendar.DAY_OF_WEEK) - 1));
        return create(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1, c.get(java.util.Calendar.DAY_OF_MONTH));
    }

    private static List<Calendar> weekOf(Calendar day) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(day.getYear(), day.getMonth() - 1, day.getDay());
        c.add(java.util.Calendar.DAY_OF_MONTH, -(c.get(java.util.Calendar.DAY_OF_WEEK) - 1));
        List<Calendar> week = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            week.add(create(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1, c.get(java.util.Calendar.DAY_OF_MONTH)));
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        return week;
    }

    private float headerHeight() {
        return 30 * mDensity;
    }

    private float rowHeight() {
        return (getHeight() - headerHeight()) / 6f;
    }

    private Calendar dayAt(float x, float y) {
        if (y < headerHeight() || getWidth() == 0) {
            return null;
        }
        int column = Math.min(6, (int) (x / (getWidth() / 7f)));
        int row = Math.min(5, (int) ((y - headerHeight()) / rowHeight()));
        return dayOfCell(row * 7 + column);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = resolveSize((int) (headerHeight() + 6 * 44 * mDensity), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / 7f;
        float textOffset = (mTextPaint.descent() + mTextPaint.ascent()) / 2;
        mTextPaint.setColor(Color.GRAY);
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK_NAMES[i], cellWidth * (i + 0.5f), headerHeight() / 2 - textOffset, mTextPaint);
        }
        float rowHeight = rowHeight();
        mSelectedPaint.setColor(mSelectedThemeColor);
        for (int i = 0; i < 42; i++) {
            Calendar day = dayOfCell(i);
            float cx = cellWidth * (i % 7 + 0.5f);
            float cy = headerHeight() + rowHeight * (i / 7 + 0.5f);
            boolean inMonth = day.getMonth() == mShowMonth;
            if (day.equals(mSelected)) {
                canvas.drawCircle(cx, cy, Math.min(cellWidth, rowHeight) * 0.4f, mSelectedPaint);
                mTextPaint.setColor(Color.WHITE);
            } else if (day.equals(mToday)) {
                mTextPaint.setColor(mSchemeColor);
            } else {
                mTextPaint.setColor(inMonth ? Color.BLACK : Color.LTGRAY);
            }
            canvas.drawText(String.valueOf(day.getDay()), cx, cy - textOffset, mTextPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mGestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnWeekChangeListener {
        void onWeekChange(List<Calendar> weekCalendars);
    }
}
