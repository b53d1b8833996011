package adapter;

import android.content.Context;

import com.ixreren.worker.R;

import demon.DataBaseModel;

import java.util.List;

/**
 * Grid of selectable names (banks, services): an item whose isChecked is "1" shows as selected.
 * The screen toggles isChecked and calls notifyDataSetChanged.
 */
public class BankNameAdapter extends CheckChipAdapter<DataBaseModel> {

    public BankNameAdapter(List<DataBaseModel> list, Context context) {
        super(context, list, R.layout.item_bank_name, R.id.tv_bank_name);
    }

    @Override
    protected String getName(DataBaseModel item) {
        return item.getName();
    }

    @Override
    protected boolean isChecked(DataBaseModel item) {
        return "1".equals(item.getIsChecked());
    }
}
