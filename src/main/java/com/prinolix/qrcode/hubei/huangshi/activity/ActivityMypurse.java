/*
 * Wallet screen: shows the QR card balance and starts a top-up. onStart queries the balance
 * through QueryQrUserInfoAction. The top-up button builds charge parameters from the last card
 * status and the city's recharge amounts, then opens the recharge page with BusCore.open. Its
 * result goes to createOrder, which posts the order to the pay server while a loading dialog
 * shows. 2500 ms after the reply the dialog closes and its dismiss listener queries the balance
 * again, while isChargeBack keeps onStart from querying in between.
 */
package com.prinolix.qrcode.hubei.huangshi.activity;

import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.tu.loadingdialog.LoadingDailog;
import com.google.gson.JsonObject;
import com.meituan.android.bus.external.core.BusCallBack;
import com.meituan.android.bus.external.core.BusCore;
import com.prinolix.qrcode.hubei.huangshi.R;
import com.prinolix.qrcode.hubei.huangshi.web.utils.ToastUtils;
import com.prinolix.qrcode.hubei.huangshi.net.JsonComomUtils;
import com.prinolix.qrcode.hubei.huangshi.net.action.QueryQrUserInfoAction;
import com.prinolix.qrcode.hubei.huangshi.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hubei.huangshi.net.getbean.QrcodeStatusBean;
import com.prinolix.qrcode.hubei.huangshi.parent.ParentActivity;
import com.prinolix.qrcode.hubei.huangshi.web.handler.RequestHandler;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityMypurse extends ParentActivity implements
		QueryQrUserInfoAction.Inter_queryqruserinfo {

	private Button btn_topaypurse;
	private TextView tv_money;
	/**
	 * Filled in beforeLayout from the stored parameter JSON; it supplies the recharge amounts and
	 * the pay type used by the query.
	 */
	private LoadQrcodeParamBean loadQrcodeParamBean = new LoadQrcodeParamBean();
	private QrcodeStatusBean qrcodeStatusBean = new QrcodeStatusBean();
	/**
	 * True from opening the recharge page until the order request replies, so returning to this
	 * screen in that time does not start a second balance query.
	 */
	private boolean isChargeBack;

    @Override
    protected void beforeLayout() {
        loadQrcodeParamBean = (LoadQrcodeParamBean) JsonComomUtils.parseAllInfo(sharePreferenceParam.getParamInfos(), loadQrcodeParamBean);
    }

	@Override
	protected void setActivityLayout() {
		setContentView(R.layout.activity_mypurse);
	}

	@Override
	protected void onCreateInitView() {
		btn_topaypurse.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (null == qrcodeStatusBean) {
					return;
				}
				// -----------------调起余额充值参数封装-------------------------------
				JSONObject param = new JSONObject();
				try {
					param.put("channelId", "YOUR_CHANNEL_ID");
					param.put("merchantNo", "01");
					param.put("appId", "YOUR_APP_ID");
					// appUserId is the card number from the latest successful query; before any
					// query succeeds, it is read from the empty bean the field starts with.
					param.put("appUserId", qrcodeStatusBean.getQrCardNo());
				} catch (Exception e) {
					e.printStackTrace();
				}
				JSONObject chargePageStyle = new JSONObject();
				try {
					chargePageStyle.put("cardName", "黄石二维码充值");
					// The balance is in hundredths and shown with two decimals, so 1234 becomes
					// 剩余余额:12.34.
					chargePageStyle.put("balanceDesc", "剩余余额:"
							+ String.format("%.2f",Double.parseDouble( 
									new BigDecimal(
									qrcodeStatusBean.getBalance()).divide(
									new BigDecimal(100)).toString())));
					chargePageStyle.put("balance", qrcodeStatusBean.getBalance());
					//-------------------充值金额--------------------------
					JSONArray chargeList = new JSONArray();
					// Recharge amounts arrive as one &-separated string, so "1000&2000&5000" gives
					// three entries with chargeMoney 1000, 2000 and 5000. A non-numeric part
					// throws, which skips the remaining settings, and chargePageStyle is then not
					// added to param.
					for (String str : loadQrcodeParamBean
							.getCityQrParamConfig().getRechargeAmount()
							.split("&")) {
						JSONObject chargeMoneyObject = new JSONObject();
						chargeMoneyObject.put("chargeMoney", Integer.parseInt((str)));
						chargeList.put(chargeMoneyObject);
					}
					chargePageStyle.put("chargeList", chargeList);
					chargePageStyle.put("supportInput", false);
					chargePageStyle.put("inputDesc", "点击输入其它数额");
					chargePageStyle.put("inputPlaceholder", "请输入充值金额");
					chargePageStyle.put("inputMin", 100);
					chargePageStyle.put("inputMax", 100000);
					chargePageStyle.put("limitMin", 1);
					chargePageStyle.put("limitMax", 100000);
					param.put("chargePageStyle", chargePageStyle);
				} catch (Exception e) {
					e.printStackTrace();
				}

				Map<String, String> params = new HashMap<String, String>();
				params.put("chargeParam", param.toString());
				// Set before the recharge page opens, so onStart, which runs when this screen
				// comes back to the front, skips its query.
				isChargeBack = true;
				BusCore.open(getApplicationContext(), "10006", params,
						new BusCallBack() {
							@Override
							public void onResult(JSONObject jsonObject) {
								ToastUtils.showToast(getApplicationContext(), jsonObject.toString());
								createOrder(jsonObject);
							}
						});
			}
		});
	}

	// -----------------余额充值结果订单查询---------------------------------
	private void createOrder(JSONObject jsonObject) {
		JSONObject data = new JSONObject();
		JSONObject reqCommon = new JSONObject();
		try {
			data.put("appId", "YOUR_APP_ID");
			data.put("cardNo", qrcodeStatusBean.getQrCardNo());
			data.put("platformUserId", qrcodeStatusBean.getPlatformUserId());
			data.put("payPurpose", "00");
			if (null != jsonObject
					&& null != jsonObject.getJSONObject("chargeResult")) {
				data.put("queryId", jsonObject.getJSONObject("chargeResult")
						.optString("orderId"));
				data.put("amount", jsonObject.getJSONObject("chargeResult")
						.optString("payAmount"));
			}
			reqCommon.put("cmdType", "qdbUnifiedOrder");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		final LoadingDailog loadingDailog = new LoadingDailog.Builder(
				ActivityMypurse.this).setMessage("充值结果查询中,请耐心等待...")
				.create();
		// The balance refresh is tied to dismissal, so it runs once the dialog closes, whatever
		// closes it.
		loadingDailog.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				sendQueryPurseReq();
			}
		});
		loadingDailog.show();

        // Both outcomes go through refreshPurse, so the dialog closes and the balance reloads even
        // when the order request fails.
        RequestHandler.request(this, "https://payserver.example/AppServer/pay",
                reqCommon, data, new RequestHandler.RequestCallBack() {
                    @Override
                    public void onSuccess(JsonObject jo) {
                        Log.e("createOrder", jo.toString());
                        refreshPurse(loadingDailog);
                        isChargeBack = false;// 充值回调状态置为false
                    }

                    @Override
                    public void onError(Throwable error) {
                        error.printStackTrace();
                        refreshPurse(loadingDailog);
                        isChargeBack = false;// 充值回调状态置为false
                    }
                });
	}

	// 延时关闭查询弹窗，关闭时刷新余额
	private void refreshPurse(final LoadingDailog loadingDailog) {
		// Waits 2500 ms, then closes the dialog if the screen is still alive; the dismiss listener
		// then runs sendQueryPurseReq.
		btn_topaypurse.postDelayed(new Runnable() {
			@Override
			public void run() {
				// A finishing screen gets no dismiss, so no query is sent for it.
				if (isFinishing())
					return;
				if (loadingDailog.isShowing()) {
					loadingDailog.dismiss();
				}
			}
		}, 2500);
	}

	@Override
	protected void onCreatebindView() {
		btn_topaypurse = (Button) findViewById(R.id.btn_topaypurse);
		tv_money = (TextView) findViewById(R.id.tv_money);
	}

	@Override
	protected void afterLayout() {

	}

	@Override
	protected void onStart() {
		super.onStart();
		if (!isChargeBack) {// 充值回调时不执行以下逻辑
			sendQueryPurseReq();
		}
	}

	private void sendQueryPurseReq() {
		// A showing progress indicator means a query is already running, so a second call returns
		// without sending.
		if (progressIsShow()) {
			return;
		}
		showProgress();
		new QueryQrUserInfoAction(this, this).sendAction(
				sharePreferenceLogin.getLoginPhone(),
				loadQrcodeParamBean.getCityQrParamConfig().getQrPayType());
	}

	@Override
	public void onQueryqruserinfoSucces(ArrayList<String> getinfo) {
		dissmissProgress();
		try {
			// getinfo holds the result code at index 0 and the user-info JSON at index 2.
			String resCode = getinfo.get(0);

			// Codes 01 and 55 both carry user info and refresh the shown balance, 02 goes to
			// toQrcodeActivity, and every other code goes to checkAllUpadate.
			if (resCode.equals("01") || resCode.equals("55")) {
				qrcodeStatusBean = (QrcodeStatusBean) JsonComomUtils
						.parseAllInfo(getinfo.get(2), qrcodeStatusBean);
				String money = new BigDecimal(qrcodeStatusBean.getBalance())
						.divide(new BigDecimal(100)).toString();
				tv_money.setText("￥ "
						+ String.format("%.2f", Double.parseDouble(money)));
			} else if (resCode.equals("02")) {
				toQrcodeActivity(getinfo);

			} else {// 检测其他可能的状态信息进行弹窗
				checkAllUpadate(resCode, getinfo);
			}
		} catch (Exception e) {
			showExceptionAlertDialog();
		}
	}

	@Override
	public void onQueryqruserinfoFaild(String resmsg) {
		dissmissProgress();
		showExceptionAlertDialog(resmsg);
	}

	public void backclick(View view) {
		finish();
	}

}
