package adapter;

import android.content.Context;

import com.ixreren.worker.R;

import demon.ManageTypeModel;

import java.util.List;

/**
 * Option grid of the team filters and the organisation picker: each option's name, highlighted
 * while isCheck is set. The screens toggle the flags.
 */
public class ManageDialogAdapter extends CheckChipAdapter<ManageTypeModel.DateModel> {

    public ManageDialogAdapter(Context context, List<ManageTypeModel.DateModel> list) {
        super(context, list, R.layout.item_manage_dialog, R.id.tv_manage_name);
    }

    @Override
    protected String getName(ManageTypeModel.DateModel item) {
        return item.getName();
    }

    @Override
    protected boolean isChecked(ManageTypeModel.DateModel item) {
        return item.isCheck();
    }
}
