/*
 * Builds the app's rounded white confirmation dialogs on the activity passed in at construction.
 * Each show method inflates its own layout, fills the title, body and button texts, shows the
 * dialog and then wires the buttons to an ActionListener, whose cancel, ensure and resaon methods
 * carry the user's choice back. The date dialog also lists reason options in a GridAdapter that
 * sets the select flags on the caller's list; its confirm button then reads that same list and the
 * free-text box to build the reason it reports. Several dialogs parse HTML bodies whose img
 * sources are drawable resource ids.
 */
package com.ixreren.worker;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.utils.CornerUtils;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import demon.CheckDateModel;

import java.util.List;

import utils.MyActivityManager;
import utils.ToastUtils;

/**
 * 预约弹框工具类
 **/

public class AppointMentDialogUtils {
    /**
     * Context for every builder and inflater. The HTML-text, insurance and green-button methods do
     * nothing when it is null; the other methods use it directly.
     */
    private Activity activity;

    public AppointMentDialogUtils(Activity activity) {
        this.activity = activity;
    }


    /**
     * Shows two appointment times and a grid of reason options, and reports the chosen reason
     * through actionListener.resaon(code, text). The content argument is not used. csReasonList is
     * shared with the grid adapter, which sets the select flags that the confirm button later
     * reads, so the caller's list objects are changed in place.
     */
    public void showDateNoticeDialog(String title, String content, String ensure, String cancle, String date1, String date2, final List<CheckDateModel.Data.CsReasonBean> csReasonList, final ActionListener actionListener) {
        AlertDialog.Builder builer = new AlertDialog.Builder(activity);
        builer.setCancelable(false);

        final View view = LayoutInflater.from(activity).inflate(R.layout.layout_appoint_ment_date_dialog, null);
        // White background with corners of 5 dp, converted to pixels for the screen density; every
        // dialog here uses the same background.
        view.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), DensityUtil.dp2px(5.0F)));
        builer.setView(view);
        TextView tv_Title = view.findViewById(R.id.tv_title);
        tv_Title.setText(title);
        TextView tv_date1 = view.findViewById(R.id.tv_date1);
        TextView tv_date2 = view.findViewById(R.id.tv_date2);
        tv_date1.setText("客户要求上门时间:" + date1);
        tv_date2.setText("师傅预约上门时间:" + date2);
        TextView tv_Reason = view.findViewById(R.id.tv_reason);
        final EditText et_qita = view.findViewById(R.id.et_qita);
        GridView gridView = view.findViewById(R.id.gridView);
        // The adapter gets the free-text box so that picking the option with code 99 can show it.
        GridAdapter adapter = new GridAdapter(csReasonList, et_qita);
        gridView.setAdapter(adapter);


        // Hidden until an option with code 99 is tapped in the grid.
        et_qita.setVisibility(View.GONE);

        final TextView tv_Certain = view.findViewById(R.id.tv_cer);
        final TextView tv_Cancel = view.findViewById(R.id.tv_cancel);
        tv_Certain.setText(ensure);
        tv_Cancel.setText(cancle);

        final AlertDialog dialog = builer.create();
        // Dialog.setCanceledOnTouchOutside(true) also makes the dialog cancelable again, so a
        // touch outside closes this one without any listener call, just like the cancel button.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        // Cancel only closes the dialog; no listener method runs.
        tv_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tv_Certain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String zhiZe = "";
                String dutyId = "";
                // Only the first selected option counts, because of the break. With code 99 the
                // typed text becomes the reason; any other code uses the option's name. Example: a
                // selected option with code 99 and an empty box leaves zhiZe empty, so the toast
                // shows and the dialog stays open. A selected option with code 3 and name X yields
                // resaon("3", "X").
                for (int i = 0; i < csReasonList.size(); i++) {
                    if (csReasonList.get(i).isSelect()) {

                        if (csReasonList.get(i).getCode().equals("99")) {
                            if (!TextUtils.isEmpty(et_qita.getText().toString())) {
                                zhiZe = et_qita.getText().toString();
                                dutyId = csReasonList.get(i).getCode();
                            }
                        } else {
                            zhiZe = csReasonList.get(i).getName();
                            dutyId = csReasonList.get(i).getCode();
                        }
                        break;
                    }
                }

                // Empty means either no option is selected, or the code 99 option is selected with
                // no text typed.
                if (TextUtils.isEmpty(zhiZe)) {
                    ToastUtils.with(activity).show("尚未选择/填写撤销原因");
                } else {
                    dialog.dismiss();
                    actionListener.resaon(dutyId, zhiZe);
                }

            }
        });

    }

    /**
     * Plain-text dialog with an optional body and an optional cancel button; it always returns
     * null. Neither back nor a touch outside closes it, so one of the buttons must be used.
     */
    public AppointMentDialogUtils showNormalNoticeDialog(String title, String content, String ensure, String cancle, String date, final ActionListener actionListener) {
        AlertDialog.Builder builer = new AlertDialog.Builder(activity);
        builer.setCancelable(false);

        final View view = LayoutInflater.from(activity).inflate(R.layout.layout_appoint_ment_normal_dialog, null);
        view.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), DensityUtil.dp2px(5.0F)));
        builer.setView(view);
        TextView tv_Certain = view.findViewById(R.id.tv_cer);
        TextView tv_Title = view.findViewById(R.id.tv_dialog);
        TextView tv_Cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_content = view.findViewById(R.id.tv_tishi);

        tv_Title.setText(title);
        // An empty content leaves the body text as inflated.
        if (!TextUtils.isEmpty(content)) {
            tv_content.setText(content);
        }
        // With no cancel text, the dialog shows only the confirm button.
        if (!TextUtils.isEmpty(cancle)) {
            tv_Cancel.setText(cancle);
        } else {
            tv_Cancel.setVisibility(View.GONE);
        }
        tv_Certain.setText(ensure);

        final AlertDialog dialog = builer.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        // Each button dismisses the dialog before calling cancel or ensure.
        tv_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                actionListener.cancel();
            }
        });

        tv_Certain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                actionListener.ensure();
            }
        });
        return null;
    }

    /**
     * Works like the plain dialog, but the body is parsed as HTML. Nothing happens when activity
     * is null, and the result is always null.
     */
    public AppointMentDialogUtils showHtmlTextNoticeDialog(String title, String content, String ensure, String cancle, final ActionListener actionListener) {
        if (activity != null) {
            AlertDialog.Builder builer = new AlertDialog.Builder(activity);
            builer.setCancelable(false);

            final View view = LayoutInflater.from(activity).inflate(R.layout.layout_html_text_dialog, null);
            view.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), DensityUtil.dp2px(5.0F)));
            builer.setView(view);
            TextView tv_Certain = view.findViewById(R.id.tv_cer);
            TextView tv_Title = view.findViewById(R.id.tv_dialog);
            TextView tv_Cancel = view.findViewById(R.id.tv_cancel);
            final TextView tv_content = view.findViewById(R.id.tv_tishi);

            tv_Title.setText(title);
            if (!TextUtils.isEmpty(content)) {
                String html = content;
                // Each img tag's src must be a decimal drawable resource id; a non-numeric src
                // makes Integer.parseInt throw. The image is sized to the body's line height, plus
                // 5 pixels in width: a 40 px line gives a 45 by 40 box.
                Html.ImageGetter imgGetter = new Html.ImageGetter() {
                    @Override
                    public Drawable getDrawable(String source) {
                        Drawable drawable = activity.getResources().getDrawable(Integer.parseInt(source));
                        drawable.setBounds(0, 0, tv_content.getLineHeight() + 5, tv_content.getLineHeight());
                        return drawable;
                    }
                };
                // No tag handler is passed, so Html handles only the tags it knows itself.
                CharSequence charSequence = Html.fromHtml(html, imgGetter, null);
                tv_content.setText(charSequence);
            }
            if (!TextUtils.isEmpty(cancle)) {
                tv_Cancel.setText(cancle);
            } else {
                tv_Cancel.setVisibility(View.GONE);
            }
            tv_Certain.setText(ensure);

            final AlertDialog dialog = builer.create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();

            tv_Certain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionListener.resaon("", "");
                }
            });

            tv_Cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    actionListener.cancel();
                }
            });

            // The confirm button dismisses the dialog and then calls ensure.
            tv_Certain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    actionListener.ensure();
                }
            });
        }
        return null;
    }

    /**
     * Shows only when the held activity has the same local class name as the activity
     * MyActivityManager reports as current. Otherwise nothing is shown and no listener method
     * runs. The body text is set plainly, not as HTML, and the result is always null.
     */
    public AppointMentDialogUtils showInsuranceTextNoticeDialog(String title, String content, String ensure, String cancle, final ActionListener actionListener) {
        if (activity != null &&
                activity.getLocalClassName().equals(MyActivityManager.getInstance().getCurrentActivity().getLocalClassName())) {
            AlertDialog.Builder builer = new AlertDialog.Builder(activity);
            builer.setCancelable(false);

            final View view = LayoutInflater.from(activity).inflate(R.layout.layout_html_text_green_button_dialog, null);
            view.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), DensityUtil.dp2px(5.0F)));
            builer.setView(view);
            TextView tv_Certain = view.findViewById(R.id.tv_cer);
            TextView tv_Title = view.findViewById(R.id.tv_dialog);
            TextView tv_Cancel = view.findViewById(R.id.tv_cancel);
            TextView tv_protocol = view.findViewById(R.id.tv_protocol);
            // In this dialog the notice line stays hidden.
            tv_protocol.setVisibility(View.GONE);

            // The font tag colors only the bracketed title inside the sentence.
            tv_protocol.setText(Html.fromHtml("请您仔细阅读并查看 <font color=\"#37B8FC\">《施工免责告知书》</font>。"));
            TextView tv_content = view.findViewById(R.id.tv_tishi);

            tv_Title.setText(title);
            if (!TextUtils.isEmpty(content)) {
                tv_content.setText(content);
            }
            if (!TextUtils.isEmpty(cancle)) {
                tv_Cancel.setText(cancle);
            } else {
                tv_Cancel.setVisibility(View.GONE);
            }
            tv_Certain.setText(ensure);

            final AlertDialog dialog = builer.create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();

            // Tapping the notice reports resaon with two empty strings and leaves the dialog open.
            tv_protocol.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionListener.resaon("", "");
                }
            });

            tv_Cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    actionListener.cancel();
                }
            });

            tv_Certain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    actionListener.ensure();
                }
            });
        }

        return null;
    }

    /**
     * Uses the same layout and current-activity check as the insurance dialog, but the body is
     * parsed as HTML, and the protocol flag decides whether the notice line is shown. The result
     * is always null.
     */
    public AppointMentDialogUtils showHtmlTextNoticeGreenButtonDialog(String title, String content, boolean protocol, String ensure, String cancle, final ActionListener actionListener) {
        if (activity != null &&
                activity.getLocalClassName().equals(MyActivityManager.getInstance().getCurrentActivity().getLocalClassName())) {
            AlertDialog.Builder builer = new AlertDialog.Builder(activity);
            builer.setCancelable(false);

            final View view = LayoutInflater.from(activity).inflate(R.layout.layout_html_text_green_button_dialog, null);
            view.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), DensityUtil.dp2px(5.0F)));
            builer.setView(view);
            TextView tv_Certain = view.findViewById(R.id.tv_cer);
            TextView tv_Title = view.findViewById(R.id.tv_dialog);
            TextView tv_Cancel = view.findViewById(R.id.tv_cancel);
            TextView tv_protocol = view.findViewById(R.id.tv_protocol);

            tv_protocol.setText(Html.fromHtml("请您仔细阅读并查看 <font color=\"#37B8FC\">《施工免责告知书》</font>。"));
            if (protocol) {
                tv_protocol.setVisibility(View.VISIBLE);
            } else {
                tv_protocol.setVisibility(View.GONE);
            }


            // Declared final because the image getter below reads its line height when the HTML is
            // parsed.
            final TextView tv_content = view.findViewById(R.id.tv_tishi);

            tv_Title.setText(title);
            if (!TextUtils.isEmpty(content)) {
                String html = content;
                Html.ImageGetter imgGetter = new Html.ImageGetter() {
                    @Override
                    public Drawable getDrawable(String source) {
                        Drawable drawable = activity.getResources().getDrawable(Integer.parseInt(source));
                        drawable.setBounds(0, 0, tv_content.getLineHeight() + 5, tv_content.getLineHeight());
                        return drawable;
                    }
                };
                CharSequence charSequence = Html.fromHtml(html, imgGetter, null);
                tv_content.setText(charSequence);
            }
            if (!TextUtils.isEmpty(cancle)) {
                tv_Cancel.setText(cancle);
            } else {
                tv_Cancel.setVisibility(View.GONE);
            }
            tv_Certain.setText(ensure);

            final AlertDialog dialog = builer.create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();

            // A tap on the visible notice calls resaon("", "") without closing the dialog.
            tv_protocol.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionListener.resaon("", "");
                }
            });

            tv_Cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    actionListener.cancel();
                }
            });

            tv_Certain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    actionListener.ensure();
                }
            });
        }
        return null;
    }

    /**
     * HTML dialog with images, on its own layout and without the null-activity check. Unlike the
     * other dialogs, cancel just closes it with no listener call, and confirm calls ensure before
     * dismissing. The result is always null.
     */
    public AppointMentDialogUtils showHtmlPicTextNoticeDialog(String title, String content, String ensure, String cancle, final ActionListener actionListener) {
        AlertDialog.Builder builer = new AlertDialog.Builder(activity);
        builer.setCancelable(false);

        final View view = LayoutInflater.from(activity).inflate(R.layout.layout_html_pic_text_dialog, null);
        view.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), DensityUtil.dp2px(5.0F)));
        builer.setView(view);
        TextView tv_Certain = view.findViewById(R.id.tv_cer);
        TextView tv_Title = view.findViewById(R.id.tv_dialog);
        TextView tv_Cancel = view.findViewById(R.id.tv_cancel);
        final TextView tv_content = view.findViewById(R.id.tv_tishi);

        tv_Title.setText(title);
        if (!TextUtils.isEmpty(content)) {
            String html = content;
            Html.ImageGetter imgGetter = new Html.ImageGetter() {
                @Override
                public Drawable getDrawable(String source) {
                    Drawable drawable = activity.getResources().getDrawable(Integer.parseInt(source));
                    drawable.setBounds(0, 0, tv_content.getLineHeight() + 5, tv_content.getLineHeight());
                    return drawable;
                }
            };
            CharSequence charSequence = Html.fromHtml(html, imgGetter, null);
            tv_content.setText(charSequence);
        }
        if (!TextUtils.isEmpty(cancle)) {
            tv_Cancel.setText(cancle);
        } else {
            tv_Cancel.setVisibility(View.GONE);
        }
        tv_Certain.setText(ensure);

        final AlertDialog dialog = builer.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        tv_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tv_Certain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionListener.ensure();
                dialog.dismiss();
            }
        });
        return null;
    }

    /**
     * Callback for the dialogs' buttons. cancel and ensure carry no data. resaon gets a code and a
     * text, which the date dialog fills from the chosen option and the HTML dialogs leave empty.
     */
    public interface ActionListener {
        void cancel();

        void ensure();

        void resaon(String code, String reson);
    }


    /**
     * Grid adapter over the caller's reason list. After any tap, exactly one option's select flag
     * is true, and the free-text box is visible only if that option has code 99.
     */
    class GridAdapter extends BaseAdapter {
        private List<CheckDateModel.Data.CsReasonBean> list;
        private EditText et_QiTa;

        public GridAdapter(List<CheckDateModel.Data.CsReasonBean> list, EditText et_QiTa) {
            this.list = list;
            this.et_QiTa = et_QiTa;
        }

        @Override
        public int getCount() {
            // A null list shows an empty grid.
            return list == null ? 0 : list.size();
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            if (view == null) {
                // Reused cells keep their views; the text, click handler and icon below are set
                // again for the current position on every call.
                view = LayoutInflater.from(activity).inflate(R.layout.item_connected_service, null);
            }
            TextView tv_Service = view.findViewById(R.id.tv_content);
            ImageView iv = view.findViewById(R.id.iv);
            LinearLayout lay_Top = view.findViewById(R.id.lay_top);


            tv_Service.setText(list.get(position).getName());
            // A tap selects this row and clears every other. For example, tapping position 2 of 4
            // leaves only item 2 selected. notifyDataSetChanged then redraws all the icons from
            // the flags.
            lay_Top.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for (int i = 0; i < list.size(); i++) {
                        if (i == position) {
                            list.get(i).setSelect(true);
                            if (list.get(i).getCode().equals("99")){
                                et_QiTa.setVisibility(View.VISIBLE);
                            }else {
                                et_QiTa.setVisibility(View.GONE);
                            }
                        } else {
                            list.get(i).setSelect(false);
                        }
                    }
                    notifyDataSetChanged();
                }
            });

            // The icon follows the select flag: ok_lan when selected, ok_gray otherwise.
            if (list.get(position).isSelect()) {
                iv.setImageResource(R.drawable.ok_lan);
            } else {
                iv.setImageResource(R.drawable.ok_gray);
            }
            return view;
        }
    }
}
