package adapter;

import android.content.Context;

import com.ixreren.worker.R;

import demon.ManageTypeModel;

import java.util.List;

/**
 * Level chips of the team filter: each level shows its own name (getCurrent) and is
 * highlighted while ticked.
 */
public class ManageDialogAdapter2 extends CheckChipAdapter<ManageTypeModel.LevelModel> {

    public ManageDialogAdapter2(Context context, List<ManageTypeModel.LevelModel> list) {
        super(context, list, R.layout.item_manage_dialog, R.id.tv_manage_name);
    }

    @Override
    protected String getName(ManageTypeModel.LevelModel item) {
        return item.getCurrent() == null ? "" : item.getCurrent().getName();
    }

    @Override
    protected boolean isChecked(ManageTypeModel.LevelModel item) {
        return item.isCheck();
    }
}
