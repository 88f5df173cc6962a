/*
 * Shows an already bound invite code read-only and closes the host Activity when the button is
 * pressed.
 */
package com.prinolix.qrcode.hubei.huangshi.fragment.bindinvitecode;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.jkb.vcedittext.VerificationCodeEditText;
import com.prinolix.qrcode.hubei.huangshi.R;

/**
 * 已绑定邀请码：显示绑定的邀请码（参数CARDNO），不可再修改
 */
public class FrgBindInvitecodeHavecode extends Fragment implements View.OnClickListener {
    private VerificationCodeEditText et_invitecode;
    private Button btn_submit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with attachToRoot false, because the fragment manager adds the returned view
        // itself.
        return LayoutInflater.from(getContext()).inflate(R.layout.frg_bindinvitecode_havecode, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        et_invitecode = view.findViewById(R.id.et_invitecode);
        btn_submit = view.findViewById(R.id.btn_submit);
        // Requires arguments holding a CARDNO string; without an arguments Bundle, getArguments()
        // returns null and this line throws.
        et_invitecode.setText(getArguments().getString("CARDNO"));
        // Disabled so the shown code cannot be edited.
        et_invitecode.setEnabled(false);
        btn_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Finishes the whole host Activity, not just this fragment.
        getActivity().finish();
    }
}
