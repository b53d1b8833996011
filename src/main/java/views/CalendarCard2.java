package views;

import android.content.Context;

import java.util.List;

import demon.CustomDate;
import demon.JihuaModel;

/**
 * The plan calendar: a CalendarCard whose marked days (those with a plan) show a dot instead
 * of a text.
 */
public class CalendarCard2 extends CalendarCard {

    public CalendarCard2(Context context, OnCellClickListener listener, List<CustomDate> dates, List<JihuaModel.DateModel> marks) {
        super(context, listener, dates, marks);
    }

    @Override
    protected String markText(JihuaModel.DateModel model) {
        return "●";
    }
}
