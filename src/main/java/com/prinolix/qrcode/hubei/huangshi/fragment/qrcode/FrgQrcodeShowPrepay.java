/*
 * Displays a prepaid ride code. newInstance copies the code text, card number and balance into the
 * arguments. init draws the code as a square bitmap and fills the card, pay type and balance
 * lines. Tapping the refresh text asks the host ActivityQrcode to fetch the status again.
 */
package com.prinolix.qrcode.hubei.huangshi.fragment.qrcode;

import android.os.Bundle;
import android.view.View;

import com.prinolix.qrcode.hubei.huangshi.R;
import com.prinolix.qrcode.hubei.huangshi.activity.ActivityQrcode;
import com.prinolix.qrcode.hubei.huangshi.bigtools.CommUtils;
import com.prinolix.qrcode.hubei.huangshi.bigtools.qrCreate;
import com.prinolix.qrcode.hubei.huangshi.databinding.FrgQrcodeShowPrepayBinding;
import com.prinolix.qrcode.hubei.huangshi.net.getbean.QrcodeStatusBean;
import com.prinolix.qrcode.hubei.huangshi.parent.BaseBindFragment;

/**
 * 预付费乘车码：二维码、卡号、支付方式、余额，点刷新重新拉取
 */
public class FrgQrcodeShowPrepay extends BaseBindFragment<FrgQrcodeShowPrepayBinding> {

    /**
     * qrcodeStatusBean must be non-null. Only its card number and balance are kept, as strings, so
     * the fragment can be rebuilt from its arguments alone.
     */
    public static FrgQrcodeShowPrepay newInstance(String qrData, QrcodeStatusBean qrcodeStatusBean) {
        Bundle args = new Bundle();
        args.putString("qrData", qrData);
        args.putString("qrCardNo", qrcodeStatusBean.getQrCardNo());
        args.putString("balance", qrcodeStatusBean.getBalance());
        FrgQrcodeShowPrepay fragment = new FrgQrcodeShowPrepay();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected FrgQrcodeShowPrepayBinding initBinding() {
        return FrgQrcodeShowPrepayBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void init(View view, Bundle args) {
        // 220 dp is converted to pixels and used for both sides, so the code is square and has the
        // same physical size on every screen density.
        int size = CommUtils.dip2px(220);
        binding.ivQrcode.setImageBitmap(qrCreate.createQR(args.getString("qrData"), size, size));
        binding.tvQrcodeCardnum.setText(getString(R.string.qrcode_cardnum, args.getString("qrCardNo")));
        // The pay type line always shows the prepaid label here.
        binding.tvQrcodePaytype.setText(R.string.qrcode_paytype_prepay);
        binding.tvPurse.setText(getString(R.string.qrcode_purse, ActivityQrcode.yuan(args.getString("balance"))));
        binding.tvRefresh.setText(R.string.qrcode_refresh);
        // The host Activity must be ActivityQrcode, since mActivity is cast to it on click.
        binding.tvRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ActivityQrcode) mActivity).refresh();
            }
        });
    }
}
