// Stand-in for the Android-PickerView library (not served): a date/time picker of wheels for the
// chosen fields (year, month, day, hour, minute, second) within a date range, under the caller's
// own layout, shown over the bottom of the activity or as a dialog; returnData hands the wheels'
// date to the OnTimeSelectListener.
package com.bigkoo.pickerview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};
    private static final int[] FIELD_MIN = {0, 1, 1, 0, 0, 0};
    private static final int[] FIELD_MAX = {0, 12, 31, 23, 59, 59};

    private final Builder mBuilder;
    private final LinearLayout mContentView;
    private final WheelView[] mWheels = new WheelView[6];
    // year, month (1-12), day, hour, minute, second
    private final int[] mValues = new int[6];
    private final int[] mStart = new int[6];
    private final int[] mEnd = new int[6];
    private FrameLayout mOverlay;
    private Dialog mDialog;
    private boolean mOutSideCancelable = true;

    private TimePickerView(Builder builder) {
        mBuilder = builder;
        Context context = builder.context;
        // Both range dates must be set before build: readFields reads them with no null check,
        // whereas the library falls back to a default range of years when none is given.
        readFields(builder.startDate, mStart);
        readFields(builder.endDate, mEnd);
        readFields(builder.date, mValues);

        mContentView = new LinearLayout(context);
        mContentView.setOrientation(LinearLayout.VERTICAL);
        mContentView.setBackgroundColor(Color.WHITE);
        mContentView.setClickable(true);
        View custom = LayoutInflater.from(context).inflate(builder.layoutRes, mContentView, false);
        mContentView.addView(custom);

        int shown = 0;
        for (boolean b : builder.type) {
            if (b) {
                shown++;
            }
        }
        // The layout may hold the wheels itself, in field order; otherwise a row of them goes below it.
        List<WheelView> found = new ArrayList<>();
        findWheels(custom, found);
        LinearLayout row = null;
        // The library wants its wheels under fixed ids in the layout; this stub takes any
        // WheelViews it finds, in tree order, and if they are fewer than the fields shown, ignores
        // them and adds a row of its own below the layout.
        if (found.size() < shown) {
            found.clear();
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            for (int i = 0; i < shown; i++) {
                WheelView wheel = new WheelView(context);
                row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
                found.add(wheel);
            }
            mContentView.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        int next = 0;
        for (int f = 0; f < 6; f++) {
            if (!builder.type[f]) {
                continue;
            }
            final int field = f;
            WheelView wheel = found.get(next++);
            wheel.setCyclic(false);
            wheel.setLabel(LABELS[f]);
            wheel.isCenterLabel(builder.centerLabel);
            wheel.setDividerColor(builder.dividerColor);
            wheel.setLineSpacingMultiplier(builder.lineSpacingMultiplier);
            wheel.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    mValues[field] = min(field) + index;
                    refresh(field + 1);
                }
            });
            mWheels[f] = wheel;
        }
        refresh(0);
        if (builder.customListener != null) {
            builder.customListener.customLayout(custom);
        }
    }

    private static void readFields(Calendar c, int[] values) {
        for (int f = 0; f < 6; f++) {
            values[f] = c.get(FIELDS[f]) + (f == 1 ? 1 : 0);
        }
    }

    private static void findWheels(View view, List<WheelView> found) {
        if (view instanceof WheelView) {
            found.add((WheelView) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                findWheels(group.getChildAt(i), found);
            }
        }
    }

    /** The lowest value field may take, given the fields above it. */
    private int min(int field) {
        for (int f = 0; f < field; f++) {
            if (mValues[f] != mStart[f]) {
                return FIELD_MIN[field];
            }
        }
        return field == 0 ? mStart[0] : Math.max(FIELD_MIN[field], mStart[field]);
    }

    /** The highest value field may take, given the fields above it. */
    private int max(int field) {
        int limit = FIELD_MAX[field];
        if (field == 2) {
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(mValues[0], mValues[1] - 1, 1);
            limit = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        }
        for (int f = 0; f < field; f++) {
            if (mValues[f] != mEnd[f]) {
                return limit;
            }
        }
        return field == 0 ? mEnd[0] : Math.min(limit, mEnd[field]);
    }

    /** Keeps fields from the given one down within the range and refills their wheels. */
    private void refresh(int fromField) {
        for (int f = fromField; f < 6; f++) {
            int min = min(f);
            int max = Math.max(min, max(f));
            mValues[f] = Math.max(min, Math.min(max, mValues[f]));
            if (mWheels[f] != null) {
                List<String> items = new ArrayList<>();
                for (int v = min; v <= max; v++) {
                    items.add(String.valueOf(v));
                }
                mWheels[f].setAdapter(new ArrayWheelAdapter<>(items, items.size()));
                mWheels[f].setCurrentItem(mValues[f] - min);
            }
        }
    }

    /** Moves the wheels to date (kept within the range). */
    public void setDate(Calendar date) {
        readFields(date, mValues);
        refresh(0);
    }

    /** Hands the wheels' date to the OnTimeSelectListener. */
    public void returnData() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(mValues[0], mValues[1] - 1, mValues[2], mValues[3], mValues[4], mValues[5]);
        // The listener always gets a null View here, while the library passes the view handed to
        // show(View), a call this stub does not offer.
        mBuilder.timeSelectListener.onTimeSelect(c.getTime(), null);
    }

    /** Whether a tap outside the picker closes it. */
    public void setDialogOutSideCancelable(boolean cancelable) {
        mOutSideCancelable = cancelable;
        if (mDialog != null) {
            mDialog.setCanceledOnTouchOutside(cancelable);
        }
    }

    /**
     * The picker appears and goes without the library's slide-in and slide-out animation.
     */
    public void show() {
        if (mBuilder.dialog) {
            if (mDialog == null) {
                mDialog = new Dialog(mBuilder.context);
                mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                mDialog.setContentView(mContentView);
                mDialog.setCanceledOnTouchOutside(mOutSideCancelable);
            }
            mDialog.show();
            return;
        }
        if (mOverlay == null) {
            mOverlay = new FrameLayout(mBuilder.context);
            mOverlay.setBackgroundColor(0x60000000);
            mOverlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOutSideCancelable) {
                        dismiss();
                    }
                }
            });
            mOverlay.addView(mContentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        if (mOverlay.getParent() == null) {
            ViewGroup root = (ViewGroup) ((Activity) mBuilder.context).findViewById(android.R.id.content);
            root.addView(mOverlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        } else if (mOverlay != null && mOverlay.getParent() != null) {
            ((ViewGroup) mOverlay.getParent()).removeView(mOverlay);
        }
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener timeSelectListener;
        private Calendar date = Calendar.getInstance();
        private Calendar startDate;
        private Calendar endDate;
        private int layoutRes;
        private CustomListener customListener;
        private boolean[] type = {true, true, true, true, true, true};
        private boolean centerLabel = true;
        private int dividerColor = Color.parseColor("#D5D5D5");
        private float lineSpacingMultiplier = 1.6f;
        private boolean dialog;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.timeSelectListener = listener;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        /** The picker's own layout (title bar, buttons); customListener wires it up. */
        public Builder setLayoutRes(int res, CustomListener customListener) {
            this.layoutRes = res;
            this.customListener = customListener;
            return this;
        }

        /** Which of year, month, day, hour, minute, second get a wheel. */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder isCenterLabel(boolean centerLabel) {
            this.centerLabel = centerLabel;
            return this;
        }

        public Builder setDividerColor(int dividerColor) {
            this.dividerColor = dividerColor;
            return this;
        }

        public Builder setLineSpacingMultiplier(float lineSpacingMultiplier) {
            this.lineSpacingMultiplier = lineSpacingMultiplier;
            return this;
        }

        public Builder isDialog(boolean dialog) {
            this.dialog = dialog;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
