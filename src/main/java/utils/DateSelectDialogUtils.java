/*
 * Shows an 80%-width dialog with three non-cyclic wheels for year, month and day, and hands the
 * chosen values to a ClickListener as strings. The isHistory flag picks the range: true offers
 * past dates ending today, and false offers dates starting today. initYear, initMonth and initDay
 * fill the wheels in that order because each list depends on what the previous wheel selects. The
 * year and month listeners rerun the later steps so the lists stay consistent; e.g. leaving the
 * current year restores all twelve months. The three lists belong to the dialog and are cleared
 * and refilled in place, so the listeners always read the lists behind the visible wheels.
 */
package utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixreren.worker.R;
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.listener.OnItemSelectedListener;
import com.flyco.dialog.widget.base.BaseDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DateSelectDialogUtils {

    private static DateSelectDialogUtils instance = null;
    private Context activity;
    private CommDialog dialog;

    /**
     * Stored per getDialog call; both buttons call it unchecked, so it must be non-null.
     */
    private DateSelectDialogUtils.ClickListener clickListener;

    public static synchronized DateSelectDialogUtils getInstance() {
        if (instance == null) {
            instance = new DateSelectDialogUtils();
        }
        return instance;
    }

    public void getDialog(Context mactivity, boolean isHistory, DateSelectDialogUtils.ClickListener clickListener) {
        this.activity = mactivity;
        this.clickListener = clickListener;
        dialog = new CommDialog(activity, isHistory);
        dialog.widthScale(0.8f);//设置dialog的宽度为当前手机屏幕的80%
        dialog.show();//显示dialog
        dialog.setCanceledOnTouchOutside(true);
    }


    class CommDialog extends BaseDialog<CommDialog> {
        private String message;
        /**
         * Filled by the init methods and read again by the listeners and by confirm, so each list
         * must match its wheel's adapter.
         */
        private List<String> years = new ArrayList<>();
        private List<String> months = new ArrayList<>();
        private List<String> days = new ArrayList<>();

        private boolean isHistory = true;

        protected CommDialog(Context context, boolean isHistory) {
            super(context);
            this.isHistory = isHistory;
        }

        @Override
        public View onCreateView() {
            //填充对话框的布局
            View view = LayoutInflater.from(activity).inflate(R.layout.date_select_dialog_layout, null);
            final WheelView wl_year = (WheelView) view.findViewById(R.id.wl_year);
            final WheelView wl_month = (WheelView) view.findViewById(R.id.wl_month);
            final WheelView wl_day = (WheelView) view.findViewById(R.id.wl_day);
            wl_year.setCyclic(false);
            wl_month.setCyclic(false);
            wl_day.setCyclic(false);

            // Order matters: the month list needs the selected year, and the day list needs both,
            // taken here from the returned indices.
            int indexYear = initYear(wl_year, years, isHistory);
            final int indexMonth = initMonth(wl_month, months, years.get(indexYear), isHistory);
            initDay(wl_day, days, years.get(indexYear), months.get(indexMonth), isHistory);


            //按钮监听
            TextView tv_cancel = (TextView) view.findViewById(R.id.btn_cancel);
            TextView tv_confirm = (TextView) view.findViewById(R.id.btn_confirm);
            wl_year.setOnItemSelectedListener(new OnItemSelectedListener() {

                @Override
                public void onItemSelected(int index) {
                    // Rebuilding the months can reset the month wheel, so the day list is built
                    // from the month wheel's new position, not the old one.
                    initMonth(wl_month, months, years.get(wl_year.getCurrentItem()), isHistory);
                    initDay(wl_day, days, years.get(wl_year.getCurrentItem()), months.get(wl_month.getCurrentItem()), isHistory);

                }
            });
            wl_month.setOnItemSelectedListener(new OnItemSelectedListener() {

                @Override
                public void onItemSelected(int index) {
                    initDay(wl_day, days, years.get(wl_year.getCurrentItem()), months.get(index), isHistory);

                }
            });

            tv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Values are list entries, e.g. year Y, month "03", day "05"; month and day
                    // are two-digit.
                    clickListener.confirm(years.get(wl_year.getCurrentItem()), months.get(wl_month.getCurrentItem()), days.get(wl_day.getCurrentItem()));
                    dismiss();
                }
            });
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.cancel();
                    dismiss();
                }
            });
            setCanceledOnTouchOutside(false);
            return view;
        }

        @Override
        public void setUiBeforShow() {

        }
    }

    /**
     * Fills the years around the current year Y and selects Y. History gives Y-60 up to Y in
     * ascending order, which is 61 entries with Y at index 60; otherwise it gives Y up to Y+39,
     * which is 40 entries with Y at index 0. Returns that index for the first month lookup.
     */
    private int initYear(WheelView wheelView, List<String> years, boolean isHistory) {
        years.clear();
        int yearNow = Calendar.getInstance().get(Calendar.YEAR);
        Logger.i("DateSelectDialogUtils++++++", yearNow + "/");
        if (isHistory) {
            for (int i = 60; i >= 0; i--) {
                years.add("" + (yearNow - i));
            }
        } else {
            for (int i = 0; i < 40; i++) {
                years.add("" + (yearNow + i));
            }
        }

        Logger.i("DateSelectDialogUtilsIndex++++++", years.toString());
        ArrayWheelAdapter dateAdapter = new ArrayWheelAdapter(years, years.size());
        wheelView.setAdapter(dateAdapter);

        // Both ranges include Y, so indexOf finds it here.
        int index = years.indexOf("" + yearNow);
        Logger.i("DateSelectDialogUtilsIndex++++++", index + "/");
        wheelView.setCurrentItem(index);
        return index;
    }

    /**
     * Builds the month list for the selected year. Only the current year is cut at today's month:
     * history keeps 01 up to it, and otherwise the list runs from it to 12. E.g. with month 3,
     * history gives 01-03 with index 2 selected, and the future list gives 03-12 with index 0. Any
     * other year gets all twelve months with index 0 selected.
     */
    private int initMonth(WheelView wheelView, List<String> mounths, String currentYear, boolean isHistory) {
        mounths.clear();
        int currentMounth = 0;
        Logger.i("initMonth+++++", currentYear);
        Calendar calendar = Calendar.getInstance();
        int MOnthNow = calendar.get(Calendar.MONTH) + 1;
        if (currentYear.equals(calendar.get(Calendar.YEAR) + "")) {
            mounths.addAll(getMonthData(12, MOnthNow, isHistory, true));

            // Month entries are zero-padded, so the current month must be padded the same way to
            // be found.
            if (MOnthNow <= 9) {
                currentMounth = mounths.indexOf("0" + MOnthNow);
            } else {
                currentMounth = mounths.indexOf("" + MOnthNow);
            }
        } else {
            mounths.addAll(getMonthData(12, 1, isHistory, false));
        }
        ArrayWheelAdapter dateAdapter = new ArrayWheelAdapter(mounths, mounths.size());
        wheelView.setAdapter(dateAdapter);
        wheelView.setCurrentItem(currentMounth);
        return currentMounth;
    }

    /**
     * Builds the day list for the selected year and month and selects an entry. The length comes
     * from the month, and then only the current month is cut at today, mirroring initMonth. E.g.
     * with today the 5th of a 31-day month, history gives 01-05 with index 4, and the future list
     * gives 05-31 with index 0. Other months get every day with index 0.
     */
    private void initDay(WheelView wheelView, List<String> days, String currentYear, String currentMonth, boolean isHistory) {
        Logger.i("initDay+++++", currentYear + "/" + currentMonth);
        days.clear();

        // Months arrive zero-padded from getMonthData, so they are matched as "01" to "12".
        int daysSize = 30;
        if (currentMonth.equals("01") || currentMonth.equals("03") || currentMonth.equals("05") || currentMonth.equals("07") || currentMonth.equals("08") || currentMonth.equals("10") || currentMonth.equals("12")) {
            daysSize = 31;
        } else if (currentMonth.equals("04") || currentMonth.equals("06") || currentMonth.equals("09") || currentMonth.equals("11")) {
            daysSize = 30;
        } else if (currentMonth.equals("02")) {
            // For example, a year divisible by 100 but not by 400 fails both checks and gets 28
            // days, while one divisible by 400 gets 29.
            int year = Integer.parseInt(currentYear);
            //判断是否为闰年
            if ((year % 4 == 0) && (year % 100 != 0)) {
                //是闰年
                daysSize = 29;
            } else {
                //非闰年
                //判断是否为整百年
                if (year % 400 == 0) {
                    //整百年能被400整除的是闰年
                    daysSize = 29;
                } else {
                    daysSize = 28;
                }
            }

        }


        Calendar calendar = Calendar.getInstance();
        int DaysNow = calendar.get(Calendar.DAY_OF_MONTH);
        int YearNow = calendar.get(Calendar.YEAR);
        int MonthNow = calendar.get(Calendar.MONTH) + 1;
        String MonthNowStr = "";
        if (MonthNow < 10) {
            MonthNowStr = "0" + MonthNow;
        } else {
            MonthNowStr = "" + MonthNow;
        }

        int currentIndex = 0;
        if (currentYear.equals(YearNow + "") && currentMonth.equals(MonthNowStr)) {

            days.addAll(getDaysData(daysSize, DaysNow, isHistory, true));
            if (DaysNow < 10) {
                currentIndex = days.indexOf("0" + DaysNow);
            } else {
                currentIndex = days.indexOf("" + DaysNow);
            }
        } else {
            days.addAll(getDaysData(daysSize, 1, isHistory, false));
        }
        wheelView.setAdapter(new ArrayWheelAdapter(days, days.size()));
        wheelView.setCurrentItem(currentIndex);
    }

    /**
     * Returns padded month strings from 1 or MonthNow up to MonthNow or MonthSize, depending on
     * direction and on whether the year is current; callers always pass 12 as MonthSize.
     */
    private List<String> getMonthData(int MonthSize, int MonthNow, boolean isHistory, boolean isCurrent) {
        List<String> months = new ArrayList<>();
        if (isHistory) {
            if (isCurrent) {
                for (int i = 1; i <= MonthNow; i++) {
                    if (i < 10) {
                        months.add("0" + i);
                    } else {
                        months.add("" + i);
                    }
                }
            } else {
                for (int i = 1; i <= MonthSize; i++) {
                    if (i < 10) {
                        months.add("0" + i);
                    } else {
                        months.add("" + i);
                    }
                }
            }
        } else {
            if (isCurrent) {
                for (int i = MonthNow; i <= MonthSize; i++) {
                    if (i < 10) {
                        months.add("0" + i);
                    } else {
                        months.add("" + i);
                    }
                }
            } else {
                for (int i = 1; i <= MonthSize; i++) {
                    if (i < 10) {
                        months.add("0" + i);
                    } else {
                        months.add("" + i);
                    }
                }
            }
        }


        return months;
    }

    /**
     * Same shape as getMonthData, but for days: history in the current month stops at DaysNow, the
     * future list starts at it, and any other month spans 1 to daySize. When iscurrentDate is
     * false, DaysNow is ignored, and callers pass 1.
     */
    private List<String> getDaysData(int daySize, int DaysNow, boolean isHistory, boolean iscurrentDate) {
        List<String> days = new ArrayList<>();
        if (isHistory) {
            if (iscurrentDate) {
                for (int i = 1; i <= DaysNow; i++) {
                    if (i < 10) {
                        days.add("0" + i);
                    } else {
                        days.add("" + i);
                    }
                }
            } else {
                for (int i = 1; i <= daySize; i++) {
                    if (i < 10) {
                        days.add("0" + i);
                    } else {
                        days.add("" + i);
                    }
                }
            }

        } else {
            if (iscurrentDate) {
                for (int i = DaysNow; i <= daySize; i++) {
                    if (i < 10) {
                        days.add("0" + i);
                    } else {
                        days.add("" + i);
                    }
                }
            } else {
                for (int i = 1; i <= daySize; i++) {
                    if (i < 10) {
                        days.add("0" + i);
                    } else {
                        days.add("" + i);
                    }
                }
            }

        }
        return days;
    }

    /**
     * confirm receives the selected entries as shown on the wheels; cancel is called only from the
     * cancel button, before dismissing.
     */
    public interface ClickListener {
        void confirm(String year, String month, String day);

        void cancel();
    }
}
