/*
 * Popup that lists provinces, cities or districts for choosing a region, loading the list from the
 * server according to which earlier selections were passed in. The constructor picks a level from
 * the old names, initView shows those names, and initData fetches the matching list. Each fetch
 * refills the shared list behind the adapter and marks the entry whose name equals the old
 * selection. Reset and confirm both dismiss the popup and report to the SelectListener. Fetch
 * callbacks use lv_area, so initView must have run before a response arrives.
 */
package utils;

import adapter.OrderAreaSelectAdapter;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixreren.worker.R;
import com.ixreren.worker.TApplication;
import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.ProvinceListM;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;

/**
 * Describe：选择地区弹出框
 */

public class AreaSelectPopubWindow extends CommonPopupWindow {

	private static final int ONLY_PROVINCE = 0;
	private static final int PROVINCE_CITY = 1;
	private static final int PROVINCE_CITY_AREA = 2;
	private Context context;
	private View contentView;
	private ListView lv_area;
	private TextView tv_p;
	private TextView tv_c;
	private TextView tv_a;
	private TextView tv_reset;
	private TextView tv_confrim;
	private TabLayout tab_select;
	private OrderAreaSelectAdapter areaSelectAdapter;
	/**
	 * The adapter is built over this same list object, so fetches clear and refill it in place and
	 * then refresh the adapter instead of assigning a new list.
	 */
	private List<ProvinceListM.AreaBean> list = new ArrayList<>();
	private SelectListener selectListener;
	private String old_p;
	private String old_a;
	private String old_c;
	/**
	 * Level to load; stays at ONLY_PROVINCE unless the constructor finds a city name.
	 */
	private int type = ONLY_PROVINCE;
	ProvinceListM.AreaBean province;
	ProvinceListM.AreaBean city;
	ProvinceListM.AreaBean area;
	private int action_type = 0;

	public AreaSelectPopubWindow(Context c, String old_p, String old_c, String old_a, int
			layoutRes, int w, int h, SelectListener selectListener) {
		super(c, layoutRes, w, h);
		this.context = c;
		this.selectListener = selectListener;
		this.old_p = old_p;
		this.old_a = old_a;
		this.old_c = old_c;
		// No city and no area gives ONLY_PROVINCE, a city only gives PROVINCE_CITY, and both give
		// PROVINCE_CITY_AREA. An area without a city, e.g. old_c empty and old_a set, matches none
		// of the branches and keeps the default ONLY_PROVINCE.
		if (TextUtils.isEmpty(old_c) && TextUtils.isEmpty(old_a)) {
			if (TextUtils.isEmpty(old_p)) {

			}
			type = ONLY_PROVINCE;
		} else if (!TextUtils.isEmpty(old_c) && TextUtils.isEmpty(old_a)) {
			type = PROVINCE_CITY;
		} else if (!TextUtils.isEmpty(old_c) && !TextUtils.isEmpty(old_a)) {
			type = PROVINCE_CITY_AREA;
		}
	}

	@Override
	protected void initView() {
		contentView = getContentView();
		tv_p = (TextView) contentView.findViewById(R.id.tv_p);
		tv_c = (TextView) contentView.findViewById(R.id.tv_c);
		tv_a = (TextView) contentView.findViewById(R.id.tv_a);
		tv_reset = (TextView) contentView.findViewById(R.id.tv_reset);
		tv_confrim = (TextView) contentView.findViewById(R.id.tv_confirm);
		lv_area = (ListView) contentView.findViewById(R.id.lv_area);
		if (!TextUtils.isEmpty(old_p)) {
			tv_p.setText(old_p);
		}
		if (!TextUtils.isEmpty(old_c)) {
			tv_c.setText(old_c);
		}
		if (!TextUtils.isEmpty(old_a)) {
			tv_a.setText(old_a);
		}
	}

