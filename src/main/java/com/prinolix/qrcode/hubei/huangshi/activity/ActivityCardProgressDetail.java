/*
 * Shows the progress of one new-card application, passed in the intent as a serializable "data"
 * extra. Before layout it reads that bean and the stored parameters. onCreatebindView finds the
 * views and wires the button, and onCreateInitView needs those views to exist when it fills them.
 * The status code from "01" to "05" is mapped onto four step labels, three step icons and the
 * colour of the receive label, and each higher code lights up one more step. The only action is
 * the button, which closes the screen.
 */
package com.prinolix.qrcode.hubei.huangshi.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinolix.qrcode.hubei.huangshi.R;
import com.prinolix.qrcode.hubei.huangshi.net.JsonComomUtils;
import com.prinolix.qrcode.hubei.huangshi.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hubei.huangshi.net.getbean.QueryNewCardBean;
import com.prinolix.qrcode.hubei.huangshi.parent.NormalTitleActivity;

public class ActivityCardProgressDetail extends NormalTitleActivity implements View.OnClickListener {
    /**
     * Despite its name, this view receives the application's order number.
     */
    private TextView tv_aty_cardprogress_plateNo;
    private TextView tv_aty_cardprogress_name;
    private TextView tv_aty_cardprogress_orgnization;
    private TextView tv_cardprogress_msg;

    private TextView tv_data_submit;
    private TextView tv_check_progress;
    private TextView tv_make_progress;
    private TextView tv_recieve_card;
    private TextView tv_recieve_state;
    private ImageView iv_data_submit;
    private ImageView iv_check_progress;
    private ImageView iv_make_progress;
    private Button btn_submit;
    /**
     * Filled from JSON stored in preferences before the layout is set.
     */
    public LoadQrcodeParamBean loadQrcodeParamBean = new LoadQrcodeParamBean();
    /**
     * The application shown on this screen. It is null if the intent had no "data" extra.
     */
    private QueryNewCardBean.NewCardApplyListBean newCardBean;

    @Override
    protected void afterLayout() {
        super.afterLayout();

    }

    @Override
    protected void beforeLayout() {
        super.beforeLayout();
        loadQrcodeParamBean = (LoadQrcodeParamBean) JsonComomUtils.parseAllInfo(sharePreferenceParam.getParamInfos(), loadQrcodeParamBean);
        // The extra must be a NewCardApplyListBean, or the cast throws. If it is missing, the
        // setText calls in onCreateInitView throw on a null bean.
        newCardBean = (QueryNewCardBean.NewCardApplyListBean) getIntent().getSerializableExtra("data");
    }

    @Override
    protected void setActivityLayout() {
        super.setActivityLayout();
        setContentView(R.layout.activity_cardprogress_details);
    }

