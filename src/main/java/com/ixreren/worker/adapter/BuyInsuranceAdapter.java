/*
 * Binds a list of insured-person entries to editable rows, each showing name, ID card number,
 * start date, protection type and an optional price notice. The adapter never changes the list
 * itself. Every tap and text edit is passed, with its row position, to a ClickListener supplied by
 * the host, which updates the data and refreshes as needed. Rows are inflated from one layout, and
 * each view holder is marked non-recyclable.
 */
package com.ixreren.worker.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ixreren.worker.R;

import demon.BuyInsuranceNewDataVo;

import java.util.List;

public class BuyInsuranceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    /**
     * Shared with the caller by reference; getItemCount treats a null list as empty.
     */
    private List<BuyInsuranceNewDataVo> list;
    private Context context;
    private ClickListener clickListener;

    public BuyInsuranceAdapter(List<BuyInsuranceNewDataVo> list,Context context, ClickListener clickListener) {
        this.list = list;
        this.context = context;
        this.clickListener = clickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_insurance,parent,false);
        RecyclerView.ViewHolder viewHolder = new MyViewHolder(view);
        // Non-recyclable holders are not returned to the pool for reuse at other positions. This
        // matters because binding adds text watchers without removing them, and each listener
        // captures the position it was bound for.
        viewHolder.setIsRecyclable(false);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            // Each text field is set explicitly, and to an empty string when the value is null or
            // empty, so a field never shows text left over from other content.
            if (!TextUtils.isEmpty(list.get(position).getRecognizee_name())) {
                ((MyViewHolder) holder).et_name.setText(list.get(position).getRecognizee_name());
            } else {
                ((MyViewHolder) holder).et_name.setText("");
            }
            if (!TextUtils.isEmpty(list.get(position).getRecognizee_idcard())) {
                ((MyViewHolder) holder).et_idCard.setText(list.get(position).getRecognizee_idcard());
            } else {
                ((MyViewHolder) holder).et_idCard.setText("");
            }
            if (!TextUtils.isEmpty(list.get(position).getBegin_time())) {
                ((MyViewHolder) holder).tv_date.setText(list.get(position).getBegin_time());
            } else {
                ((MyViewHolder) holder).tv_date.setText("");
            }

            // Type code 1 shows low-altitude cover and 2 shows high-altitude cover. An empty type
            // clears the text, while any other non-empty code leaves the view's text as it was.
            if (!TextUtils.isEmpty(list.get(position).getType())) {
                if ("1".equals(list.get(position).getType())){
                    ((MyViewHolder) holder).tv_type.setText("低空保障"); //1-低空，2-高空
                } else if ("2".equals(list.get(position).getType())){
                    ((MyViewHolder) holder).tv_type.setText("高空保障"); //1-低空，2-高空
                }
            } else {
                ((MyViewHolder) holder).tv_type.setText("");
            }

            // The price notice appears only when isGive is "0" and the type is 1 or 2, using
            // lowNotice for 1 and highNotice for 2. For example, isGive "0" with type "2" shows
            // the high notice, while isGive "1" hides the notice whatever the type.
            if ("0".equals(list.get(position).getIsGive()) ) {
                if ("1".equals(list.get(position).getType())) {
                    ((MyViewHolder) holder).tv_price_notice.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(list.get(position).getLowNotice())){
                        ((MyViewHolder) holder).tv_price_notice.setText(list.get(position).getLowNotice());
                    } else {
                        ((MyViewHolder) holder).tv_price_notice.setText("");
                    }
                } else if ("2".equals(list.get(position).getType())) {
                    ((MyViewHolder) holder).tv_price_notice.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(list.get(position).getHighNotice())){
                        ((MyViewHolder) holder).tv_price_notice.setText(list.get(position).getHighNotice());
                    } else {
                        ((MyViewHolder) holder).tv_price_notice.setText("");
                    }
                } else {
                    ((MyViewHolder) holder).tv_price_notice.setVisibility(View.GONE);
                }
            } else {
                ((MyViewHolder) holder).tv_price_notice.setVisibility(View.GONE);
            }
            ((MyViewHolder) holder).tv_type.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Type selection is forwarded only for entries whose isGive is "0"; for any
                    // other value the tap does nothing.
                    if ("0".equals(list.get(position).getIsGive())) {
                        clickListener.selectType(position);
                    }
                }
            });

            ((MyViewHolder) holder).tv_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is the value captured when the row was bound; it is not looked up
                    // again at click time.
                    clickListener.delete(position);
                }
            });
            ((MyViewHolder) holder).tv_date.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickListener.selectDate(position);
                }
            });
            ((MyViewHolder) holder).tv_input_history.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickListener.inputHistoryPersionel(position);
                }
            });
            ((MyViewHolder) holder).et_name.addTextChangedListener(new MyTextWatchListener() {
                @Override
                public void afterTextChanged(Editable editable) {
                    // Watchers are attached after the fields were filled above, so the setText
                    // calls of this bind do not reach etAfterTextChanged. Later edits report the
                    // full text, with code 0 for the name field and 1 for the ID card field below.
                    clickListener.etAfterTextChanged(position,editable.toString(),0);
                }
            });
            ((MyViewHolder) holder).et_idCard.addTextChangedListener(new MyTextWatchListener() {
                @Override
                public void afterTextChanged(Editable editable) {
                    clickListener.etAfterTextChanged(position,editable.toString(),1);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Gives empty bodies to the two other TextWatcher callbacks and leaves afterTextChanged
     * abstract, so each binding supplies only the after-change handler.
     */
    public abstract class MyTextWatchListener implements TextWatcher {

        public MyTextWatchListener() {
            super();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }
    }

    /**
     * Looks up the row's seven views once, when the holder is created, so binding only has to set
     * their content and listeners.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private EditText et_name, et_idCard;
        private TextView tv_date, tv_type, tv_del, tv_input_history, tv_price_notice;

        private MyViewHolder(View itemView) {
            super(itemView);
            et_name = (EditText) itemView.findViewById(R.id.et_insurance_personnel_name);
            et_idCard = (EditText) itemView.findViewById(R.id.et_insurance_personnel_card_num);
            tv_date = (TextView) itemView.findViewById(R.id.tv_insurance_personnel_date);
            tv_type = (TextView) itemView.findViewById(R.id.et_insurance_personnel_type);
            tv_del = (TextView) itemView.findViewById(R.id.tv_delete);
            tv_input_history = (TextView) itemView.findViewById(R.id.tv_insert_history_personnel);
            tv_price_notice = (TextView) itemView.findViewById(R.id.tv_insurance_price_notice);
        }
    }

    /**
     * Callbacks to the host for row events, each receiving the bound row position.
     * etAfterTextChanged also receives the new text and a field code of 0 for name or 1 for ID
     * card.
     */
    public interface ClickListener {
        void selectType(int position);
        void delete(int position);
        void selectDate(int position);
        void inputHistoryPersionel(int position);
        void etAfterTextChanged(int position, String content, int type);
    }
}
