package views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.List;

import demon.CustomDate;
import demon.JihuaModel;
import utils.DateUtil;

/**
 * One month of days in 6 rows of 7 (Sunday first), one page of a calendar ViewPager. The pager's
 * cards share the list of dates they are built with: dates[0] is the month on show (leftSlide and
 * rightSlide move it one month and show it on this card), dates[1] the day last tapped. Days of
 * other months stay blank. A day found in the marks list (DateModel code = "yyyy-MM-dd") shows
 * the mark's name under its number, e.g. the day's order count.
 */
public class CalendarCard extends LinearLayout {

    private static final int ROWS = 6;
    private static final int COLS = 7;
    private static final int SELECTED_COLOR = 0xFFFF8752;

    public interface OnCellClickListener {
        /**
         * A day was tapped.
         */
        void clickDate(CustomDate date);

        /**
         * The card shows a month (on start, after a slide and after update()).
         */
        void changeDate(CustomDate date);
    }

    private OnCellClickListener listener;
    private List<CustomDate> dates;
    private List<JihuaModel.DateModel> marks;
    private final TextView[] dayViews = new TextView[ROWS * COLS];
    private final TextView[] markViews = new TextView[ROWS * COLS];
    private final CustomDate[] cellDates = new CustomDate[ROWS * COLS];

    public CalendarCard(Context context, OnCellClickListener listener, List<CustomDate> dates) {
        this(context, listener, dates, null);
    }

    public CalendarCard(Context context, OnCellClickListener listener, List<CustomDate> dates, List<JihuaModel.DateModel> marks) {
        super(context);
        this.listener = listener;
        this.dates = dates;
        this.marks = marks;
        if (dates.isEmpty()) {
            dates.add(newDate(DateUtil.getYear(), DateUtil.getMonth(), DateUtil.getCurrentMonthDay()));
        }
        buildCells();
        update();
    }

    private void buildCells() {
        setOrientation(VERTICAL);
        int daySize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics());
        for (int r = 0; r < ROWS; r++) {
            LinearLayout row = new LinearLayout(getContext());
            row.setOrientation(HORIZONTAL);
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
            for (int c = 0; c < COLS; c++) {
                final int index = r * COLS + c;
                LinearLayout cell = new LinearLayout(getContext());
                cell.setOrientation(VERTICAL);
                cell.setGravity(Gravity.CENTER);
                TextView day = new TextView(getContext());
                day.setGravity(Gravity.CENTER);
                day.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                cell.addView(day, new LayoutParams(daySize, daySize));
                TextView mark = new TextView(getContext());
                mark.setGravity(Gravity.CENTER);
                mark.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                mark.setTextColor(SELECTED_COLOR);
                cell.addView(mark, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                row.addView(cell, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
                OnClickListener click = new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickCell(index);
                    }
                };
                cell.setOnClickListener(click);
                day.setOnClickListener(click);
                dayViews[index] = day;
                markViews[index] = mark;
            }
        }
    }

    private void clickCell(int index) {
        CustomDate date = cellDates[index];
        if (date == null) {
            return;
        }
        if (dates.size() > 1) {
            dates.set(1, date);
        } else {
            dates.add(date);
        }
        fillCells();
        if (listener != null) {
            listener.clickDate(date);
        }
    }

    /**
     * Shows the month before the shared one and makes it the shared month.
     */
    public void leftSlide() {
        CustomDate show = dates.get(0);
        if (show.month == 1) {
            show.month = 12;
            show.year--;
        } else {
            show.month--;
        }
        show.day = 1;
        update();
    }

    /**
     * Shows the month after the shared one and makes it the shared month.
     */
    public void rightSlide() {
        CustomDate show = dates.get(0);
        if (show.month == 12) {
            show.month = 1;
            show.year++;
        } else {
            show.month++;
        }
        show.day = 1;
        update();
    }

    /**
     * Redraws this card for the shared month and the current marks, then reports the month.
     */
    public void update() {
        fillCells();
        if (listener != null) {
            listener.changeDate(dates.get(0));
        }
    }

    private void fillCells() {
        CustomDate show = dates.get(0);
        CustomDate selected = dates.size() > 1 ? dates.get(1) : null;
        Calendar now = Calendar.getInstance();
        int first = DateUtil.getWeekDayFromDate(show.year, show.month);
        int monthDays = DateUtil.getMonthDays(show.year, show.month);
        for (int i = 0; i < ROWS * COLS; i++) {
            int day = i - first + 1;
            TextView dayView = dayViews[i];
            TextView markView = markViews[i];
            if (day < 1 || day > monthDays) {
                cellDates[i] = null;
                dayView.setText("");
                dayView.setBackgroundDrawable(null);
                markView.setText("");
                continue;
            }
            CustomDate date = newDate(show.year, show.month, day);
            cellDates[i] = date;
            dayView.setText(String.valueOf(day));
            boolean isToday = now.get(Calendar.YEAR) == show.year && now.get(Calendar.MONTH) + 1 == show.month
                    && now.get(Calendar.DAY_OF_MONTH) == day;
            // With no day tapped yet, today counts as the chosen day.
            boolean isSelected = selected != null ? sameDay(selected, date) : isToday;
            if (isSelected) {
                GradientDrawable circle = new GradientDrawable();
                circle.setShape(GradientDrawable.OVAL);
                circle.setColor(SELECTED_COLOR);
                dayView.setBackgroundDrawable(circle);
                dayView.setTextColor(Color.WHITE);
            } else {
                dayView.setBackgroundDrawable(null);
                dayView.setTextColor(isToday ? SELECTED_COLOR : Color.BLACK);
            }
            markView.setText(findMark(date));
        }
    }

    private String findMark(CustomDate date) {
        if (marks == null) {
            return "";
        }
        String key = String.format("%04d-%02d-%02d", date.year, date.month, date.day);
        for (JihuaModel.DateModel model : marks) {
            if (key.equals(model.getCode())) {
                return markText(model);
            }
        }
        return "";
    }

    /**
     * What a marked day shows under its number.
     */
    protected String markText(JihuaModel.DateModel model) {
        return model.getName() == null ? "" : model.getName();
    }

    private static boolean sameDay(CustomDate a, CustomDate b) {
        return a.year == b.year && a.month == b.month && a.day == b.day;
    }

    private static CustomDate newDate(int year, int month, int day) {
        CustomDate date = new CustomDate();
        date.year = year;
        date.month = month;
        date.day = day;
        return date;
    }
}
