/*
 * Binds a list of pending-payment bills into a RecyclerView, one card per bill, and passes a tap
 * on a card to the caller's OnItemClickListener with that bill's order id. getItemViewType chooses
 * the card layout whenever the list has entries. onCreateViewHolder inflates the matching layout
 * and holder, and onBindViewHolder fills each text field from the bill at that position. The
 * adapter keeps the list reference it was given and reads it on every call, so changes to that
 * list appear once the caller notifies the adapter.
 */
package adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixreren.worker.R;

import demon.ReceiveMoneyModel;

import java.util.List;

public class ReceiveMoneyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type ids returned by getItemViewType and tested in onCreateViewHolder; any other value,
     * such as the superclass default, gets the empty layout.
     */
    private final int TITLE_VIEW = 1;
    private final int EMPTY_VIEW = 2;
    private Activity context;
    private List<ReceiveMoneyModel.DataBean.BillListBean> data;
    private OnItemClickListener mItemClickListener;

    /**
     * Receives the tapped view, the adapter position captured at bind time and the bill's order
     * id. It is called only when that id is non-empty.
     */
    public interface OnItemClickListener{ void onItemClick(View View, int position,String id); }

    public ReceiveMoneyAdapter(Activity mContext, List<ReceiveMoneyModel.DataBean.BillListBean> mDatas,OnItemClickListener mItemClickListener) {
        context = mContext;
        data = mDatas;
        this.mItemClickListener = mItemClickListener;

    }

    @Override
    public int getItemViewType(int position) {
        // Every row gets TITLE_VIEW while the list has entries; otherwise the superclass value is
        // returned, which is not TITLE_VIEW and so selects the empty holder.
        return data.size() > 0 ? TITLE_VIEW : super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == TITLE_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_daishoukuan, parent, false);
            holder = new TitleViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_empty_home, parent, false);
            holder = new EmptyViewHolder(view);
        }
        return holder;
    }

    /**
     * A field that is null or empty is cleared, so a recycled holder shows no text from an
     * earlier row.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof TitleViewHolder) {
            TitleViewHolder viewHolder = (TitleViewHolder) holder;
            if(!TextUtils.isEmpty(data.get(position).getAmount())){
                // The amount is wrapped in a fixed prefix and a currency suffix, so an amount of
                // "120" shows as the prefix, then 120, then the suffix.
                viewHolder.tv_daishoukuan_price.setText("待收款：" + data.get(position).getAmount() + "元");
            }else{
                viewHolder.tv_daishoukuan_price.setText("");
            }

            if(!TextUtils.isEmpty(data.get(position).getYsInfo())){
                viewHolder.tv_daishoukuan_time.setText(data.get(position).getYsInfo());
            }else{
                viewHolder.tv_daishoukuan_time.setText("");
            }

            if(!TextUtils.isEmpty(data.get(position).getFkInfo())){
                viewHolder.tv_daishoukuan_time_later.setText(data.get(position).getFkInfo());
            }else{
                viewHolder.tv_daishoukuan_time_later.setText("");
            }

            // Type name and order id are joined by two spaces and shown only when both are
            // present; if either is empty the line is cleared.
            if(!TextUtils.isEmpty(data.get(position).getOrderTypeName()) && !TextUtils.isEmpty(data.get(position).getOrderId())){
                viewHolder.tv_type_and_orderId_dfk.setText(data.get(position).getOrderTypeName() + "  " +data.get(position).getOrderId());
            }else{
                viewHolder.tv_type_and_orderId_dfk.setText("");
            }
            if(!TextUtils.isEmpty(data.get(position).getAddress())){
                viewHolder.tv_address_dfk.setText("施工地址：" +data.get(position).getAddress());
            }else{
                viewHolder.tv_address_dfk.setText("");
            }

            // A new listener is set on each bind and replaces the one from the row this holder
            // showed before. It looks up the bill at the position captured when the row was bound.
            viewHolder.ll_container_dfk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!TextUtils.isEmpty(data.get(position).getOrderId())){
                        mItemClickListener.onItemClick(v,position,data.get(position).getOrderId());
                    }
                }
            });
        } else {
            EmptyViewHolder viewHolder = (EmptyViewHolder) holder;
            viewHolder.tvEmpty.setText("暂无公告");
        }

    }

    @Override
    public int getItemCount() {
        // Equals the list size, so an empty list gives zero rows.
        return data.size() > 0 ? data.size() : 0;
    }

    /**
     * Holds the views of one bill card. They are looked up once when the holder is created, so
     * binding does not search the layout again.
     */
    class TitleViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout ll_container_dfk;
        private TextView tv_daishoukuan_price;
        private TextView tv_daishoukuan_time;
        private TextView tv_daishoukuan_time_later;
        private TextView tv_type_and_orderId_dfk;
        private TextView tv_address_dfk;
        private TitleViewHolder(View itemView) {
            super(itemView);
            ll_container_dfk = (LinearLayout) itemView.findViewById(R.id.ll_container_dfk);
            tv_daishoukuan_price = (TextView) itemView.findViewById(R.id.tv_daishoukuan_price);
            tv_daishoukuan_time = (TextView) itemView.findViewById(R.id.tv_daishoukuan_time);
            tv_daishoukuan_time_later = (TextView) itemView.findViewById(R.id.tv_daishoukuan_time_later);
            tv_type_and_orderId_dfk = (TextView) itemView.findViewById(R.id.tv_type_and_orderId_dfk);
            tv_address_dfk = (TextView) itemView.findViewById(R.id.tv_address_dfk);
        }
    }

    /**
     * Holder for the empty layout; its single text view gets a fixed message when bound.
     */
    class EmptyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvEmpty;
        private EmptyViewHolder(View itemView) {
            super(itemView);
            tvEmpty = (TextView) itemView.findViewById(R.id.tv_empty_item_home);
        }
    }
}
