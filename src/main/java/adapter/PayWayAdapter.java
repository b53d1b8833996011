/*
 * Backs the pay dialog's list. getView inflates item_pay_way only for new rows, caches their three
 * views in a ViewHolder tag, and repaints them from the PayWayInfo at that position.
 */
package adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixreren.worker.R;

import demon.PayWayInfo;

import java.util.List;

import utils.ImgDataUtil;

/**
 * The payment methods offered in the pay dialog: icon, name and a tick on the selected one. The
 * list is the caller's, held by reference; the caller sets the selection and notifies.
 */
public class PayWayAdapter extends BaseAdapter {

    private List<PayWayInfo> list;
    private Context context;

    public PayWayAdapter(List<PayWayInfo> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list shows as empty instead of failing.
        return list == null ? 0 : list.size();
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pay_way, parent, false);
            holder = new ViewHolder();
            holder.iv_pay_icon = (ImageView) convertView.findViewById(R.id.iv_pay_icon);
            holder.tv_pay_name = (TextView) convertView.findViewById(R.id.tv_pay_name);
            holder.iv_select = (ImageView) convertView.findViewById(R.id.iv_select);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PayWayInfo info = list.get(position);
        // No image load is started for an empty or null URL; in that case the ImageView is left as
        // it is.
        if (!TextUtils.isEmpty(info.getIconUrl())) {
            ImgDataUtil.loadImage(context, info.getIconUrl(), holder.iv_pay_icon);
        }
        holder.tv_pay_name.setText(TextUtils.isEmpty(info.getName()) ? "" : info.getName());
        // Both states set an image, so a reused row does not keep the previous row's tick.
        if (info.isSelect()) {
            holder.iv_select.setImageResource(R.drawable.icon_select_yellow);
        } else {
            holder.iv_select.setImageResource(R.drawable.icon_unselect_grey);
        }
        return convertView;
    }

    /**
     * Stored in the row's tag, so findViewById runs only when a row is first inflated.
     */
    class ViewHolder {
        ImageView iv_pay_icon;
        TextView tv_pay_name;
        ImageView iv_select;
    }
}
