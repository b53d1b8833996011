package com.ixreren.worker.workSpace.View;

import android.content.Context;
import android.text.TextUtils;

import com.ixreren.worker.workSpace.model.CalendarInfo;

import java.util.ArrayList;
import java.util.List;

import demon.CustomDate;
import demon.JihuaModel;

/**
 * The workbench calendar: a views.CalendarCard whose marks come from the workbench's
 * CalendarInfo list. A day with orders shows their count under its number. The list is the
 * screen's own, refilled in place before update() is called.
 */
public class CalendarCard extends views.CalendarCard {

    private List<CalendarInfo> calendarInfos;
    /**
     * The marks handed to the base card, rebuilt from calendarInfos on each update.
     */
    private List<JihuaModel.DateModel> marks;

    public CalendarCard(Context context, OnCellClickListener listener, List<CustomDate> dates, List<CalendarInfo> calendarInfos) {
        this(context, listener, dates, calendarInfos, new ArrayList<JihuaModel.DateModel>());
    }

    private CalendarCard(Context context, OnCellClickListener listener, List<CustomDate> dates, List<CalendarInfo> calendarInfos,
                         List<JihuaModel.DateModel> marks) {
        super(context, listener, dates, marks);
        this.calendarInfos = calendarInfos;
        this.marks = marks;
        update();
    }

    @Override
    public void update() {
        // The base constructor draws once before this card's own fields are set.
        if (marks != null) {
            marks.clear();
            for (CalendarInfo info : calendarInfos) {
                if (TextUtils.isEmpty(info.getOrderNum()) || "0".equals(info.getOrderNum())) {
                    continue;
                }
                JihuaModel.DateModel mark = new JihuaModel.DateModel();
                mark.setCode(info.getDate());
                mark.setName(info.getOrderNum() + "单");
                marks.add(mark);
            }
        }
        super.update();
    }
}
