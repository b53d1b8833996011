/*
 * Parsed reply for a workbench day: result carries the status, and DataBean carries the month's
 * calendar counts and the day's schedule entries. Both lists stay null unless they are set.
 */
package com.ixreren.worker.workSpace.model;

import demon.ResultM;
import java.util.List;

/**
 * The workbench of a day (workerOrder/workBench.do): the marks of its month and its schedule.
 */
public class ResWorkBenchInfo {
    public ResultM result;
    public DataBean data;

    public ResultM getResult() {
        return result;
    }

    public void setResult(ResultM result) {
        this.result = result;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Days whose orderNum is empty or "0" may still be in this list. CalendarCard skips them
         * when it builds marks, so a day with "3" is drawn as "3单" and a day with "0" gets no
         * mark.
         */
        private List<CalendarInfo> calendarList;
        private List<ScheduleInfo> scheduleList;

        public List<CalendarInfo> getCalendarList() {
            return calendarList;
        }

        public void setCalendarList(List<CalendarInfo> calendarList) {
            this.calendarList = calendarList;
        }

        public List<ScheduleInfo> getScheduleList() {
            return scheduleList;
        }

        public void setScheduleList(List<ScheduleInfo> scheduleList) {
            this.scheduleList = scheduleList;
        }
    }
}
