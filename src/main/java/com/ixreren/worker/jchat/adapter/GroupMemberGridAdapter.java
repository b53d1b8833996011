/*
 * Binds a list of group chat members to grid cells, each showing the member's avatar, name and a
 * role badge. getView recycles cell views through a cached ItemViewTag holder. It reads the stored
 * "isExternalWorker" preference to decide the call icon and the badge colour for each role.
 * Tapping the avatar opens the dialer with the member's phone number, and tapping the join button
 * forwards the position to the optional onClickListener. editOrderTelx posts caller, callee and
 * order data to the server and dials the number it returns.
 */
package com.ixreren.worker.jchat.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixreren.worker.BaseActivity;
import com.ixreren.worker.R;
import com.ixreren.worker.jchat.model.ChatDetailBean.DataBean.MemsBean;
import com.ixreren.worker.jchat.utils.ToastUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.OrderTelxBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;

import utils.PreferencesUtils;
import utils.RequesterUtil;

public class GroupMemberGridAdapter extends BaseAdapter {

	private static final String TAG = "GroupMemberGridAdapter";
	private static final int MAX_GRID_ITEM = 40;

	private Context mContext;
	private LayoutInflater mInflater;
	private int mRestNum;

	private List<MemsBean> mMemberList = new ArrayList<MemsBean>();
	private boolean mIsGroup;
	private boolean mIsCreator = false;
	/**
	 * Defaults to "0" and is overwritten in getView whenever the preference holds a non-empty
	 * value, so the last non-empty value read stays in effect.
	 */
	private String isExternalWorker = "0";
	/**
	 * Records the list size when the adapter is built and is not updated later.
	 */
	private int mCurrentNum;
	private String mTargetId;
	private String mTargetAppKey;
	private boolean mListType = true;
	private int mAvatarSize;
	private String orderId;
	/**
	 * Picks the action shown in each cell: 2 shows the join button, and any other value shows the
	 * call icon.
	 */
	private int tag;
	private int[] mRestArray = new int[]{3, 2, 1, 0, 4};
	private onClickListener mItemClickListener;

	public GroupMemberGridAdapter(Context context, List<MemsBean> memberList, boolean isCreator, int size, String orderId, int tag) {
		this.mContext = context;
		this.mInflater = LayoutInflater.from(context);
		this.mIsGroup = true;
		// The caller's list is kept by reference, so getCount follows later changes to it, but
		// callers must run notifyDataSetChanged to redraw.
		this.mMemberList = memberList;
		this.mCurrentNum = mMemberList.size();
		this.mIsCreator = isCreator;
		this.mAvatarSize = size;
		this.orderId=orderId;
		this.tag = tag;
	}

	public GroupMemberGridAdapter(Context context, List<MemsBean> memberList, boolean isCreator, int size, String orderId, int tag, onClickListener itemClickListener) {
		this.mContext = context;
		this.mInflater = LayoutInflater.from(context);
		this.mIsGroup = true;
		this.mMemberList = memberList;
		this.mCurrentNum = mMemberList.size();
		this.mIsCreator = isCreator;
		this.mAvatarSize = size;
		this.orderId=orderId;
		this.tag = tag;
		// Only this constructor sets the listener that the join button uses.
		this.mItemClickListener = itemClickListener;
	}

	public void initBlankItem(int num) {

	}

	@Override
	public int getCount() {
		int count = 0;
			count = mMemberList.size();
		return count;
	}

	public void refreshMemberList() {

	}

