/*
 * Puts each CengjiManageModel.DateModel into the shared CheckChipAdapter grid, using the
 * item_manage_dialog layout and its tv_manage_name text, with getName as the label and the item's
 * isCheck flag as the highlight.
 */
package adapter;

import android.content.Context;

import com.ixreren.worker.R;

import demon.CengjiManageModel;

import java.util.List;

/**
 * Role chips of the level-manager screen, highlighted while ticked.
 */
public class CengjiManageAdapter extends CheckChipAdapter<CengjiManageModel.DateModel> {

    public CengjiManageAdapter(Context context, List<CengjiManageModel.DateModel> list) {
        super(context, list, R.layout.item_manage_dialog, R.id.tv_manage_name);
    }

    @Override
    protected String getName(CengjiManageModel.DateModel item) {
        return item.getName();
    }

    @Override
    protected boolean isChecked(CengjiManageModel.DateModel item) {
        return item.isCheck();
    }
}
