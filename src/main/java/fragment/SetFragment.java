/*
 * Shows a settings screen backed by three server-held values: a mode string, a recOrder flag
 * ("yes"/"no") and a couldSeeMoney flag ("show"/"hide"), plus a layer label. When the view is
 * created, settingView loads these values; its callback caches them in fields, sets both toggle
 * backgrounds with isOpen/isOpen2, and shows or hides the arrows according to two read-only flags.
 * A toggle click flips its cached value and sends all three values through updateMode, whose
 * success callback calls settingView again so the screen matches what the server stored. The mode
 * is picked in SetModeActivity and comes back through onActivityResult.
 */
package fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixreren.worker.CengjiActivity;
import com.ixreren.worker.R;
import com.ixreren.worker.SetModeActivity;
import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.ResultM;
import demon.SetModel;

import java.util.HashMap;
import java.util.Map;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;

import utils.PreferencesUtils;
import utils.RequesterUtil;

public class SetFragment extends Fragment implements View.OnClickListener{

	//通用设置
	RelativeLayout layout_jiedan_moshi;
	private RelativeLayout cengji_layout;
	TextView jiedan_mode;
	TextView layer;
	TextView cengji_jiantou;
	TextView moshi_jiantou;
	private TextView open_button;//是否显示金额
	private TextView recOrder_button;//是否自动抢收订单
	String recOrder;//是否自动接单
	/**
	 * Mirrors recOrder: true means "yes". Both onClick and the settingView callback keep it in
	 * step.
	 */
	boolean isOpen=false;//是否接单
	/**
	 * Mirrors couldSeeMoney: true means "show".
	 */
	boolean isOpen2 =false;//是否看见金额
	/**
	 * When the server sends "true", every click target returns early, the two layout targets first
	 * hiding their arrow, and settingView hides both arrows.
	 */
	private String readonlyTotalSwitch;
	/**
	 * A value of "true" blocks only the mode picker and its arrow; the two toggles still work.
	 */
	private String orderRecBtnReadonly;
	String couldSeeMoney;
	/**
	 * Cached mode from the last load. It is passed to SetModeActivity and resent unchanged by
	 * toggle clicks.
	 */
	private String modeType;