	@Override
	public Object getItem(int position) {
		// Throws IndexOutOfBoundsException from List.get when position is outside the member list.
		return mMemberList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ItemViewTag viewTag = null;
		if (convertView == null) {
			// ItemViewTag's argument order is type, icon, name, deleteIcon, callIcon, ptone, join,
			// so these lookups must stay in that order.
			convertView = mInflater.inflate(R.layout.item_group, null);

			viewTag = new ItemViewTag((TextView) convertView.findViewById(R.id.type_name),
					(ImageView) convertView.findViewById(R.id.grid_avatar),
					(TextView) convertView.findViewById(R.id.grid_name),
					(ImageView) convertView.findViewById(R.id.grid_delete_icon),
					(ImageView) convertView.findViewById(R.id.grid_call_icon),
					(Button) convertView.findViewById(R.id.bt_ptone),
					(Button) convertView.findViewById(R.id.btn_join));
			convertView.setTag(viewTag);
		} else {
			// A recycled view already carries its holder, so its child views are not looked up
			// again.
			viewTag = (ItemViewTag) convertView.getTag();
		}

		if(!TextUtils.isEmpty( PreferencesUtils.getString(mContext,"isExternalWorker"))){
			isExternalWorker = PreferencesUtils.getString(mContext,"isExternalWorker");
		}
		Log.i("dota","isExternalWorker ============="+isExternalWorker);
		if (position < mMemberList.size()) {
			final MemsBean userInfo = mMemberList.get(position);
			viewTag.icon.setVisibility(View.VISIBLE);
			viewTag.name.setVisibility(View.VISIBLE);

			// ptone stays hidden for every member, although the role branches below still set its
			// text.
			viewTag.ptone.setVisibility(View.GONE);
			// tag 2 shows the join button in place of the call icon, and any other tag does the
			// reverse.
			if(tag==2){
				viewTag.join.setVisibility(View.VISIBLE);
				viewTag.callIcon.setVisibility(View.GONE);
			}else{
				viewTag.join.setVisibility(View.GONE);
				viewTag.callIcon.setVisibility(View.VISIBLE);
			}
			if (!TextUtils.isEmpty(userInfo.getNickName())) {
				viewTag.name.setText(userInfo.getNickName());
				viewTag.name.setTextColor(Color.BLACK);
			}

			// The badge colour and call icon depend on the role and the isExternalWorker flag. For
			// example, "包工头" gets the off icon and a yellow badge only when the flag is "1", while
			// with "0" it falls to the final else, which gets the on icon and keeps whatever badge
			// colour the view already had.
			if(!TextUtils.isEmpty(userInfo.getRole())){
				if(userInfo.getRole().equals("客户")){
					viewTag.ptone.setText("拨打");
					viewTag.callIcon.setBackgroundResource(R.drawable.im_call_off);
					viewTag.type.setBackgroundColor(Color.parseColor("#473D4C"));
				}else if (userInfo.getRole().equals("包工头") && "1".equals(isExternalWorker)){
					viewTag.ptone.setText("拨打");
					viewTag.callIcon.setBackgroundResource(R.drawable.im_call_off);
					viewTag.type.setBackgroundColor(Color.parseColor("#FFE400"));
				}else if(userInfo.getRole().equals("客服")){
					viewTag.ptone.setText("拨打");
					viewTag.callIcon.setBackgroundResource(R.drawable.im_call_on);
					viewTag.type.setBackgroundColor(Color.parseColor("#06A9FF"));
				}else if (userInfo.getRole().equals("师傅") && "1".equals(isExternalWorker)){
					Log.i("dota","isExternalWorker111 =========="+isExternalWorker);
					viewTag.ptone.setText("拨打");
					viewTag.callIcon.setBackgroundResource(R.drawable.im_call_off);
					viewTag.type.setBackgroundColor(Color.parseColor("#6CD5B0"));
				}else if (userInfo.getRole().equals("外聘师傅") && "0".equals(isExternalWorker)){
					viewTag.ptone.setText("拨打");
					viewTag.callIcon.setBackgroundResource(R.drawable.im_call_off);
					viewTag.type.setBackgroundColor(Color.parseColor("#6CD5B0"));
				}else if (userInfo.getRole().equals("外聘师傅") && "1".equals(isExternalWorker)){
					// An external worker viewing the list sees every other "外聘师傅" with the off
					// icon and a green badge. Their own entry, matched by the stored "tel"
					// preference, gets the on icon and no colour change.
					if(!PreferencesUtils.getString(mContext,"tel").equals(userInfo.getTel())){
						Log.i("dota","isExternalWorker222 =========="+isExternalWorker);
						viewTag.ptone.setText("拨打");
						viewTag.callIcon.setBackgroundResource(R.drawable.im_call_off);
						viewTag.type.setBackgroundColor(Color.parseColor("#6CD5B0"));
					}else{
						viewTag.callIcon.setBackgroundResource(R.drawable.im_call_on);
						viewTag.ptone.setText("拨打");
					}
				}else{
					viewTag.callIcon.setBackgroundResource(R.drawable.im_call_on);
					viewTag.ptone.setText("拨打");
				}
				viewTag.type.setText(userInfo.getRole());
			}
			// Loads the remote avatar center-cropped, with not_1 shown while loading and on error,
			// and caches both the source and the resized image on disk.
			if (!TextUtils.isEmpty(userInfo.getIcon())) {
				RequestOptions requestOptions = new RequestOptions()
						.centerCrop()
						.placeholder(R.mipmap.not_1)
						.error(R.mipmap.not_1)
						.diskCacheStrategy(DiskCacheStrategy.ALL);
				Glide.with(mContext).load(userInfo.getIcon()).apply(requestOptions).into(viewTag.icon);
			} else {
				// Without an icon URL, "客服" members get the support avatar and everyone else,
				// including members with no role, gets the default avatar.
				if(!TextUtils.isEmpty(userInfo.getRole())){
					if(userInfo.getRole().equals("客服")){
						viewTag.icon.setImageResource(R.drawable.kefu_header_img);
					}else{
						viewTag.icon.setImageResource(R.drawable.moren_toxian);
					}
				}else{
					viewTag.icon.setImageResource(R.drawable.moren_toxian);
				}

			}
			// Opens the dialer with the number filled in rather than placing the call, so no call
			// permission is involved.
			viewTag.icon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					//判断电话号码是否为空
					if(!TextUtils.isEmpty(userInfo.getTel())){

						//打电话给对方
						mContext.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+userInfo.getTel())));

					}else{
						ToastUtil.shortToast(mContext,"电话号码获取失败,请重试");
					}



				}
			});

			viewTag.join.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					// Reports the cell's position to the listener passed to the seven-argument
					// constructor.
					mItemClickListener.onItemClick(v,position);
				}
			});
		}

		return convertView;
	}

	/**
	 * Posts the order ID and the caller and callee with their types as a JSON body, built by
	 * RequesterUtil with the stored "tel" value, then dials the telX number from the response.
	 */
	private void editOrderTelx(final Context mContext, String caller, final String callee, String callerType, String orderId, String calleeType) {
		Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl
				+ "common/getTelx.do", Const.POST);
		Map map = new HashMap();
		map.put("caller", caller);
		map.put("callee", callee);
		map.put("callerType", callerType);
		map.put("orderId", orderId);
		map.put("calleeType", calleeType);
		InterfaceHead header = new InterfaceHead();
		mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) map, PreferencesUtils.getString(this.mContext,"tel")));
		CustomHttpListener mHttpListener = new CustomHttpListener(this.mContext, true, OrderTelxBean.class) {
			@Override
			public void doWork(Object model, boolean isNetLoadinged) {
				OrderTelxBean bean = (OrderTelxBean) model;
				// Dials only when the response carries a non-empty telX, and otherwise does
				// nothing.
				if (!TextUtils.isEmpty(bean.getData().getTelX())) {
					Intent phoneIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+bean.getData().getTelX()));
					//启动
					GroupMemberGridAdapter.this.mContext.startActivity(phoneIntent);

				}

			}

			@Override
			public void doKeyError() {
				// A key error re-sends the same request with identical arguments, and there is no
				// retry limit.
				editOrderTelx(mContext, caller, callee, callerType, orderId, calleeType);
			}

			@Override
			public void onFinally(JSONObject jo) throws JSONException {
				// Runs after each response, once the base handling is done, to close the loading
				// indicator on the adapter's context.
				super.onFinally(jo);
				BaseActivity.DismissLoading(GroupMemberGridAdapter.this.mContext);
			}
		};
		CallServer.getRequestInstance().add(this.mContext, 0, mRequest, mHttpListener, true, true);
	}

	/**
	 * Stores the flag and triggers a redraw of every visible cell.
	 */
	public void setCreator(boolean isCreator) {
		this.mIsCreator = isCreator;
		notifyDataSetChanged();
	}

	/**
	 * The holder is stored in each cell's tag so that recycled cells can reuse their looked-up
	 * child views.
	 */
	private static class ItemViewTag {
		private TextView type;
		private ImageView icon;
		private ImageView deleteIcon;
		private ImageView callIcon;
		private TextView name;
		private Button ptone;
		private Button join;

		public ItemViewTag(TextView type,ImageView icon, TextView name, ImageView deleteIcon , ImageView callIcon,Button ptone,Button join) {
			this.type = type;
			this.icon = icon;
			this.deleteIcon = deleteIcon;
			this.callIcon = callIcon;
			this.name = name;
			this.ptone = ptone;
			this.join = join;
		}
	}


	public interface onClickListener {
		void onItemClick(View v, int position);
	}
}
