/*
 * Maps each JihuaModel.DateModel to a chip in the shared CheckChipAdapter grid: getName gives the
 * label and isCheck the highlight. Rows use the same item_manage_dialog layout as the manager
 * dialogs.
 */
package adapter;

import android.content.Context;

import com.ixreren.worker.R;

import demon.JihuaModel;

import java.util.List;

/**
 * Time-stage chips of the plan screen, highlighted while ticked.
 */
public class JihuaTimeAdapter extends CheckChipAdapter<JihuaModel.DateModel> {

    public JihuaTimeAdapter(Context context, List<JihuaModel.DateModel> list) {
        super(context, list, R.layout.item_manage_dialog, R.id.tv_manage_name);
    }

    @Override
    protected String getName(JihuaModel.DateModel item) {
        return item.getName();
    }

    @Override
    protected boolean isChecked(JihuaModel.DateModel item) {
        return item.isCheck();
    }
}
