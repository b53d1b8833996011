/*
 * Hosts four fragments in a ViewPager under a row of four tab headers. A tab can be chosen by
 * tapping its header or by swiping. Both paths reset every header to 15-point text with a hidden
 * underline, then mark the active one with 18-point text and a visible underline. Page index 0 to
 * 3 maps to the ManageFragment, JihuaFragment, PaiqiFragment and SetFragment tabs, in that order.
 */
package com.ixreren.worker;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import fragment.JihuaFragment;
import fragment.ManageFragment;
import fragment.PaiqiFragment;
import fragment.SetFragment;

import java.util.ArrayList;
import java.util.List;

public class MyTeamActivity extends BaseActivity implements View.OnClickListener{
	private View view_line,view_line2,view_line3,view_line5;
	private TextView title1,title2,title3,title5;
	private LinearLayout manage_layout,jihua_layout,set_layout,paiqi_layout;
	private ViewPager viewpager;
	private ViewPagerAdapter viewPagerAdapter;
	List<Fragment> mFragments = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myteam);
		initView();
		setClickLister();

	}
	/**
	 * 初始化组建
	 */
	private void initView() {
		view_line = findViewById(R.id.view_line);
		view_line2 = findViewById(R.id.view_line2);
		view_line3 = findViewById(R.id.view_line3);
		view_line5 = findViewById(R.id.view_line5);
		title1 = (TextView)findViewById(R.id.title1);
		title2 = (TextView)findViewById(R.id.title2);
		title3 = (TextView)findViewById(R.id.title3);
		title5 = (TextView)findViewById(R.id.title5);

		// The starting styles mark tab 0 as active, which matches the pager's first page.
		title1.setTextSize(18);
		title2.setTextSize(15);
		title3.setTextSize(15);
		title5.setTextSize(15);

		manage_layout = (LinearLayout)findViewById(R.id.manage_layout);
		jihua_layout = (LinearLayout)findViewById(R.id.jihua_layout);
		paiqi_layout = (LinearLayout)findViewById(R.id.paiqi_layout);
		set_layout = (LinearLayout)findViewById(R.id.set_layout);
		// The order of this list fixes the page index used by both switch statements and by the
		// titles array in ViewPagerAdapter.
		mFragments.add(ManageFragment.getInstantiation());
		mFragments.add(JihuaFragment.getInstantiation());
		mFragments.add(PaiqiFragment.getInstantiation());
		mFragments.add(SetFragment.getInstantiation());
		viewpager = (ViewPager)findViewById(R.id.viewpager);
		viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), mFragments);
		viewpager.setAdapter(viewPagerAdapter);
		// Keeps one page on each side of the current one alive.
		viewpager.setOffscreenPageLimit(1);
		viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// Every header is reset first, so exactly one is highlighted after any swipe.
				view_line.setVisibility(View.INVISIBLE);
				view_line2.setVisibility(View.INVISIBLE);
				view_line3.setVisibility(View.INVISIBLE);
				view_line5.setVisibility(View.INVISIBLE);
				title1.setTextSize(15);
				title2.setTextSize(15);
				title3.setTextSize(15);
				title5.setTextSize(15);
				switch (position){
					case 0:title1.setTextSize(18);
						view_line.setVisibility(View.VISIBLE);
						break;
					case 1:view_line2.setVisibility(View.VISIBLE);
						title2.setTextSize(18);
						break;
					case 2:view_line3.setVisibility(View.VISIBLE);
						title3.setTextSize(18);
						break;
					case 3:view_line5.setVisibility(View.VISIBLE);
						title5.setTextSize(18);
						break;
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}
	/**
	 * 统一处理条目点击事件
	 */
	private void setClickLister(){
		manage_layout.setOnClickListener(this);
		jihua_layout.setOnClickListener(this);
		paiqi_layout.setOnClickListener(this);
		set_layout.setOnClickListener(this);
	}
	@Override
	public void onClick(View view) {
		super.onClick(view);
		view_line.setVisibility(View.INVISIBLE);
		view_line2.setVisibility(View.INVISIBLE);
		view_line3.setVisibility(View.INVISIBLE);
		view_line5.setVisibility(View.INVISIBLE);
		title1.setTextSize(15);
		title2.setTextSize(15);
		title3.setTextSize(15);
		title5.setTextSize(15);
		// setCurrentItem to a different page also fires onPageSelected, so the same highlight is
		// applied twice. The two mappings from tab to index must stay in step.
		switch (view.getId()) {
			case R.id.manage_layout://进入团队管理界面
				view_line.setVisibility(View.VISIBLE);

				viewpager.setCurrentItem(0);
				title1.setTextSize(18);
				break;
			case R.id.jihua_layout://计划
				view_line2.setVisibility(View.VISIBLE);

				viewpager.setCurrentItem(1);
				title2.setTextSize(18);
				break;
			case R.id.paiqi_layout://排期
				view_line3.setVisibility(View.VISIBLE);

				viewpager.setCurrentItem(2);
				title3.setTextSize(18);
				break;
			case R.id.set_layout://设置
				view_line5.setVisibility(View.VISIBLE);

				viewpager.setCurrentItem(3);
				title5.setTextSize(18);
				break;

			default:
				break;
		}
	}


	/**
	 * Serves pages straight from the activity's fragment list. getPageTitle indexes a fixed array
	 * of four titles, so it fails for a position of 4 or more.
	 */
	class ViewPagerAdapter extends FragmentPagerAdapter {
		String[] titles = new String[]{"管理", "计划", "排期", "设置"};
		List<Fragment> fragments = new ArrayList<>();

		public ViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
			super(fm);
			// Keeps the caller's list reference, so the initial empty list is replaced by
			// mFragments itself.
			this.fragments=fragments;
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titles[position];
		}
	}

}
