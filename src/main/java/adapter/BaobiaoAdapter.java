/*
 * Adapts a list of PizhunModel.DataBean into report rows for an AdapterView. Each row shows the
 * item's name in the money field. Its icon and label are fixed by row position: 0 is completed
 * orders, 1 is order income, 2 is master commission, 3 is insurance, 4 is reward and 5 is penalty.
 * So the list's order must match that sequence. Positions 6 and up leave the icon and label as the
 * inflated or recycled view last had them.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixreren.worker.R;

import demon.PizhunModel;

import java.util.ArrayList;
import java.util.List;

public class BaobiaoAdapter extends BaseAdapter {

    /**
     * The constructor replaces this empty list with the caller's list without copying, so the
     * adapter reads whatever that list holds.
     */
    private List<PizhunModel.DataBean> list = new ArrayList<>();

    //上下文
    private Context context;

    private LayoutInflater inflater;

    public BaobiaoAdapter(Context context, List<PizhunModel.DataBean> l) {
        this.context = context;
        this.list = l;
        inflater = LayoutInflater.from(context);
    }
    /**
     * Set and read only through its accessors here. getView does not consult it.
     */
    public  boolean bool;

    public boolean isBool() {
        return bool;
    }

    public void setBool(boolean bool) {
        this.bool = bool;
    }

    @Override
    public int getCount() {
        // Calls size() on the constructor's list, so that list must not be null.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids are not stable across changes to the list.
        return position;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled convertView is reused as is, which is why the text and image below are
            // written on every call.
            convertView = inflater.inflate(R.layout.baobiao_item, null);
        }
        TextView money = (TextView) convertView.findViewById(R.id.money);
        TextView type_name = (TextView) convertView.findViewById(R.id.type_name);
        ImageView image_head = (ImageView) convertView.findViewById(R.id.image_head);
        // The item's name value is what appears as the amount, next to the fixed label chosen
        // below.
        money.setText(list.get(position).getName());
        // The meaning of a row comes only from its index. For example, the item at index 1 is
        // always labelled as order income, whatever it holds.
        if(position==0){
           //完工订单数
            image_head.setImageResource(R.mipmap.shouzhi_icon);
            type_name.setText("完工订单数");
        }
        if(position==1){
            //订单收入
            image_head.setImageResource(R.mipmap.shouzhi_icon3);
            type_name.setText("订单收入(元)");
        }
        if(position==2){
            //师傅佣金
            image_head.setImageResource(R.mipmap.shouzhi_icon2);
            type_name.setText("师傅佣金(元)");
        }
        if(position==3){
            //保险
            image_head.setImageResource(R.mipmap.shouzhi_icon4);
            type_name.setText("保险(元)");
        }
        if(position==4){
            //奖励
            image_head.setImageResource(R.mipmap.shouzhi_icon5);
            type_name.setText("奖励(元)");
        }
        if(position==5){
            //处罚
            image_head.setImageResource(R.mipmap.shouzhi_icon6);
            type_name.setText("处罚(元)");
        }
        // The same view comes back whether freshly inflated or recycled.
        return convertView;
    }
}
