/*
 * Builds, in code, a bottom PopupWindow with a cancel/title/confirm row above a DatePicker, bounds
 * and presets the picker from the two date labels, and returns the picked day through the
 * callback. One shared instance comes from getInstance. Its single SimpleDateFormat both reads the
 * incoming labels and writes the result, so both use one pattern. The context must be an Activity,
 * whose decor view anchors the popup.
 */
package views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Bottom popup with a date picker for a search period. Type 1 picks the start date (not after
 * the chosen end), type 2 the end date (not before the chosen start); a label that is not a
 * date ("选择开始时间") sets no limit. 确定 hands the date to doWork as "yyyy年MM月dd日",
 * 取消 calls doBack.
 */
public class PopupWindowTimeSelectUtils {

    private static PopupWindowTimeSelectUtils instance;
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);

    public static synchronized PopupWindowTimeSelectUtils getInstance() {
        if (instance == null) {
            instance = new PopupWindowTimeSelectUtils();
        }
        return instance;
    }

    public interface PopupYearWindowCallBack {
        void doWork(String string);

        void doBack();
    }

    public void getCommonTimeDialog(Context context, final PopupYearWindowCallBack callBack, int type, String start, String end) {
        Date startDate = parse(start);
        Date endDate = parse(end);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        // 12dp converted to pixels, e.g. 24 px at density 2.0.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(context);
        // Any type other than 1 gets this title and the end-date branch below.
        title.setText(type == 1 ? "开始时间" : "结束时间");
        title.setGravity(Gravity.CENTER);
        TextView confirm = new TextView(context);
        confirm.setText("确定");
        confirm.setTextColor(0xFFFF8752);
        confirm.setPadding(padding, padding, padding, padding);
        buttons.addView(cancel);
        // Width 0 with weight 1 lets the title take all the room left between the two buttons.
        buttons.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        buttons.addView(confirm);
        root.addView(buttons);

        final DatePicker picker = new DatePicker(context);
        // Stays at today when neither label parses.
        Calendar init = Calendar.getInstance();
        // For type 1 with only an end date parsed, the picker stops at that end and opens on it;
        // with both dates parsed, it opens on the start.
        if (type == 1) {
            if (endDate != null) {
                picker.setMaxDate(endDate.getTime());
            }
            if (startDate != null) {
                init.setTime(startDate);
            } else if (endDate != null) {
                init.setTime(endDate);
            }
        } else {
            // The mirror case: the start bounds the picker from below, and the picker opens on the
            // end if it parsed, else on the start.
            if (startDate != null) {
                picker.setMinDate(startDate.getTime());
            }
            if (endDate != null) {
                init.setTime(endDate);
            } else if (startDate != null) {
                init.setTime(startDate);
            }
        }
        // Calendar and DatePicker both number months from 0, so the month passes through
        // unchanged, e.g. March is 2 in both; the same holds for getMonth on confirm.
        picker.updateDate(init.get(Calendar.YEAR), init.get(Calendar.MONTH), init.get(Calendar.DAY_OF_MONTH));
        root.addView(picker);

        final PopupWindow popupWindow = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        // Focusable and outside-touchable with a background, so a touch outside dismisses the
        // popup and neither callback runs.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                callBack.doBack();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar chosen = Calendar.getInstance();
                // clear drops the current time of day, so the Date is midnight of the picked day
                // before it is formatted.
                chosen.clear();
                chosen.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                // Dismissed before doWork runs, so the callback finds the popup already gone.
                popupWindow.dismiss();
                callBack.doWork(format.format(chosen.getTime()));
            }
        });
        popupWindow.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    private Date parse(String text) {
        try {
            // A label that does not start with the pattern throws ParseException and yields null,
            // which means no bound and no preset.
            return format.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}
