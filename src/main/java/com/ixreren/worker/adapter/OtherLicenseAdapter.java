/*
 * Lists extra license entries, each with a name, a date range and one picture, in one of two modes
 * chosen by isModify. With "0" the row is read-only, and a tap on the picture opens its origin
 * image. With any other value the fields are editable, and each edit, picture tap, picture removal
 * or row deletion is passed to the DateChangeListener with the row position, so the listener makes
 * the list changes. While the user types, the date field reformats digits into groups such as
 * 2020-01-01~2020-12-31.
 */
package com.ixreren.worker.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.ixreren.worker.R;

import demon.OtherCompanyLicenseModel;

import java.util.List;

import utils.ImgDataUtil;
import utils.Logger;

public class OtherLicenseAdapter extends RecyclerView.Adapter<OtherLicenseAdapter.MyViewHolder> {

    private List<OtherCompanyLicenseModel> list;
    private Context context;
    private boolean isUpdate;
    private DateChangeListener textChangeListener;
    private String isModify;//0不可修改 1可修改

    /**
     * isModify must not be null, since each bind calls equals on it.
     */
    public OtherLicenseAdapter(List<OtherCompanyLicenseModel> list, Context context, boolean isUpdate, DateChangeListener textChangeListener, String isModify) {
        this.list = list;
        this.context = context;
        this.isUpdate = isUpdate;
        this.textChangeListener = textChangeListener;
        this.isModify = isModify;
    }

