/*
 * Explains why the ride code cannot be shown, using the three values of a server answer passed in
 * through newInstance. init sets the message. It adds the card number and balance only when the
 * data JSON has a card number, then labels the main button by the response code. One listener
 * serves both the button and the refresh text: it either opens the service charge page or asks the
 * host ActivityQrcode to refresh.
 */
package com.prinolix.qrcode.hubei.huangshi.fragment.qrcode;

import android.os.Bundle;
import android.view.View;

import com.prinolix.qrcode.hubei.huangshi.R;
import com.prinolix.qrcode.hubei.huangshi.activity.ActivityPayServicecharge;
import com.prinolix.qrcode.hubei.huangshi.activity.ActivityQrcode;
import com.prinolix.qrcode.hubei.huangshi.databinding.FrgQrcodeExceptionPrepayBinding;
import com.prinolix.qrcode.hubei.huangshi.net.JsonComomUtils;
import com.prinolix.qrcode.hubei.huangshi.net.getbean.QrcodeStatusBean;
import com.prinolix.qrcode.hubei.huangshi.parent.BaseBindFragment;

/**
 * 乘车码不可用：显示服务端的应答信息；欠服务费(55)可去缴费，其他可重新加载
 */
public class FrgQrcodeExceptionPrepay extends BaseBindFragment<FrgQrcodeExceptionPrepayBinding> {

    /**
     * The three arguments mirror the three entries returned by JsonComomUtils.parseJson. All are
     * stored as strings and read back in init.
     */
    public static FrgQrcodeExceptionPrepay newInstance(String respCode, String respMsg, String data) {
        Bundle args = new Bundle();
        args.putString("respCode", respCode);
        args.putString("respMsg", respMsg);
        args.putString("data", data);
        FrgQrcodeExceptionPrepay fragment = new FrgQrcodeExceptionPrepay();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected FrgQrcodeExceptionPrepayBinding initBinding() {
        return FrgQrcodeExceptionPrepayBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void init(View view, Bundle args) {
        // Final so the click listener can read it. Any code other than exactly "55", including
        // null, counts as not owing.
        final boolean owe = "55".equals(args.getString("respCode"));
        binding.tvExceptionInfo.setText(args.getString("respMsg"));
        // With empty data, parseAllInfo returns the blank bean and its card number is null. The
        // card and purse lines are then skipped and keep their layout defaults.
        QrcodeStatusBean qrcodeStatusBean = (QrcodeStatusBean) JsonComomUtils.parseAllInfo(args.getString("data"), new QrcodeStatusBean());
        if (qrcodeStatusBean.getQrCardNo() != null) {
            binding.tvQrcodeCardnum.setText(getString(R.string.qrcode_cardnum, qrcodeStatusBean.getQrCardNo()));
            // The balance string is passed unchanged to ActivityQrcode.yuan for display.
            binding.tvPurse.setText(getString(R.string.qrcode_purse, ActivityQrcode.yuan(qrcodeStatusBean.getBalance())));
        }
        binding.tvRefresh.setText(R.string.qrcode_refresh);
        binding.btnSubmit.setText(owe ? R.string.qrcode_pay_servicecharge : R.string.qrcode_reload);
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the button, and only when owing, leaves for the payment page; the refresh
                // text always refreshes. The cast in the other branch needs the fragment to be
                // hosted by ActivityQrcode.
                if (v == binding.btnSubmit && owe) {
                    mActivity.transAty(ActivityPayServicecharge.class);
                } else {
                    ((ActivityQrcode) mActivity).refresh();
                }
            }
        };
        binding.btnSubmit.setOnClickListener(click);
        binding.tvRefresh.setOnClickListener(click);
    }
}