	/**
	 * Builds the fragment without an argument bundle.
	 */
	public static SetFragment getInstantiation() {
		SetFragment detailFragment=new SetFragment();
		return detailFragment;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_set,container, false);
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Starts the load; its callback writes to the view fields bound on the following lines.
		settingView();//通用设置回显
		open_button=(TextView) view.findViewById(R.id.open_button);
		recOrder_button=(TextView) view.findViewById(R.id.recOrder_button);
		layout_jiedan_moshi =(RelativeLayout) view.findViewById(R.id.layout_jiedan_moshi);//接单模式
		cengji_layout=(RelativeLayout) view.findViewById(R.id.cengji_layout);
		layer=(TextView) view.findViewById(R.id.layer);
		jiedan_mode=(TextView) view.findViewById(R.id.jiedan_mode);
		moshi_jiantou=(TextView) view.findViewById(R.id.moshi_jiantou);//接单模式箭头
		cengji_jiantou=(TextView) view.findViewById(R.id.cengji_jiantou);//层级设置
		recOrder_button.setOnClickListener(this);
		open_button.setOnClickListener(this);
		layout_jiedan_moshi.setOnClickListener(this);
		cengji_layout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		// A toggle changes one value but resends the other two as last cached. For example, with
		// recOrder "yes" and couldSeeMoney "show", a tap on recOrder_button sends mode, "no" and
		// "show".
		switch (v.getId()) {
			case R.id.recOrder_button://接单
				// With everything read-only, the tap changes neither the icon nor the cached
				// values.
				if(readonlyTotalSwitch!=null&&readonlyTotalSwitch.equals("true")){
					return;
				}
				if (isOpen) {
					recOrder_button.setBackgroundResource(R.mipmap.close_bg_icon);
					isOpen=false;
					recOrder="no";
					updateMode(modeType,recOrder,couldSeeMoney);
				} else {
					recOrder_button.setBackgroundResource(R.mipmap.open_bg_icon);
					isOpen=true;
					recOrder="yes";
					updateMode(modeType,recOrder,couldSeeMoney);
				}
				break;
			case R.id.open_button:
				if(readonlyTotalSwitch!=null&&readonlyTotalSwitch.equals("true")){
					return;
				}
				if (isOpen2) {
					open_button.setBackgroundResource(R.mipmap.close_bg_icon);
					isOpen2=false;
					couldSeeMoney="hide";
					updateMode(modeType,recOrder,couldSeeMoney);
				} else {
					open_button.setBackgroundResource(R.mipmap.open_bg_icon);
					isOpen2=true;
					couldSeeMoney="show";
					updateMode(modeType,recOrder,couldSeeMoney);
				}
				break;
			case R.id.layout_jiedan_moshi://接单模式
				if(readonlyTotalSwitch!=null&&readonlyTotalSwitch.equals("true")){
					moshi_jiantou.setVisibility(View.GONE);
					return;
				}
				if(orderRecBtnReadonly!=null&&orderRecBtnReadonly.equals("true")){
					moshi_jiantou.setVisibility(View.GONE);
					return;
				}
				// Only resultCode 100 is acted on in onActivityResult; request code 99 itself is
				// never checked.
				intent=new Intent(getActivity(),SetModeActivity.class);
				intent.putExtra("modeType",modeType);
				startActivityForResult(intent,99);
				moshi_jiantou.setVisibility(View.VISIBLE);
				break;
			case R.id.cengji_layout://层级设置
				if(readonlyTotalSwitch!=null&&readonlyTotalSwitch.equals("true")){
					cengji_jiantou.setVisibility(View.GONE);
					return;
				}
				// Started without a result, so changes made there show up here only the next time
				// settingView runs.
				intent=new Intent(getActivity(),CengjiActivity.class);
				startActivity(intent);
				cengji_jiantou.setVisibility(View.VISIBLE);
				break;
		}
	}
	//请求回调
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Dispatches on resultCode rather than requestCode. A result of 100 carries the chosen
		// mode in the "code" extra and sends it with the cached toggle values; the reload that
		// follows then replaces modeType with the server's value.
		switch (resultCode) {
			case 100:
				String mode = data.getStringExtra("code");
				updateMode(mode, recOrder, couldSeeMoney);
				break;
		}
	}
	//通用设置
	private void settingView(){
		// Posts an empty parameter map, encoded together with the stored "tel" preference.
		Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl+ "workerManagement/settingView.do", Const.POST);
		Map<String,String> prams=new HashMap<>();
		new InterfaceHead();
		mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams,
				PreferencesUtils.getString(getActivity(), "tel")));
		// The trailing true, false are canCancel and isLoading in CallServer.add.
		CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(),true, SetModel.class) {
			@Override
			public void doKeyError() {

			}

			@Override
			public void doWork(Object obj, boolean isCacheData) {
				SetModel model=(SetModel) obj;
				// These cached fields are what later clicks and onActivityResult send back through
				// updateMode.
				readonlyTotalSwitch=model.getData().getReadonlyTotalSwitch();
				orderRecBtnReadonly=model.getData().getOrderRecBtnReadonly();
				modeType=model.getData().getMode();
				recOrder=model.getData().getRecOrder();
				couldSeeMoney=model.getData().getCouldSeeMoney();
				layer.setText(model.getData().getLayer());
				// Only mode "cyjd" gets the first label; every other mode gets the second.
				if (model.getData().getMode().equals("cyjd")) {
					jiedan_mode.setText("成员派单");
				}else {
					jiedan_mode.setText("派单");
				}
				if (model.getData().getRecOrder().equals("yes")) {
					recOrder_button.setBackgroundResource(R.mipmap.open_bg_icon);
					isOpen=true;
				}else {
					recOrder_button.setBackgroundResource(R.mipmap.close_bg_icon);
					isOpen=false;
				}
				if (model.getData().getCouldSeeMoney().equals("show")) {
					open_button.setBackgroundResource(R.mipmap.open_bg_icon);
					isOpen2=true;
				}else {
					open_button.setBackgroundResource(R.mipmap.close_bg_icon);
					isOpen2=false;
				}
				// If everything is read-only, both arrows are hidden. Otherwise the mode arrow
				// hides only when orderRecBtnReadonly is "true", and the layer arrow is shown.
				if(readonlyTotalSwitch!=null&&readonlyTotalSwitch.equals("true")){
					moshi_jiantou.setVisibility(View.GONE);
					cengji_jiantou.setVisibility(View.GONE);
				}else {
					if(orderRecBtnReadonly!=null&&orderRecBtnReadonly.equals("true")){
						moshi_jiantou.setVisibility(View.GONE);
					}else {
						moshi_jiantou.setVisibility(View.VISIBLE);
					}
					cengji_jiantou.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onFinally(JSONObject obj) throws JSONException {
				super.onFinally(obj);
			}
		},true,false);
	}
	//通用设置修改
	private void updateMode(String defaultMode, String recOrder,String couldSeeMoney){
		// The defaultMode argument is sent under the key "mode", beside recOrder and
		// couldSeeMoney.
		Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl+ "workerManagement/updateMode.do", Const.POST);
		Map<String,String> prams=new HashMap<>();
		prams.put("mode",defaultMode);
		prams.put("recOrder",recOrder);
		prams.put("couldSeeMoney",couldSeeMoney);
		Log.i("obj++++", prams.toString());
		new InterfaceHead();
		mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams,
				PreferencesUtils.getString(getActivity(), "tel")));
		CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(),true, ResultM.class) {
			@Override
			public void doKeyError() {

			}

			@Override
			public void doWork(Object obj, boolean isCacheData) {
				ResultM model=(ResultM) obj;
				// Any successful reply triggers a full reload, so the toggles and cached fields
				// follow the server; the ResultM body itself is not inspected.
				settingView();
			}

			@Override
			public void onFinally(JSONObject obj) throws JSONException {
				super.onFinally(obj);
			}
		},true,false);
	}
}
