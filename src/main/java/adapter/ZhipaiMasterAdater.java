/*
 * Binds the worker entries of one order to list rows, showing each worker's name, price, insurance
 * text, status and avatar, and wiring the row's buttons. Some buttons act on their own: they open
 * the insurance screen with the order id and worker id, open the schedule screen, or place a phone
 * call after a permission check. Deleting a worker or changing a price first opens a confirmation
 * dialog, and only the confirm button passes the result to the OnClickerLister. Rows are recycled
 * through a ViewHolder kept in each view's tag.
 */
package adapter;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixreren.worker.MasterPaiqiActivity;
import com.ixreren.worker.MyInsurance.ywx.AddYwxActivity;
import com.ixreren.worker.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import demon.MyOrderInsuranceModel;

import java.util.List;

import utils.DialogListUtil;
import utils.ToastUtils;

import views.HexagonImageView;

/**
 * The adapter keeps the caller's list object rather than a copy, so the host can change that list
 * and then call notifyDataSetChanged to refresh the rows.
 */
public class ZhipaiMasterAdater extends BaseAdapter {
    Context mContext;
    List<MyOrderInsuranceModel.WorkerListVoList> listMaster;
    /**
     * Every row shares this one order id, and it is passed only to the insurance screen.
     */
    String orderId;
    public ZhipaiMasterAdater(Context context,List<MyOrderInsuranceModel.WorkerListVoList> listMaster,String orderId) {
        this.mContext=context;
        this.listMaster=listMaster;
        this.orderId=orderId;
    }
    /**
     * Stays null until setClickerLister is called, and the delete and price dialogs call it
     * without a check, so the host must set it before any row can confirm.
     */
    OnClickerLister clickerLister;
    public void setClickerLister(OnClickerLister clickerLister){
        this.clickerLister=clickerLister;
    }

    @Override
    public int getCount() {
        return listMaster.size();
    }

