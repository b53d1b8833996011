/*
 * Base for the chip grids. It holds the caller's list together with a layout id and a text id, and
 * getView reuses convertView, finds the one TextView and asks the subclass only for the label and
 * the ticked state. Subclasses supply those two answers. The list is held by reference, so a
 * screen that toggles a flag and calls notifyDataSetChanged gets the chip repainted.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixreren.worker.R;

import java.util.List;

/**
 * Chips of a grid: each item's name, blue with white text while ticked, white with black text
 * otherwise (both branches set the look, since rows are reused).
 */
public abstract class CheckChipAdapter<T> extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<T> list;
    private int layoutId;
    private int textId;

    protected CheckChipAdapter(Context context, List<T> list, int layoutId, int textId) {
        this.context = context;
        this.list = list;
        this.layoutId = layoutId;
        this.textId = textId;
        inflater = LayoutInflater.from(context);
    }

    protected abstract String getName(T item);

    protected abstract boolean isChecked(T item);

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when none is offered for reuse. The text view is looked up
        // again on every call, because no holder is cached.
        if (convertView == null) {
            convertView = inflater.inflate(layoutId, parent, false);
        }
        TextView textView = (TextView) convertView.findViewById(textId);
        T item = list.get(position);
        textView.setText(getName(item));
        if (isChecked(item)) {
            textView.setBackgroundResource(R.drawable.button_backgroud_blue2);
            textView.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            textView.setBackgroundResource(R.drawable.button_backgroud_white);
            textView.setTextColor(context.getResources().getColor(R.color.black));
        }
        return convertView;
    }
}
