/*
 * Puts a title bar above every page that sets its layout by resource id. It gives empty bodies to
 * the five ParentActivity hooks so subclasses override only those they need.
 */
package com.prinolix.qrcode.hubei.huangshi.parent;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinolix.qrcode.hubei.huangshi.R;

/**
 * 带标题栏(layout_titlebar)的页面：setContentView(layout)的页面放在标题栏下方
 */
public abstract class NormalTitleActivity extends ParentActivity {
    protected View titleBar;

    @Override
    protected void beforeLayout() {
    }

    @Override
    protected void setActivityLayout() {
    }

    @Override
    protected void onCreatebindView() {
    }

    @Override
    protected void onCreateInitView() {
    }

    @Override
    protected void afterLayout() {
    }

    @Override
    public void setContentView(int layoutResID) {
        // A vertical container holds the bar first and the page layout below it.
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        // With attachToRoot false, the bar takes its layout params from page; addView then makes
        // it the first child before the content is inflated into page.
        titleBar = getLayoutInflater().inflate(R.layout.layout_titlebar, page, false);
        page.addView(titleBar);
        getLayoutInflater().inflate(layoutResID, page, true);
        // Only this int overload wraps the layout. A layout set as a View leaves titleBar null,
        // which setTitle handles.
        super.setContentView(page);
    }

    public void setTitle(String title) {
        if (titleBar == null) {// 没有标题栏的页面(如ViewBinding页面)
            super.setTitle(title);
            return;
        }
        ((TextView) titleBar.findViewById(R.id.tv_title)).setText(title);
    }

    /** 标题栏返回键 */
    public void backclick(View view) {
        // The View parameter fits an android:onClick attribute naming this method.
        finish();
    }
}
