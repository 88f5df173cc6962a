/*
 * Shows a success screen whose single button finishes the host Activity; it takes no arguments and
 * keeps no state.
 */
package com.prinolix.qrcode.hubei.huangshi.fragment.cardcareful;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prinolix.qrcode.hubei.huangshi.R;

/**
 * 办理成功（卡片年审缴费、公交卡云充值共用），完成后关闭页面
 */
public class FrgCardCarefulSuccess extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must contain btn_submit_success, or the lookup below returns null and
        // setOnClickListener throws.
        return LayoutInflater.from(getActivity()).inflate(R.layout.frg_cloudrechargecard_success, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.btn_submit_success).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }
}
