/*
 * Main screen with two bottom tabs and a center button. Both tab fragments share one container and
 * are created only when their tab is first selected. Switching tabs hides one fragment and shows
 * the other instead of replacing it, so each keeps its instance and views after the first visit.
 * The center button opens the QR code screen through startActivityNeedLogin.
 */
package com.prinolix.qrcode.hubei.huangshi.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.prinolix.qrcode.hubei.huangshi.R;
import com.prinolix.qrcode.hubei.huangshi.bigtools.MyDrawableUtils;
import com.prinolix.qrcode.hubei.huangshi.databinding.ActivityMainBinding;
import com.prinolix.qrcode.hubei.huangshi.fragment.FrgHome;
import com.prinolix.qrcode.hubei.huangshi.fragment.FrgMyself;
import com.prinolix.qrcode.hubei.huangshi.parent.BaseBindActivity;

/**
 * 首页：底部两个标签切换 首页(FrgHome)/我的(FrgMyself)，中间按钮打开乘车码(需登录)
 */
public class ActivityMain extends BaseBindActivity<ActivityMainBinding> implements View.OnClickListener {
    /**
     * Both fields stay null until their tab is first shown; after that, later switches reuse the
     * same instance.
     */
    private FrgHome frgHome;
    private FrgMyself frgMyself;

    @Override
    protected ActivityMainBinding initBinding() {
        return ActivityMainBinding.inflate(getLayoutInflater());
    }

    @Override
    public void init(Bundle savedInstanceState) {
        binding.llHome.setOnClickListener(this);
        binding.llMe.setOnClickListener(this);
        binding.ivQrcode.setOnClickListener(this);
        showTab(true);
    }

    @Override
    public void onClick(View v) {
        if (v == binding.llHome) {
            showTab(true);
        } else if (v == binding.llMe) {
            showTab(false);
        } else if (v == binding.ivQrcode) {
            startActivityNeedLogin(ActivityQrcode.class);
        }
    }

    private void showTab(boolean home) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Only the fragment being shown is created here, so on first launch frgMyself stays null
        // and nothing is hidden.
        if (home && frgHome == null) {
            frgHome = new FrgHome();
            transaction.add(R.id.frame_content, frgHome);
        } else if (!home && frgMyself == null) {
            frgMyself = new FrgMyself();
            transaction.add(R.id.frame_content, frgMyself);
        }
        Fragment show = home ? frgHome : frgMyself;
        Fragment hide = home ? frgMyself : frgHome;
        if (hide != null) {
            transaction.hide(hide);
        }
        // commitNow runs the transaction at once, so the fragment is attached before the tab
        // colors change.
        transaction.show(show).commitNow();
        int selected = MyDrawableUtils.getColor(this, R.color.app_theme);
        int normal = MyDrawableUtils.getColor(this, R.color.comon_text_black_normal);
        binding.tvHome.setTextColor(home ? selected : normal);
        binding.tvMe.setTextColor(home ? normal : selected);
        binding.ivHome.setSelected(home);
        binding.ivMy.setSelected(!home);
    }
}
