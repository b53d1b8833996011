/*
 * Caches the image and text views of a no-data layout, so an adapter can fill them through these
 * public fields without repeated lookups.
 */
package adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixreren.worker.R;

/**
 * 无数据时显示提示的viewholder
 */
public class EmptyViewHolder extends RecyclerView.ViewHolder {
    public ImageView iv;
    public TextView tv_no_data;

    public EmptyViewHolder(View itemView) {
        super(itemView);
        iv = itemView.findViewById(R.id.iv);
        tv_no_data = itemView.findViewById(R.id.tv_no_data);
    }
}
