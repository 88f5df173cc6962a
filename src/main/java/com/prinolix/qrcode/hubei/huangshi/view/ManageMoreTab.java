/*
 * Makes a view square on its first layout: just before the first draw it sets the view's height to
 * its measured width, then unregisters itself so this runs only once.
 */
package com.prinolix.qrcode.hubei.huangshi.view;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

public class ManageMoreTab implements ViewTreeObserver.OnPreDrawListener {

	private View tab;

	public ManageMoreTab(View view) {
		tab = view;
	}

	@Override
	public boolean onPreDraw() {
		tab.getViewTreeObserver().removeOnPreDrawListener(this);
		ViewGroup.LayoutParams layoutParams = tab.getLayoutParams();
		layoutParams.height = tab.getWidth();
		tab.setLayoutParams(layoutParams);
		return true;
	}

}