    @Override
    public Object getItem(int i) {
        return listMaster.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the row position, so ids are not stable when entries are added or
        // removed.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A new row is inflated only when there is no recycled view; the looked-up children are
        // stored in the tag so later calls skip findViewById.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.swipemenu, null);
            viewHolder.txt_delete = (TextView) view.findViewById(R.id.text_delete);
            viewHolder.text_delete_layout=(LinearLayout) view.findViewById(R.id.text_delete_layout);
            viewHolder.item_master_name=(TextView) view.findViewById(R.id.item_master_name);

            viewHolder.beizhu=(TextView) view.findViewById(R.id.beizhu);//备注
            viewHolder.insuranceState=(TextView) view.findViewById(R.id.insuranceState);
            viewHolder.buyedInsuranceInfo=(TextView) view.findViewById(R.id.buyedInsuranceInfo);
            viewHolder.tallyAmount=(TextView) view.findViewById(R.id.tallyAmount);
            viewHolder.baozhang_layout=(RelativeLayout) view.findViewById(R.id.baozhang_layout);
            viewHolder.tel_image=(ImageView) view.findViewById(R.id.tel_image);
            viewHolder.delete_master=(ImageView) view.findViewById(R.id.delete_master);
            viewHolder.master_paiqi=(ImageView) view.findViewById(R.id.master_paiqi);
            viewHolder.telphone_image=(ImageView) view.findViewById(R.id.telphone_image);
            viewHolder.money_layout=(RelativeLayout) view.findViewById(R.id.money_layout);
            viewHolder.updateMoney=(TextView) view.findViewById(R.id.updateMoney);
            viewHolder.updateStatus=(TextView) view.findViewById(R.id.updateStatus);
            viewHolder.insuranceInfo=(TextView) view.findViewById(R.id.insuranceInfo);
            viewHolder.ploygonImage=(ImageView) view.findViewById(R.id.ploygonImage);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder)view.getTag();
        }
        // Recycled rows still hold the previous entry's text and listeners, so every field and
        // listener below is set again on each call.
        viewHolder.insuranceInfo.setText(listMaster.get(position).getInsuranceInfo());
        viewHolder.item_master_name.setText(listMaster.get(position).getWorkerName());
        viewHolder.updateMoney.setText(listMaster.get(position).getPrice());
        // Only the exact lowercase string "true" shows the delete icon, and any other value hides
        // it; the value must not be null, because equals is called on it.
        if(listMaster.get(position).getCouldRemove().equals("true")){
            viewHolder.delete_master.setVisibility(View.VISIBLE);
        }else {
            viewHolder.delete_master.setVisibility(View.GONE);
        }
        viewHolder.insuranceState.setText(listMaster.get(position).getStatusDesc());
        // Each listener captures the final position and reads the list when it is clicked, so it
        // acts on whatever entry holds that index at that moment.
        viewHolder.updateStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(mContext, AddYwxActivity.class);
                intent.putExtra("orderId",orderId);
                intent.putExtra("specWorkerId",listMaster.get(position).getWorkerId());
                mContext.startActivity(intent);
            }
        });
        viewHolder.telphone_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_CALL dials straight away without first showing the dialer, which is why
                // the CALL_PHONE permission is checked before the call.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + listMaster.get(position).getTel()));
                //检查拨打电话权限
                int hasWriteContactsPermission = ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE);
                // No runtime permission request is made here; if the permission is missing, the
                // user gets a toast asking them to grant it in system settings, and no call
                // starts.
                if (hasWriteContactsPermission != PackageManager.PERMISSION_GRANTED) {
                    ToastUtils.with(mContext).show("缺少拨打电话权限,请前往系统设置界面授权");
                    return;
                }else{
                    mContext.startActivity(intent);

                }
            }
        });

        viewHolder.delete_master.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The worker's name is built into the prompt; cancel does nothing, and sure passes
                // the worker id to the host's deleteMaster.
                DialogListUtil.getInstance(mContext).showContenMessageDialog("确定删除" + listMaster.get(position).getWorkerName() + "师傅", new DialogListUtil.OnDialogClicklister() {
                    @Override
                    public void onClickSure(String... parmar) {
                        clickerLister.deleteMaster(listMaster.get(position).getWorkerId());
                    }

                    @Override
                    public void onClickCancle(String... parmar) {
                    }
                });
            }
        });
        viewHolder.master_paiqi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, MasterPaiqiActivity.class);
                intent.putExtra("workerId", listMaster.get(position).getWorkerId());
                intent.putExtra("workName", listMaster.get(position).getWorkerName());
                intent.putExtra("levelId", listMaster.get(position).getLevelId());
                mContext.startActivity(intent);
            }
        });
        viewHolder.money_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog opens filled with the current price; on sure, parmar[0] is sent as
                // billReceiveTimes and parmar[1] as balance, following the parameter order of
                // setMasterMoney.
                DialogListUtil.getInstance(mContext).showUpdateMoneyDialog(listMaster.get(position).getPrice(), new DialogListUtil.OnDialogClicklister() {
                    @Override
                    public void onClickSure(String... parmar) {
                        clickerLister.setMasterMoney(listMaster.get(position).getWorkerId(),parmar[0],parmar[1]);
                    }

                    @Override
                    public void onClickCancle(String... parmar) {
                    }
                });
            }
        });
        //设置利用Glide显示地址图片
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.defualt_person_head)
                .error(R.drawable.defualt_person_head);
        // Rounds the image with a radius of 75 and lets Glide cache both the source and the
        // transformed image on disk.
        RequestOptions options1 = RequestOptions.bitmapTransform(new RoundedCorners(75))
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // A non-null, non-empty icon URL is loaded with the default head as placeholder and error
        // image; if the icon is missing, the default head is loaded with only the rounding
        // applied.
        if(listMaster.get(position).getIcon()!=null&&!listMaster.get(position).getIcon().equals("")){
            Glide.with(mContext).load(listMaster.get(position).getIcon()).apply(options).apply(options1).into(viewHolder.ploygonImage);
        }else{
            Glide.with(mContext).load(R.drawable.defualt_person_head).apply(options1).into(viewHolder.ploygonImage);

        }

        return view;
    }
    /**
     * Caches the child views of one inflated row so that recycled rows can be rebound without
     * looking them up again.
     */
    private class ViewHolder {
        private TextView txt_content;
        private TextView txt_delete;
        private LinearLayout text_delete_layout;
        private TextView txts;
        TextView team_type;
        TextView assignType;
        HexagonImageView imageView;
        TextView update;
        TextView item_master_name;
        TextView beizhu;
        TextView insuranceState;
        TextView buyedInsuranceInfo;
        TextView tallyAmount;
        TextView billDateNum;
        TextView billDateNotify;
        RelativeLayout baozhang_layout;
        ImageView tel_image;
        ImageView delete_master;
        ImageView master_paiqi;
        ImageView telphone_image;
        RelativeLayout money_day_layout;
        RelativeLayout money_layout;
        TextView updateMoney;
        TextView updateStatus;
        TextView insuranceInfo;
        ImageView ploygonImage;
    }

    /**
     * The host implements this to carry out the actions the adapter does not handle itself:
     * removing a worker from the order, and saving a new price with the two values entered in the
     * dialog.
     */
    public interface OnClickerLister{
        void deleteMaster(String workerId);
        void setMasterMoney(String workerId, String billReceiveTimes, String balance);

    }
}