    @Override
    protected void onCreateInitView() {
        super.onCreateInitView();
        setTitle(getString(R.string.aty_carefulparent_title));
        // These setText calls need onCreatebindView to have run already, because otherwise the
        // view fields are still null.
        tv_aty_cardprogress_plateNo.setText(newCardBean.getOrderNo());
        tv_aty_cardprogress_name.setText(newCardBean.getName());
        /**
         *01提交
         *02已提交
         *03已审核
         *04已开卡
         *05已领卡
         */
        if (newCardBean.getStatus().equals("01")) {
            // Statuses "01" and "02" produce the same screen. Only the submitted step uses the
            // highlight colour and coloured circle, while review, card opening and collection stay
            // in the normal black with gray circles.
            tv_cardprogress_msg.setText("已提交");

            tv_data_submit.setText("已提交");
            tv_data_submit.setTextColor(getResources().getColor(R.color.aty_cardprogress_msg_text));
            tv_check_progress.setText("未审核");
            tv_check_progress.setTextColor(getResources().getColor(R.color.comon_text_black_normal));
            tv_make_progress.setText("未开卡");
            tv_make_progress.setTextColor(getResources().getColor(R.color.comon_text_black_normal));
            tv_recieve_card.setText("未领卡");
            tv_recieve_card.setTextColor(getResources().getColor(R.color.comon_text_black_normal));

            // Only three steps have an icon, and the collection step is shown by the colour of
            // tv_recieve_state instead.
            iv_data_submit.setImageDrawable(getResources().getDrawable(R.drawable.card_progress_circle));
            iv_check_progress.setImageDrawable(getResources().getDrawable(R.drawable.card_progress_circle_gray));
            iv_make_progress.setImageDrawable(getResources().getDrawable(R.drawable.card_progress_circle_gray));
            tv_recieve_state.setTextColor(getResources().getColor(R.color.comon_text_black_normal));

        } else if (newCardBean.getStatus().equals("02")) {
            // This is the same rendering as status "01", with the first two texts set in a
            // different order.
            tv_data_submit.setText("已提交");
            tv_cardprogress_msg.setText("已提交");
            tv_data_submit.setTextColor(getResources().getColor(R.color.aty_cardprogress_msg_text));
            tv_check_progress.setText("未审核");
            tv_check_progress.setTextColor(getResources().getColor(R.color.comon_text_black_normal));
            tv_make_progress.setText("未开卡");
            tv_make_progress.setTextColor(getResources().getColor(R.color.comon_text_black_normal));
            tv_recieve_card.setText("未领卡");
            tv_recieve_card.setTextColor(getResources().getColor(R.color.comon_text_black_normal));
            iv_data_submit.setImageDrawable(getResources().getDrawable(R.drawable.card_progress_circle));
            iv_check_progress.setImageDrawable(getResources().getDrawable(R.drawable.card_progress_circle_gray));
            iv_make_progress.setImageDrawable(getResources().getDrawable(R.drawable.card_progress_circle_gray));
            tv_recieve_state.setTextColor(getResources().getColor(R.color.comon_text_black_normal));
        } else if (newCardBean.getStatus().equals("03")) {
            // Status "03" adds the review step: its text changes to reviewed, and both its colour
            // and its circle switch to the highlighted form.
            tv_cardprogress_msg.setText("已审核");
            tv_data_submit.setText("已提交");
            tv_data_submit.setTextColor(getResources().getColor(R.color.aty_cardprogress_msg_text));
            tv_check_progress.setText("已审核");
            tv_check_progress.setTextColor(getResources().getColor(R.color.aty_cardprogress_msg_text));
            tv_make_progress.setText("未开卡");
            tv_make_progress.setTextColor(getResources().getColor(R.color.comon_text_black_normal));
            tv_recieve_card.setText("未领卡");
            tv_recieve_card.setTextColor(getResources().getColor(R.color.comon_text_black_normal));
            iv_data_submit.setImageDrawable(getResources().getDrawable(R.drawable.card_progress_circle));
            iv_check_progress.setImageDrawable(getResources().getDrawable(R.drawable.card_progress_circle));
            iv_make_progress.setImageDrawable(getResources().getDrawable(R.drawable.card_progress_circle_gray));
            tv_recieve_state.setTextColor(getResources().getColor(R.color.comon_text_black_normal));
        } else if (newCardBean.getStatus().equals("04")) {
            // Status "04" also highlights the card-opening step, so all three circles are
            // coloured, while collection is still shown as pending in black.
            tv_cardprogress_msg.setText("已开卡");
            tv_data_submit.setText("已提交");
            tv_data_submit.setTextColor(getResources().getColor(R.color.aty_cardprogress_msg_text));
            tv_check_progress.setText("已审核");
            tv_check_progress.setTextColor(getResources().getColor(R.color.aty_cardprogress_msg_text));
            tv_make_progress.setText("已开卡");
            tv_make_progress.setTextColor(getResources().getColor(R.color.aty_cardprogress_msg_text));
            tv_recieve_card.setText("未领卡");
            tv_recieve_card.setTextColor(getResources().getColor(R.color.comon_text_black_normal));
            iv_data_submit.setImageDrawable(getResources().getDrawable(R.drawable.card_progress_circle));
            iv_check_progress.setImageDrawable(getResources().getDrawable(R.drawable.card_progress_circle));
            iv_make_progress.setImageDrawable(getResources().getDrawable(R.drawable.card_progress_circle));
            tv_recieve_state.setTextColor(getResources().getColor(R.color.comon_text_black_normal));
        } else if (newCardBean.getStatus().equals("05")) {
            // Status "05" highlights every step, and the receive label takes the app theme colour
            // instead of black. A status outside "01" to "05" matches no branch and leaves the
            // layout's own texts and icons, while a null status throws.
            tv_cardprogress_msg.setText("已领卡");
            tv_data_submit.setText("已提交");
            tv_data_submit.setTextColor(getResources().getColor(R.color.aty_cardprogress_msg_text));
            tv_check_progress.setText("已审核");
            tv_check_progress.setTextColor(getResources().getColor(R.color.aty_cardprogress_msg_text));
            tv_make_progress.setText("已开卡");
            tv_make_progress.setTextColor(getResources().getColor(R.color.aty_cardprogress_msg_text));
            tv_recieve_card.setText("已领卡");
            tv_recieve_card.setTextColor(getResources().getColor(R.color.aty_cardprogress_msg_text));
            iv_data_submit.setImageDrawable(getResources().getDrawable(R.drawable.card_progress_circle));
            iv_check_progress.setImageDrawable(getResources().getDrawable(R.drawable.card_progress_circle));
            iv_make_progress.setImageDrawable(getResources().getDrawable(R.drawable.card_progress_circle));
            tv_recieve_state.setTextColor(getResources().getColor(R.color.app_theme));
        }
    }

    @Override
    protected void onCreatebindView() {
        super.onCreatebindView();
        // Every view used by onCreateInitView is looked up here.
        tv_aty_cardprogress_plateNo = (TextView) findViewById(R.id.tv_aty_cardprogress_plateNo);
        tv_aty_cardprogress_name = (TextView) findViewById(R.id.tv_aty_cardprogress_name);
        tv_aty_cardprogress_orgnization = (TextView) findViewById(R.id.tv_aty_cardprogress_orgnization);
        tv_data_submit = (TextView) findViewById(R.id.tv_data_submit);
        tv_check_progress = (TextView) findViewById(R.id.tv_check_progress);
        tv_make_progress = (TextView) findViewById(R.id.tv_make_progress);
        tv_recieve_card = (TextView) findViewById(R.id.tv_recieve_card);
        tv_cardprogress_msg = (TextView) findViewById(R.id.tv_cardprogress_msg);
        iv_data_submit = (ImageView) findViewById(R.id.iv_data_submit);
        iv_check_progress = (ImageView) findViewById(R.id.iv_check_progress);
        iv_make_progress = (ImageView) findViewById(R.id.iv_make_progress);
        tv_recieve_state = (TextView) findViewById(R.id.tv_recieve_state);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        // The activity itself handles clicks, and only this button is registered.
        btn_submit.setOnClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.btn_submit:
                // The button finishes the activity without changing anything on the server.
                finish();
                break;
        }
    }


}
