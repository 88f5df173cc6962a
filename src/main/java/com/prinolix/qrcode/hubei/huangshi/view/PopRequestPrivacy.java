/*
 * Builds a full-width privacy-consent popup from the pop_request_privacy layout and fills its
 * message with the app name. The checkbox, privacy text and both buttons are public fields, so the
 * screen that owns the popup can read the checkbox and attach its own click handlers. Those fields
 * are null until SetView has run initView.
 */
package com.prinolix.qrcode.hubei.huangshi.view;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.prinolix.qrcode.hubei.huangshi.R;

public class PopRequestPrivacy extends BasePopWindow {

    /**
     * Assigned only in initView, which SetView calls while inflating, so read it only after the
     * popup view exists.
     */
    public CheckBox cb_privacy;

    public TextView tv_privacy;

    public Button btn_neg;
    public Button btn_pos;

    public PopRequestPrivacy(FragmentActivity mycontext) {
        super(mycontext);
        initNoAction();
    }

    @Override
    public int setPopWidth() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected View SetView() {
        View view = View.inflate(mContexts, R.layout.pop_request_privacy, null);
        initView(view);
        return view;
    }

    private void initView(View view) {
        TextView tv_msg = (TextView) view.findViewById(R.id.tv_msg);
        cb_privacy = (CheckBox) view.findViewById(R.id.cb_privacy);
        tv_privacy = (TextView) view.findViewById(R.id.tv_privacy);
        btn_neg = (Button) view.findViewById(R.id.btn_neg);
        btn_pos = (Button) view.findViewById(R.id.btn_pos);

        // The description resource is a format pattern, and the app_name string fills its first
        // format argument.
        tv_msg.setText(String.format(mContexts.getResources().getString(R.string.aty_main_privacy_policy_description), mContexts.getResources().getString(R.string.app_name)));
    }
}