    @Override
    public OtherLicenseAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_other_license_layout, parent, false);
        OtherLicenseAdapter.MyViewHolder holder = new OtherLicenseAdapter.MyViewHolder(view);
        // Holders are not recycled, so each row view keeps the TextWatchers added in
        // onBindViewHolder and the position they captured for its own row, and no other row's
        // watchers fire on it.
        holder.setIsRecyclable(false);
        return holder;
    }

    @Override
    public void onBindViewHolder(final OtherLicenseAdapter.MyViewHolder holder, final int position) {

        // In read-only mode the inputs are disabled and the delete and remove icons are hidden; no
        // watchers are attached, so nothing is reported to the listener.
        if (isModify.equals("0")) {
            holder.et_name.setEnabled(false);
            holder.et_date.setEnabled(false);
            holder.iv_delete.setVisibility(View.GONE);
            holder.iv_close.setVisibility(View.GONE);

            // An empty name or date leaves the field as inflated instead of setting text.
            if (!TextUtils.isEmpty(list.get(position).getAuthenticationName()))
                holder.et_name.setText(list.get(position).getAuthenticationName());
            if (!TextUtils.isEmpty(list.get(position).getAuthenticationTime()))
                holder.et_date.setText(list.get(position).getAuthenticationTime());

            if (list.get(position).getImageVo() != null) {
                if (!TextUtils.isEmpty(list.get(position).getImageVo().getSmallImgUrl())) {
                    ImgDataUtil.loadNoPicImage(context, list.get(position).getImageVo().getSmallImgUrl(), holder.iv);
                    // The full-size viewer is wired only when an origin URL exists; otherwise the
                    // thumbnail has no tap action.
                    if (!TextUtils.isEmpty(list.get(position).getImageVo().getOriginImgUrl()))
                        holder.iv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ImgDataUtil.clickSingleImage(context, list.get(position).getImageVo().getOriginImgUrl());
                            }
                        });
                }
            }
        } else {
            holder.et_name.setEnabled(true);
            holder.et_date.setEnabled(true);
            holder.iv_delete.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(list.get(position).getAuthenticationName()))
                holder.et_name.setText(list.get(position).getAuthenticationName());
            if (!TextUtils.isEmpty(list.get(position).getAuthenticationTime()))
                holder.et_date.setText(list.get(position).getAuthenticationTime());

            // The remove icon shows only when a picture is present, otherwise an upload
            // placeholder is shown; either way a tap on the picture asks the listener to add one.
            if (list.get(position).getImageVo() != null
                    && !TextUtils.isEmpty(list.get(position).getImageVo().getSmallImgUrl())) {
                ImgDataUtil.loadRoundBandImage(context, list.get(position).getImageVo().getSmallImgUrl(), 4.0F, holder.iv);
                holder.iv_close.setVisibility(View.VISIBLE);
            } else {
                holder.iv_close.setVisibility(View.GONE);
                holder.iv.setImageResource(R.mipmap.icon_upload_02);
            }
            holder.iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    textChangeListener.addPic(position);
                }
            });
            holder.iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    textChangeListener.delPic(position);
                }
            });

            holder.iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    textChangeListener.delLicense(position);
                }
            });
            // Formatter state lives in this watcher: beforeTextChanged counts separators in the
            // old text, onTextChanged copies the new text into buffer and decides whether to
            // reformat, and afterTextChanged rebuilds the text.
            holder.et_date.addTextChangedListener(new TextWatcher() {
                int beforeTextLength = 0;
                int onTextLength = 0;
                private char[] tempChar;
                boolean isChanged = false;
                int location = 0;
                private StringBuffer buffer = new StringBuffer();
                int konggeNumberB = 0;

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {

                    // Records the old length and the count of '-' and '~' in the old text, so
                    // afterTextChanged can tell how many separators it added.
                    beforeTextLength = s.length();
                    if (buffer.length() > 0) {
                        buffer.delete(0, buffer.length());
                    }
                    konggeNumberB = 0;
                    for (int i = 0; i < s.length(); i++) {
                        if (s.charAt(i) == '-' || s.charAt(i) == '~') {
                            konggeNumberB++;
                        }
                    }
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before,
                                          int count) {
                    onTextLength = s.length();
                    Logger.i("buffer",s.toString());
                    buffer.append(s.toString());
                    // There is no reformat when the length did not change, the text is under four
                    // characters, or isChanged is already set. The last case is the nested call
                    // caused by setText in afterTextChanged; clearing the flag here ends that
                    // recursion.
                    if (onTextLength == beforeTextLength || onTextLength < 4
                            || isChanged) {
                        isChanged = false;
                        return;
                    }
                    isChanged = true;
                }

                @Override
                public void afterTextChanged(Editable s) {
                    Logger.i("edit+++",s.toString());
                    if (isChanged) {
                        // The cursor position is read before rewriting so it can be pushed past
                        // new separators.
                        location = holder.et_date.getSelectionEnd();
                        int index = 0;
                        // Strips every separator so they can be reinserted at fixed places.
                        while (index < buffer.length()) {
                            if (buffer.charAt(index) == '-' || buffer.charAt(index) == '~') {
                                buffer.deleteCharAt(index);
                            } else {
                                index++;
                            }
                        }

                        index = 0;
                        int konggeNumberC = 0;
                        // Inserts '~' at index 10 and '-' at 4, 7, 15 and 18 as the buffer grows.
                        // Example: 2020010120201231 becomes 2020-01-01~2020-12-31, while 202001
                        // becomes 2020-01.
                        while (index < buffer.length()) {
                            if (index == 4 || index == 7 || index == 15 || index == 18||index==10) {
                                if (index == 10) {
                                    buffer.insert(index, '~');
                                } else {
                                    buffer.insert(index, '-');
                                }
                                konggeNumberC++;
                            }
                            index++;
                        }

                        // The cursor moves right by the net number of added separators. Example:
                        // typing a fifth digit after 2020 turns 20201 into 2020-1 and moves the
                        // cursor from 5 to 6. It is then clamped to the text bounds.
                        if (konggeNumberC > konggeNumberB) {
                            location += (konggeNumberC - konggeNumberB);
                        }

                        tempChar = new char[buffer.length()];
                        buffer.getChars(0, buffer.length(), tempChar, 0);
                        String str = buffer.toString();
                        if (location > str.length()) {
                            location = str.length();
                        } else if (location < 0) {
                            location = 0;
                        }

                        // setText re-enters this watcher; the nested pass skips reformatting
                        // because isChanged is set, and it also reaches the listener call below.
                        holder.et_date.setText(str);
                        Editable etable = holder.et_date.getText();
                        Selection.setSelection(etable, location);
                        isChanged = false;
                    }
                    // Reports the field's current text whether or not this edit was reformatted.
                    textChangeListener.etDateInputListener(position, holder.et_date.getText().toString());
                }
            });
            // Each name edit is reported with the row position; the adapter itself does not write
            // it into the model.
            holder.et_name.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    textChangeListener.etNameInputListener(position, s.toString());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }


    /**
     * Each callback identifies the row by the adapter position captured at bind time; changing the
     * list is the listener's job.
     */
    public interface DateChangeListener {
        void addPic(int position);
        void delPic(int position);
        void delLicense(int position);
        void etDateInputListener(int position, String text);
        void etNameInputListener(int position, String text);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private EditText et_name, et_date;
        private ImageView iv_delete, iv, iv_close;

        private MyViewHolder(View itemView) {
            super(itemView);
            et_name = (EditText) itemView.findViewById(R.id.et_name);
            et_date = (EditText) itemView.findViewById(R.id.et_date);
            iv_delete = (ImageView) itemView.findViewById(R.id.iv_delete);
            iv = (ImageView) itemView.findViewById(R.id.iv);
            iv_close = (ImageView) itemView.findViewById(R.id.iv_close);
        }
    }
}
