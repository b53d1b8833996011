/*
 * Binds a list of PrivilegeBean entries to RecyclerView rows that all use one item layout. Each
 * row shows an image, a name, an intro, a price, a sign status and an optional remaining-days
 * block. A tap on a row is forwarded to the Action callback with that row's position. The adapter
 * keeps the list reference it was given and reads it on every count and bind, so later changes to
 * that list appear once the RecyclerView rebinds.
 */
package com.ixreren.worker.privilege.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixreren.worker.R;
import com.ixreren.worker.privilege.model.PrivilegeBean;

import java.util.List;

import utils.ImgDataUtil;
import utils.Logger;

public class PrivilegeAdapter extends RecyclerView.Adapter<PrivilegeAdapter.MyViewHolder> {
    // 私有化成员变量

    private List<PrivilegeBean> list;

    private Context context;
    private String pageFlag;

    /**
     * Receives the position each row had when it was last bound.
     */
    private Action action;

    private final static int EmptyType = 0;
    private final static int NormalType = 1;

    public PrivilegeAdapter(List<PrivilegeBean> list, Context context, String pageFlag, Action action) {
        this.list = list;
        this.context = context;
        this.pageFlag = pageFlag;
        this.action = action;
    }

    public interface Action {
        void clickItem(int position);
    }

    /**
     * getItemViewType is not overridden, so viewType is always 0 and every row inflates the same
     * layout.
     */
    @Override
    public PrivilegeAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_qy_list_layout, parent, false);
        PrivilegeAdapter.MyViewHolder holder = new PrivilegeAdapter.MyViewHolder(v);

        return holder;
    }

    @Override
    public void onBindViewHolder(PrivilegeAdapter.MyViewHolder holder, final int position) {

        // This lookup only runs for positions below getItemCount(), so it never indexes a null or
        // short list.
        PrivilegeBean bean = list.get(position);
        Logger.i("position++++", position + "");


        // The days block and its separator line are shown or hidden together. Both are set on
        // every bind, because recycled holders keep the visibility from the row they showed
        // before.
        if (TextUtils.isEmpty(bean.getRemainingDays())) {
            holder.ll_days.setVisibility(View.GONE);
            holder.line.setVisibility(View.GONE);
        } else {
            holder.ll_days.setVisibility(View.VISIBLE);
            holder.line.setVisibility(View.VISIBLE);
            holder.tv_days.setText(bean.getRemainingDays());
        }

        // Each of the following fields is written when it is non-empty and cleared otherwise.
        if (!TextUtils.isEmpty(bean.getPicUrl())) {
            ImgDataUtil.loadImage(context, bean.getPicUrl(), holder.iv_qy);
        } else {
            // Clears the image left over from a recycled row when this bean has no picture URL.
            holder.iv_qy.setImageDrawable(null);
        }

        if (!TextUtils.isEmpty(bean.getTitle())) {
            holder.tv_qy_name.setText(bean.getTitle());
        } else {
            holder.tv_qy_name.setText("");
        }

        if (!TextUtils.isEmpty(bean.getIntro())) {
            holder.tv_qy_meg.setText(bean.getIntro());
        } else {
            holder.tv_qy_meg.setText("");
        }

        if (!TextUtils.isEmpty(bean.getAmount())) {
            // Prefixes the yuan sign; for example, an amount of "99" is shown as "¥99".
            holder.tv_amount.setText("¥" + bean.getAmount());
        } else {
            holder.tv_amount.setText("");
        }
        if (!TextUtils.isEmpty(bean.getSignStatus())) {
            holder.tv_sign_status.setText(bean.getSignStatus());
        } else {
            holder.tv_sign_status.setText("");
        }
        // The listener captures the position passed to this bind and hands it to action.clickItem.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                action.clickItem(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never called for it.
        return list == null ? 0 : list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView iv_qy;
        private TextView tv_qy_name;
        private TextView tv_qy_meg;
        private TextView tv_amount;

        private LinearLayout ll_days;
        private View line;
        private TextView tv_days;

        private TextView tv_sign_status;

        /**
         * Looks up every child view once per holder, so binding only sets values. The image view
         * comes from R.id.iv_pic.
         */
        private MyViewHolder(View itemView) {
            super(itemView);

            iv_qy = (ImageView) itemView.findViewById(R.id.iv_pic);
            tv_qy_name = (TextView) itemView.findViewById(R.id.tv_qy_name);
            tv_qy_meg = (TextView) itemView.findViewById(R.id.tv_qy_meg);
            tv_amount = (TextView) itemView.findViewById(R.id.tv_amount);
            ll_days = (LinearLayout) itemView.findViewById(R.id.ll_days);
            line = itemView.findViewById(R.id.line);
            tv_days = (TextView) itemView.findViewById(R.id.tv_days);
            tv_sign_status = (TextView) itemView.findViewById(R.id.tv_sign_status);

        }


    }
}
