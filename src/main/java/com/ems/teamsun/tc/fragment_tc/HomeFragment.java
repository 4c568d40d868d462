/*
 * Builds the home screen: a four-image banner that auto-plays while the fragment is started, a
 * message icon showing the count read from the host MainActivity, and two menu grids whose taps
 * open screens named by class in each menu item. The "gh" entry of the first grid first needs a
 * logged-in user, then starts a union check. The reply to that check arrives on the
 * LaborUnionNetTask_QuerySuccess tag and picks the next screen. The request sent with the check is
 * stored by MyEvents, which is registered on the bus in onActivityCreated and unregistered in
 * onDestroyView.
 */
package com.ems.teamsun.tc.fragment_tc;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import com.ems.teamsun.tc.MyApplication;
import com.ems.teamsun.tc.R;
import com.ems.teamsun.tc.activity_tc.ApplyOrderActivity;
import com.ems.teamsun.tc.activity_tc.LaborUnionActivity;
import com.ems.teamsun.tc.activity_tc.MainActivity;
import com.ems.teamsun.tc.activity_tc.MessageActivity;
import com.ems.teamsun.tc.activity_tc.UserLoginActivity;
import com.ems.teamsun.tc.menu.UtilsMenu_tc;
import com.ems.teamsun.tc.menu.adapter.Menu_cg_main_Adapter;
import com.ems.teamsun.tc.menu.adapter.Menu_tc_Adapter;
import com.ems.teamsun.tc.menu.model.Menu_cg;
import com.ems.teamsun.tc.model.CarManagerSixYearRequest;
import com.ems.teamsun.tc.model.LaborUnion;
import com.ems.teamsun.tc.model.User;
import com.ems.teamsun.tc.net.LaborUnionNetTask;
import com.ems.teamsun.tc.utils.GlideImageLoader;
import com.ems.teamsun.tc.utils.ToastUtils;
import com.ems.teamsun.tc.view.NumImageView;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment implements View.OnClickListener {
//填写查询条件
private CarManagerSixYearRequest mCarManagerSixYearRequest;
	//	轮播图
	Banner banner;
	//    首页消息提醒控件
	private NumImageView message_iv;
	//	首页车管业务入口
	private GridView tc_ManagerGV;
	/**
	 * Menu items behind tc_ManagerGV; the click handler reads the tapped item from this list by
	 * position, so it must be the same list given to the adapter.
	 */
	private List<Menu_cg> tc_menus;
	//    首页收件及保价入口
	private GridView tc_TypeGV;
	/**
	 * Set from User.getUser() on each "gh" tap; null means no one is logged in.
	 */
	private User user;
	/**
	 * Menu items behind tc_TypeGV, read by position in its click handler in the same way.
	 */
	private List<Menu_cg> menu_tcsss;
	private Button button;
	// A union check of this screen's own is awaiting its reply.
	private boolean checking;

	@Override
	public int settingViewById() {
		return R.layout.fragment_home;
	}

	@Override
	public int settingTitleTextById() {
		return TITLE_HIDE;
	}

	/**
	 * Bus tag on which MyEvents receives the request; LaborUnionapproveFragment declares the same
	 * string, so a request posted on it reaches whichever of the two screens is registered.
	 */
	public static final String BUS_KEY_GET_LABOR_UNION = "SignAgreementFragment_labor_un";
	/**
	 * Bus listener kept apart from the fragment and registered on its own in onActivityCreated; it
	 * only stores the request for queryRequest to send later.
	 */
	public class MyEvents {
		@Subscribe(tags = {
				@Tag(BUS_KEY_GET_LABOR_UNION)
		})
		public void getModelUser(CarManagerSixYearRequest carManagerSixYearRequest) {
				// A null post is ignored, so the last non-null request is kept.
				if(carManagerSixYearRequest!=null){
					HomeFragment.this.mCarManagerSixYearRequest = carManagerSixYearRequest;
				}
			}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View rootView = super.onCreateView(inflater, container, savedInstanceState);
		banner = (Banner)getMainView().findViewById(R.id.banner);
		message_iv = (NumImageView)getMainView().findViewById(R.id.message_iv);
		message_iv.setOnClickListener(this);
		message_iv.setVisibility(View.VISIBLE);
		// The cast requires the host to be MainActivity; any other host throws ClassCastException
		// here.
		MainActivity activity = (MainActivity) getActivity();
		int Num_Mess = activity.getNum();
		message_iv.setNum(Num_Mess);
		// The banner is set up here, before onStart starts its auto-play.
		initBanner();
		return rootView;
	}


	/******************
	 *  加载首页数据
	 */
	@Override
	public void init() {
		tc_ManagerGV = (GridView) getMainView().findViewById(R.id.tc_ManagerGV);
		tc_TypeGV = (GridView) getMainView().findViewById(R.id.gv_home);
		tc_menus = UtilsMenu_tc.getMenu_tcs(getActivity());
		Menu_tc_Adapter carManagerSA = new Menu_tc_Adapter(getActivity(), tc_menus);
		// With an empty menu list no adapter or listener is set, so the grid stays empty.
		if (tc_menus.size() > 0) {
			tc_ManagerGV.setAdapter(carManagerSA);
			tc_ManagerGV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// The "gh" entry does not name a screen to open; it needs a logged-in user and
					// a server check first.
					if("gh".equals(tc_menus.get(position).getModeltype())){
						user=User.getUser();
						if(user==null){
							gotoActivity(UserLoginActivity.class);
							ToastUtils.showShort(getContext(), R.string.login_warning);
						}else{
							// The next screen is picked in querySuccess when the reply arrives.
							queryRequest();
						}
					}else{
						Intent intent = null;
						try {
							// The menu item holds a fully qualified class name, which is loaded by
							// reflection.
							intent = new Intent(getContext(), Class.forName(tc_menus.get(position).getActivityname()));
						} catch (ClassNotFoundException e) {
							e.printStackTrace();
						}
						getContext().startActivity(intent);
					}
				}
			});
		}

		menu_tcsss = UtilsMenu_tc.getMenu_cg_main(getActivity());
		Menu_cg_main_Adapter adapter = new Menu_cg_main_Adapter(getActivity(), menu_tcsss);
		if (menu_tcsss.size() > 0) {
			tc_TypeGV.setAdapter(adapter);
			tc_TypeGV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					Intent intent = null;
					try {
						intent = new Intent(getContext(), Class.forName(menu_tcsss.get(position).getActivityname()));
						// Positions outside 0 to 3 keep type 0.
						int type = 0;
						// 按入口位置映射业务类型
						switch (position) {
							case 0:
								type = 1;
								break;
							case 1:
								type = 3;
								break;
							case 2:
								type = 0;
								break;
							case 3:
								type = 2;
								break;
						}
						intent.putExtra("type", type);
					} catch (ClassNotFoundException e) {
						e.printStackTrace();
					}
					getContext().startActivity(intent);
				}
			});
		}
	}

	/**
	 * 设置六年安全车管请求参数, 并判断我是否有权限进行查询.
	 */
	private void queryRequest() {
		// Set before the request goes out so that the reply, whenever it arrives, is recognised as
		// this screen's.
		checking = true;
		final LaborUnionNetTask laborUnionNetTask = new LaborUnionNetTask(getContext());
		// Sends the request last delivered to MyEvents; if none has arrived yet, this is still
		// null.
		laborUnionNetTask.setCarManagerSixYearRequest(mCarManagerSixYearRequest);
		laborUnionNetTask.execute();
	}

	@Subscribe(tags = {
			@Tag("LaborUnionNetTask_QuerySuccess")
	})
	public void querySuccess(LaborUnion laborUnion) {
		// LaborUnionapproveFragment's check replies on the same tag: act on this screen's own only.
		if (!checking) {
			return;
		}
		// Cleared before navigating so a later reply on the same tag does not open a second
		// screen.
		checking = false;
		Log.e("====",laborUnion.getResponse().getVerifyType());
		// verifyType "1" opens LaborUnionActivity and "0" opens ApplyOrderActivity marked as a
		// union order; any other value leaves the user on this screen.
		if (laborUnion.getResponse().getVerifyType().equals("1")){
			Intent intent = new Intent(getActivity(), LaborUnionActivity.class);
			startActivity(intent);
		}else if (laborUnion.getResponse().getVerifyType().equals("0")){
			Intent intent = new Intent(getContext(), ApplyOrderActivity.class);
			intent.putExtra("BUNDLE_IS_GUILD", true);
			getContext().startActivity(intent);
		}
	}

	MyEvents myEvents;

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		myEvents = new MyEvents();
		// Registered before getModel is called with this bus tag, so the listener is in place if
		// the request is posted on that tag.
		RxBus.get().register(myEvents);
		MyApplication.getModel("KEY_SAVE_MODEL_SIXYEAR" ,BUS_KEY_GET_LABOR_UNION);
	}

	//图片轮播

	private void initBanner(){
		// Local drawable ids, shown in this order.
		List<Integer> list = new ArrayList<>();
		list.add(R.mipmap.ad01);
		list.add(R.mipmap.ad02);
		list.add(R.mipmap.ad03);
		list.add(R.mipmap.ad04);

		//设置集合
		banner.setImages(list)
				//设置图片加载器
				.setImageLoader(new GlideImageLoader(getActivity()))
				//开始调用的方法，启动轮播图。
				.start();
		//设置图片的点击事件
		banner.setOnBannerListener(new OnBannerListener() {
			@Override
			public void OnBannerClick(int i) {
			// Taps only log the tapped position.
			Log.e("===","" + i);
			}
		});
	}

	@Override
	public void close() {

	}


	//onStart和onStop方法控制是否自动播放

	//开始自动轮播.
	@Override
	public void onStart() {
		super.onStart();
		// Pairs with stopAutoPlay in onStop, so the banner only rotates while the fragment is
		// started.
		banner.startAutoPlay();
	}

	//结束自动轮播
	@Override
	public void onStop() {
		super.onStop();
		banner.stopAutoPlay();
	}

	@Override
	public void onClick(View v) {
		// Only the message icon is registered with this listener; any other id falls through.
		switch (v.getId()) {
			case R.id.message_iv://查看消息入口
				startActivity(new Intent(getActivity(), MessageActivity.class));
				break;
			default:
				break;
		}
	}


	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Balances the register in onActivityCreated so the listener no longer gets bus posts
		// after the view is gone.
		RxBus.get().unregister(myEvents);
	}
}
