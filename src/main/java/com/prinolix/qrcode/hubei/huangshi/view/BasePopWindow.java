/*
 * Shows a popup whose content and width come from a subclass, with a full-screen mask window
 * behind it. Subclasses supply SetView and setPopWidth, then call one of the init methods to set
 * touch, focus and back-key behaviour. Each show path adds the mask to the WindowManager using the
 * anchor's window token, and dismiss removes it before closing the popup. The mask also listens
 * for the back key, which can close the popup.
 */
package com.prinolix.qrcode.hubei.huangshi.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.prinolix.qrcode.hubei.huangshi.R;

public abstract class BasePopWindow extends PopupWindow{
	protected int MATCH_PARENT=WindowManager.LayoutParams.MATCH_PARENT;
	protected int WRAP_CONTENT=WindowManager.LayoutParams.WRAP_CONTENT;
	protected FragmentActivity mContexts;
	private WindowManager wm;
	public View maskView;
	private boolean addView=true;//显示蒙层  --默认显示
	private boolean needDarker=false;//蒙层是否变深色 --默认false,即默认半透明
	private boolean canClickBack=true;//响应返回键 --默认都能响应
	/**
	 * Stops the mask being added twice; it is reset only when removal succeeds.
	 */
	private boolean hasAddView=false;//蒙层是否已经添加
	
	

	public abstract  int setPopWidth();

	/**
	 *不显示蒙层
	 */
	public void notAddView() {
		this.addView = false;
	}


	/**
	 * 弹出窗可以获取input焦点，除中间部份按键可点击外，其他地方点击后会响应点击事件(其他控件不会响应)
	 */
	protected void initCanTouch() {
		// canClickBack is read by the mask's back-key listener. All three init methods call
		// SetView and setPopWidth, so subclass state they use must be ready first.
		this.canClickBack = true;
		setContentView(SetView());
		setWidth(setPopWidth());
		setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		setBackgroundDrawable(mContexts.getResources().getDrawable(R.color.transparency));
		setTouchable(true);
		setFocusable(true);
		setOutsideTouchable(true);
	}

	/**
	 * 弹出窗可以获取input焦点，但所有的位置都不响应点击事件
	 */
	protected void initNoTouch() {
		this.canClickBack = false;
		setContentView(SetView());
		setWidth(setPopWidth());
		setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		setBackgroundDrawable(mContexts.getResources().getDrawable(R.color.transparency));
		setTouchable(false);
		setFocusable(true);
		setOutsideTouchable(false);
	}

	/**
	 * 弹出窗不获取input焦点，任何控件都可以响应点击事件(包括其他控件)，但禁用了返回键
	 */
	protected void initNoAction() {
		this.canClickBack = false;
		setContentView(SetView());
		setWidth(setPopWidth());
		setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		setBackgroundDrawable(mContexts.getResources().getDrawable(R.color.transparency));
		setTouchable(true);
		setFocusable(false);
		setOutsideTouchable(false);
	}

	/********************************************************************************************/

	protected abstract View SetView();

	/********************************************************************************************/

	public BasePopWindow(FragmentActivity context) {
		super(context);
		this.mContexts = context;
		wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		maskView = new View(mContexts);
		initStyle();
	}

	private void initStyle() {
		// A sub-panel is drawn above its attached window and any TYPE_APPLICATION_PANEL windows,
		// which keeps the popup above the panel-type mask.
		setWindowLayoutType(WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL);
	}

	@Override
	public void showAtLocation(View parent, int gravity, int x, int y) {
		super.showAtLocation(parent, gravity, x, y);
		// The mask needs a window token, so it is skipped when the parent is not attached to a
		// window.
		if (parent != null && parent.getWindowToken() != null) {
			addBackView(parent.getWindowToken());
		}
	}
	
	@Override
	public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
		addBackView(anchor.getWindowToken());
		super.showAsDropDown(anchor, xoff, yoff, gravity);
	}
	
	@Override
	public void dismiss() {
		// The isShowing guard keeps a repeated dismiss from trying to remove the mask again.
		if (isShowing()) {
			removeBackView();
			super.dismiss();
		}
	}

	public void backAlpha(float alpha){
		// Dims the whole activity window, with alpha from 0 (invisible) to 1 (opaque). It does not
		// depend on the mask.
		WindowManager.LayoutParams attributes = mContexts.getWindow().getAttributes();
		attributes.alpha = alpha;
		mContexts.getWindow().setAttributes(attributes);
	}
	private void addBackView(IBinder token) {
		
		// The mask covers the whole parent window, is translucent, and is tied to the given token.
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.MATCH_PARENT;
		params.format = PixelFormat.TRANSLUCENT;
		params.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
		params.token = token;
		params.windowAnimations = android.R.style.Animation_Toast;

		// 设置蒙层背景颜色
		if(this.addView ){
			// The top byte is alpha. 0xb2 is 178 of 255, about 70% black, while 0x7f is 127, about
			// 50%.
			maskView.setBackgroundColor(needDarker ? 0xb2000000 : 0x7f000000);
		}
		else{
			// With the mask turned off it is still added, only fully transparent.
			maskView.setBackgroundColor(0x00000000);
		}
		
		// 按返回键时关闭弹出窗
		maskView.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Returning false leaves the key event unhandled.
				if (!canClickBack)
					return false;
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					if (addView && canClickBack) {
						dismiss();
					}

					// The back key is consumed even when addView is false, in which case the popup
					// stays open.
					return true;
				} else
					return false;
			}
		});

			
			// If the mask is already added, a later show only refreshes its colour and listener.
			if (!hasAddView) {
				wm.addView(maskView, params);
				hasAddView = true;
			}
		
	}

	private void removeBackView() {
		if (maskView != null) {
			try {
				// Removing a view that is not attached throws IllegalArgumentException, which is
				// ignored here.
				wm.removeViewImmediate(maskView);
				hasAddView=false;
			} catch (java.lang.IllegalArgumentException e) {
				// 蒙层未添加到窗口
			}

		}
	}

	public void showTop(Activity activity) {
		showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP, 0, 0);
	}

	public void show(Activity activity) {
		showAtLocation(activity.getWindow().getDecorView(),
				Gravity.CENTER, 0, 0);
	}

	public void showBottom(Activity activity) {
		showAtLocation(activity.getWindow().getDecorView(),
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}
}