	@Override
	protected void initEvent() {
		lv_area.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				// Tapping a row shows its name in a toast; the row is not stored into province,
				// city or area here.
				ToastUtils.with(context).show(list.get(i).getAreaName());
				switch (action_type) {
					case 0:
						break;
					case 1:
						break;
					default:
						break;
				}
			}
		});
		tv_reset.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Dismiss();
				selectListener.selectReset();
			}
		});
		tv_confrim.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Dismiss();
				// Passes whatever the province, city and area fields hold at the moment of the
				// click.
				selectListener.selectConfrim(province, city, area);
			}
		});
	}

	@Override
	protected void initData() {
		// PROVINCE_CITY loads cities by sending old_p as the province code, and PROVINCE_CITY_AREA
		// loads districts by sending old_c as the city code.
		switch (type) {
			case ONLY_PROVINCE:
				getAllProvince();
				break;
			case PROVINCE_CITY:
				getCityList(old_p);
				break;
			case PROVINCE_CITY_AREA:
				getQuList(old_c);
				break;
			default:
				break;
		}

	}

	/**
	 * 获取区县列表
	 */
	private void getQuList(final String areaId) {
		// Builds the body from the parameters and the stored tel value without encryption; on a
		// key error the same request is sent again.
		Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl+"city/district_list.do", Const.POST);
		Map<String,String> prams = new HashMap<>();
		prams.put("cityCode", areaId);
		InterfaceHead h = new InterfaceHead();
		mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams,PreferencesUtils.getString(TApplication.gettApplication().getApplicationContext(), "tel")));
		CallServer.getRequestInstance().add(TApplication.gettApplication().getApplicationContext(), 0, mRequest, new CustomHttpListener(TApplication.gettApplication().getApplicationContext(), true, ProvinceListM.class) {
			@Override
			public void doKeyError() {
				getQuList(areaId);
			}

			@Override
			public void doWork(Object data, boolean isOne) {
				ProvinceListM model = (ProvinceListM) data;
				// The list is cleared even when the response has no data, so an empty reply leaves
				// the popup with no rows.
				if (list!=null && list.size()>0){
					list.clear();
				}
				if (null!=model.getData() && model.getData().size()>0){
					// A "全部" (all) entry with id "0" is put first. The name search below starts at
					// it, so an old_a of "全部" selects this entry, and only the first matching name
					// is marked.
					ProvinceListM.AreaBean bean = new ProvinceListM.AreaBean();
					bean.setAreaName("全部");
					bean.setAreaId("0");
					model.getData().add(0,bean);
					for (ProvinceListM.AreaBean bean1 : model.getData()){
						if (bean1.getAreaName().equals(old_a)){
							bean1.setSelect(true);
							break;
						}
					}
					list.addAll(model.getData());
				}
				// 适配器只在省级列表里创建，这里需要时补上
				if (areaSelectAdapter == null) {
					areaSelectAdapter = new OrderAreaSelectAdapter(context,list);
					lv_area.setAdapter(areaSelectAdapter);
				} else {
					areaSelectAdapter.notifyDataSetChanged();
				}
			}

			@Override
			public void onFinally(JSONObject obj) throws JSONException {
				super.onFinally(obj);
			}
		}, true, true);
	}

	/**
	 * 获取城市列表
	 */
	private void getCityList(final String areaId) {
		// Same flow as getQuList but with provinceCode. An empty reply leaves the current rows
		// untouched, because clearing and refreshing happen only inside the data check.
		Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl+"city/getCityList.do", Const.POST);
		Map<String,String> prams = new HashMap<>();
		prams.put("provinceCode", areaId);
		InterfaceHead h = new InterfaceHead();
		mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams,PreferencesUtils.getString(TApplication.gettApplication().getApplicationContext(), "tel")));
		CallServer.getRequestInstance().add(TApplication.gettApplication().getApplicationContext(), 0, mRequest, new CustomHttpListener(TApplication.gettApplication().getApplicationContext(), true, ProvinceListM.class) {
			@Override
			public void doKeyError() {
				getCityList(areaId);
			}

			@Override
			public void doWork(Object data, boolean isOne) {
				ProvinceListM model = (ProvinceListM) data;
				if (null!=model.getData() && model.getData().size()>0){
					ProvinceListM.AreaBean bean = new ProvinceListM.AreaBean();
					bean.setAreaName("全部");
					bean.setAreaId("0");
					model.getData().add(0,bean);
					for (ProvinceListM.AreaBean bean1 : model.getData()){
						if (bean1.getAreaName().equals(old_c)){
							bean1.setSelect(true);
							break;
						}
					}
					list.clear();
					list.addAll(model.getData());
					// 适配器只在省级列表里创建，这里需要时补上
					if (areaSelectAdapter == null) {
						areaSelectAdapter = new OrderAreaSelectAdapter(context,list);
						lv_area.setAdapter(areaSelectAdapter);
					} else {
						areaSelectAdapter.notifyDataSetChanged();
					}
				}
			}

			@Override
			public void onFinally(JSONObject obj) throws JSONException {
				super.onFinally(obj);
			}
		}, true, false);
	}

	/**
	 * 获取省级地区列表
	 */
	private void getAllProvince() {
		// Sends nationwide_flag "1"; unlike the city and district lists, no "全部" entry is added.
		Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl+"city/getProvinceList.do", Const.POST);
		Map<String,String> prams = new HashMap<>();
		prams.put("nationwide_flag","1");
		InterfaceHead h = new InterfaceHead();
		mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams,PreferencesUtils.getString(TApplication.gettApplication().getApplicationContext(), "tel")));
		CallServer.getRequestInstance().add(TApplication.gettApplication().getApplicationContext(), 0, mRequest, new CustomHttpListener(TApplication.gettApplication().getApplicationContext(), true, ProvinceListM.class) {
			@Override
			public void doKeyError() {
				getAllProvince();
			}

			@Override
			public void doWork(Object data, boolean isOne) {
				ProvinceListM model = (ProvinceListM) data;
				if (list.size()>0){
					list.clear();
				}
				// pos is the index of the row matching old_p, or 0 when none matches; a match at
				// index 5 scrolls to row 5, and no match scrolls to the top.
				int pos = 0;
				if (null!=model.getData()){
					for(int i=0;i<model.getData().size();i++){
						if (model.getData().get(i).getAreaName().equals(old_p)){
							model.getData().get(i).setSelect(true);
							pos = i;
							break;
						}
					}
					list.addAll(model.getData());
					Logger.i("listSize",list.size()+"");
					// A new adapter replaces any earlier one each time the province list loads.
					areaSelectAdapter = new OrderAreaSelectAdapter(context,list);
					lv_area.setAdapter(areaSelectAdapter);
					final int finalPos = pos;
					// Scrolling is posted so it runs after the ListView has taken the new adapter,
					// when rows exist to scroll to.
					lv_area.post(new Runnable() {
						@Override
						public void run() {
							lv_area.smoothScrollToPosition(finalPos);
						}
					});
				}
			}

			@Override
			public void onFinally(JSONObject obj) throws JSONException {
				super.onFinally(obj);
			}
		}, true, false);
	}

	/**
	 * Callers receive the chosen beans through selectConfrim and a cleared choice through
	 * selectReset.
	 */
	public interface SelectListener {
		void selectProvince();
		void selectCityByProvinceCode(String code);
		void selectAreaByCityCode(String code);

		void selectReset();

		void selectConfrim(ProvinceListM.AreaBean p,
						   ProvinceListM.AreaBean c,
						   ProvinceListM.AreaBean a);
	}
}
