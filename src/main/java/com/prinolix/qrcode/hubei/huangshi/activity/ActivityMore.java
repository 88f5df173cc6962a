/*
 * A screen of eleven image tiles that open service pages. bindTab looks up the tiles, initTab
 * attaches a ManageMoreTab pre-draw listener and this click handler to each, and onClick either
 * sends an action code through meituanAction or builds a web address directly. Asynchronous
 * replies come back through onMeituanSucces or onMeituanFaild, which open ActivityTitleWeb with
 * the returned link or show an error dialog. The progress indicator is shown at the start of each
 * click and hidden either in the click branch itself or in the callback that ends the request.
 */
package com.prinolix.qrcode.hubei.huangshi.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.prinolix.qrcode.hubei.huangshi.R;
import com.prinolix.qrcode.hubei.huangshi.net.JsonComomUtils;
import com.prinolix.qrcode.hubei.huangshi.net.action.meituan.MeituanAction;
import com.prinolix.qrcode.hubei.huangshi.net.getbean.GetMeituanHtmlBean;
import com.prinolix.qrcode.hubei.huangshi.parent.NormalTitleActivity;
import com.prinolix.qrcode.hubei.huangshi.view.ManageMoreTab;

import java.util.ArrayList;

public class ActivityMore extends NormalTitleActivity implements
		View.OnClickListener, MeituanAction.Inter_Meituan {
	/**
	 * Tile views. They stay null until bindTab runs, and setTabTreeLayout and setTabListner
	 * dereference each one, so binding must come first.
	 */
	private ImageView iv_thirdservicetab_canyin;
	private ImageView iv_thirdservicetab_maoyan;
	private ImageView iv_thirdservicetab_xiuxianyule;
	private ImageView iv_thirdservicetab_waimai;
	private ImageView iv_thirdservicetab_jingdianmenpiao;
	private ImageView iv_thirdservicetab_jiudianzhusu;
	private ImageView iv_thirdservicetab_meifaliren;
	private ImageView iv_thirdservicetab_shenghuofuwu;
	private ImageView iv_thirdservicetab_mobai;
	private ImageView iv_thirdservice_getpreferen;
	private ImageView iv_thirdservice_querypreferen;

	/**
	 * Created in beforeLayout with this activity as both the context and the Inter_Meituan
	 * callback, so replies arrive in onMeituanSucces and onMeituanFaild below.
	 */
	private MeituanAction meituanAction;
	/**
	 * Starts as an empty instance because parseAllInfo is handed an existing bean to fill. The
	 * field is then replaced by whatever that call returns.
	 */
	private GetMeituanHtmlBean getMeituanHtmlBean = new GetMeituanHtmlBean();

	@Override
	protected void afterLayout() {
		super.afterLayout();
	}

	@Override
	protected void beforeLayout() {
		super.beforeLayout();
		// The action object exists before any view can be clicked, so onClick can call sendAction
		// without a null check.
		meituanAction = new MeituanAction(this, this);
	}

	@Override
	protected void setActivityLayout() {
		super.setActivityLayout();
		setContentView(R.layout.activity_more);
	}

	@Override
	protected void onCreateInitView() {
		super.onCreateInitView();
		setTitle(getString(R.string.more_title));
		// Works on the views found in bindTab. This method therefore depends on onCreatebindView
		// having already run, or every tile field is still null.
		initTab();
	}

	private void initTab() {
		setTabTreeLayout();
		setTabListner();
	}

	private void setTabListner() {
		iv_thirdservicetab_canyin.setOnClickListener(this);
		iv_thirdservicetab_maoyan.setOnClickListener(this);
		iv_thirdservicetab_xiuxianyule.setOnClickListener(this);
		iv_thirdservicetab_waimai.setOnClickListener(this);
		iv_thirdservicetab_jingdianmenpiao.setOnClickListener(this);
		iv_thirdservicetab_jiudianzhusu.setOnClickListener(this);
		iv_thirdservicetab_meifaliren.setOnClickListener(this);
		iv_thirdservicetab_shenghuofuwu.setOnClickListener(this);
		iv_thirdservicetab_mobai.setOnClickListener(this);
		iv_thirdservice_getpreferen.setOnClickListener(this);
		iv_thirdservice_querypreferen.setOnClickListener(this);
	}

	/**
	 * Each tile gets its own ManageMoreTab instance as an OnPreDrawListener, constructed with that
	 * same view. The listener is therefore called on that view's tree before drawing.
	 */
	private void setTabTreeLayout() {
		iv_thirdservicetab_canyin.getViewTreeObserver().addOnPreDrawListener(
				new ManageMoreTab(iv_thirdservicetab_canyin));
		iv_thirdservicetab_maoyan.getViewTreeObserver().addOnPreDrawListener(
				new ManageMoreTab(iv_thirdservicetab_maoyan));
		iv_thirdservicetab_xiuxianyule.getViewTreeObserver()
				.addOnPreDrawListener(
						new ManageMoreTab(iv_thirdservicetab_xiuxianyule));
		iv_thirdservicetab_waimai.getViewTreeObserver().addOnPreDrawListener(
				new ManageMoreTab(iv_thirdservicetab_waimai));
		iv_thirdservicetab_jingdianmenpiao.getViewTreeObserver()
				.addOnPreDrawListener(
						new ManageMoreTab(iv_thirdservicetab_jingdianmenpiao));
		iv_thirdservicetab_jiudianzhusu.getViewTreeObserver()
				.addOnPreDrawListener(
						new ManageMoreTab(iv_thirdservicetab_jiudianzhusu));
		iv_thirdservicetab_meifaliren.getViewTreeObserver()
				.addOnPreDrawListener(
						new ManageMoreTab(iv_thirdservicetab_meifaliren));
		iv_thirdservicetab_shenghuofuwu.getViewTreeObserver()
				.addOnPreDrawListener(
						new ManageMoreTab(iv_thirdservicetab_shenghuofuwu));
		iv_thirdservicetab_mobai.getViewTreeObserver().addOnPreDrawListener(
				new ManageMoreTab(iv_thirdservicetab_mobai));

		iv_thirdservice_querypreferen.getViewTreeObserver()
				.addOnPreDrawListener(
						new ManageMoreTab(iv_thirdservice_querypreferen));
		iv_thirdservice_getpreferen.getViewTreeObserver().addOnPreDrawListener(
				new ManageMoreTab(iv_thirdservice_getpreferen));
	}

	@Override
	protected void onCreatebindView() {
		super.onCreatebindView();
		bindTab();
	}

	private void bindTab() {
		iv_thirdservicetab_canyin = (ImageView) findViewById(R.id.iv_thirdservicetab_canyin);
		iv_thirdservicetab_maoyan = (ImageView) findViewById(R.id.iv_thirdservicetab_maoyan);
		iv_thirdservicetab_xiuxianyule = (ImageView) findViewById(R.id.iv_thirdservicetab_xiuxianyule);
		iv_thirdservicetab_waimai = (ImageView) findViewById(R.id.iv_thirdservicetab_waimai);
		iv_thirdservicetab_jingdianmenpiao = (ImageView) findViewById(R.id.iv_thirdservicetab_jingdianmenpiao);
		iv_thirdservicetab_jiudianzhusu = (ImageView) findViewById(R.id.iv_thirdservicetab_jiudianzhusu);
		iv_thirdservicetab_meifaliren = (ImageView) findViewById(R.id.iv_thirdservicetab_meifaliren);
		iv_thirdservicetab_shenghuofuwu = (ImageView) findViewById(R.id.iv_thirdservicetab_shenghuofuwu);
		iv_thirdservicetab_mobai = (ImageView) findViewById(R.id.iv_thirdservicetab_mobai);
		// The field names use the thirdservice prefix, but the layout ids use thirdservicetab.
		// onClick compares against these ids, not the field names.
		iv_thirdservice_getpreferen = (ImageView) findViewById(R.id.iv_thirdservicetab_getpreferen);
		iv_thirdservice_querypreferen = (ImageView) findViewById(R.id.iv_thirdservicetab_querypreferen);
	}

	@Override
	public void onClick(View v) {
		String action;
		int id = v.getId();
		// Shown for every click, before the branch is chosen. Branches that send a request leave
		// it visible until a callback hides it, while the others hide it at once.
		showProgress();
		if (id == R.id.iv_thirdservicetab_canyin) {// "餐饮美食"

			action = "dp_canyin";
			// Sends the stored login phone together with a fixed action code. The reply is handled
			// asynchronously in onMeituanSucces or onMeituanFaild rather than here.
			meituanAction.sendAction(sharePreferenceLogin.getLoginPhone(),
					action);
		} else if (id == R.id.iv_thirdservicetab_maoyan) {// "电影演出"

			action = "mt_maoyan";
			meituanAction.sendAction(sharePreferenceLogin.getLoginPhone(),
					action);
			// 跳转到点评 美团
		} else if (id == R.id.iv_thirdservicetab_xiuxianyule) {// "休闲娱乐"
			action = "dp_play";
			meituanAction.sendAction(sharePreferenceLogin.getLoginPhone(),
					action);
			// 跳转到外卖 美团
		} else if (id == R.id.iv_thirdservicetab_waimai) {// "外卖"
			action = "mt_waimai";
			meituanAction.sendAction(sharePreferenceLogin.getLoginPhone(),
					action);
		} else if (id == R.id.iv_thirdservicetab_jingdianmenpiao) {// "旅游门票"

			action = "mt_ticket";
			meituanAction.sendAction(sharePreferenceLogin.getLoginPhone(),
					action);
			// 跳转到美团住宿
		} else if (id == R.id.iv_thirdservicetab_jiudianzhusu) {// "酒店住宿"
			action = "mt_hotel";
			meituanAction.sendAction(sharePreferenceLogin.getLoginPhone(),
					action);
			// 跳转点评
		} else if (id == R.id.iv_thirdservicetab_meifaliren) {// "美发丽人"
			action = "dp_beauty";
			meituanAction.sendAction(sharePreferenceLogin.getLoginPhone(),
					action);
			// 跳转点评
		} else if (id == R.id.iv_thirdservicetab_shenghuofuwu) {// "生活服务"
			action = "dp_life";
			meituanAction.sendAction(sharePreferenceLogin.getLoginPhone(),
					action);
		} else if (id == R.id.iv_thirdservicetab_mobai) {// "摩拜单车"
			dissmissProgress();

			// 领取优惠券
		} else if (id == R.id.iv_thirdservicetab_getpreferen) {

			dissmissProgress();
			// Only a logged-in user gets the coupon page. Otherwise the login screen opens and
			// nothing is remembered, so the tile must be tapped again after logging in.
			if (sharePreferenceLogin.getLoginStatus()) {
				Bundle bundle = new Bundle();
				// The phone number is appended directly to the query string. For example, a stored
				// phone P produces a URL that ends in "&phoneNum=P".
				bundle.putString(
						"weburl",
						"https://i.meituan.com/awp/hfe/block/index.html?cube_h=128779050ceb68ee2a9b&cube_i=35956"
								+ "&phoneNum="
								+ sharePreferenceLogin.getLoginPhone());
				// ActivityTitleWeb reads the keys weburl and webtitle. The same pair of keys is
				// used in every branch that opens a page and in onMeituanSucces.
				bundle.putString("webtitle", getString(R.string.more_title));
				transAty(ActivityTitleWeb.class, bundle);
			} else {
				transAty(ActivityLogin.class);
			}

			// 查询已领取的优惠券
		} else if (id == R.id.iv_thirdservicetab_querypreferen) {
			dissmissProgress();
			if (sharePreferenceLogin.getLoginStatus()) {

				Bundle bundle = new Bundle();
				bundle.putString(
						"weburl",
						"https://i.meituan.com/awp/hfe/block/index.html?cube_h=5c736092dfc0&cube_i=36411"
								+ "&phoneNum="
								+ sharePreferenceLogin.getLoginPhone());
				bundle.putString("webtitle", getString(R.string.more_title));
				transAty(ActivityTitleWeb.class, bundle);
			} else {
				transAty(ActivityLogin.class);
			}
		}

	}

	@Override
	public void onMeituanSucces(ArrayList<String> getinfo) {
		dissmissProgress();
		try {
			// The reply list is positional: index 0 holds the result code and index 2 holds the
			// JSON body. Index 1 is not read here.
			String resCode = getinfo.get(0);

			// Only the code "01" leads to opening a page. Any other code goes to checkAllUpadate
			// along with the whole list.
			if (resCode.equals("01")) {
				getMeituanHtmlBean = (GetMeituanHtmlBean) JsonComomUtils
						.parseAllInfo(getinfo.get(2), getMeituanHtmlBean);

				Bundle bundle = new Bundle();
				// Opens whatever link the parsed bean holds, so the page shown depends entirely on
				// the server reply.
				bundle.putString("weburl", getMeituanHtmlBean.getLinkUrl());
				bundle.putString("webtitle", getString(R.string.more_title));
				transAty(ActivityTitleWeb.class, bundle);
			} else {
				checkAllUpadate(resCode, getinfo);
			}
		} catch (Exception e) {
			// Catches any failure in this block, such as a null or too-short list, a null code, or
			// a parse error, and reduces it to the generic dialog without a message.
			showExceptionAlertDialog();
		}
	}

	@Override
	public void onMeituanFaild(String resmag) {
		// Hides the progress indicator left visible by onClick, then shows the server's message
		// text.
		dissmissProgress();
		showExceptionAlertDialog(resmag);
	}

}
