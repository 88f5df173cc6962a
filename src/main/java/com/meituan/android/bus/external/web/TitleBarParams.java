/*
 * Holds the title bar configuration for one page host: style, height, text, background, four title
 * button configs and an animated progress bar. The constructor wires the left buttons to the
 * host's goBack and finish. Progress updates go through setProgress, which posts mPbUpdateRunnable
 * on a Handler. The runnable moves mCurProgress, toggles isShowProgressBar and asks the host to
 * redraw through updateTitleProgress; once progress reaches 100 it schedules a reset that hides
 * the bar.
 */
package com.meituan.android.bus.external.web;

import android.os.Handler;
import android.view.View;

import com.meituan.android.bus.external.web.ui.TitleButton;

/**
 * 用于配置头部参数
 */
public class TitleBarParams {

    public static final String NO_TITLE_BAR_AND_PROGRESS = "notitleprogress";
    public static final String ONLY_NO_TITLE_BAR = "onlynotitle";
    public static final String TITLE_BAR_NORMAL = "titlenormal";
    public static final String KEY_NO_TITLE_BAR = "notitlebar";

    public static final String KEY_ON_ERROR_NO_TITLE = "onErrorNoTitleBar";
    public static final String KEY_TITLE_BAR_STYLE = "titlebarstyle";
    public static final String KEY_SHOW_CLOSE_TITLE_BTN = "showCloseTitleBtn";
    public static final String TITLE_BAR_TRANSLUCENT = "titletranslucent";

    /**
     * 当前标题栏的样式
     */
    private String titleBarStyle = TITLE_BAR_NORMAL;
    /**
     * Kept apart from titleBarStyle; setTitleBarStyle does not change it.
     */
    private String originTitleBarStyle;

    /**
     * 标题栏高度
     */
    private int titleHeight = -1;

    /**
     * 当遇到问题，不展示tltle
     */
    private boolean onErrorNoTitleBar;

    /**
     * 头部标题文字
     */
    private String titleText;

    /**
     * 头部标题背景色，默认为白色
     */
    private int titleBackgroundColor = 0xfffcfcfc;
    private TitleButton.ButtonConfig llBtnParams = new TitleButton.ButtonConfig();
    private TitleButton.ButtonConfig lrBtnParams = new TitleButton.ButtonConfig();
    private TitleButton.ButtonConfig rlBtnParams = new TitleButton.ButtonConfig();
    private TitleButton.ButtonConfig rrBtnParams = new TitleButton.ButtonConfig();

    /**
     * progressbar drawable,默认为进度条
     */
    private int progressDrawableResId = R.drawable.bus_horizontal_progress;

    private TitleBarEvents.ClickListener onTitleBarClickListener;
    private boolean isShowProgressBar;
    private int mCurProgress;
    /**
     * Created with the no-argument Handler constructor, so it binds to the looper of the thread
     * that builds this object, and the progress runnables run on that thread.
     */
    private Handler mProgressHandler = new Handler();
    /**
     * Target progress from the latest accepted setProgress call; mCurProgress is the value
     * actually shown.
     */
    private int mRealProgress;
    private boolean isShowCloseBtn;

    private ISuperWebHost host;

    TitleBarParams(ISuperWebHost host) {
        this.host = host;
        // The listener fields are declared below the constructor, but field initializers run
        // before the constructor body, so mOnBackListener and mOnFinishListener are already set
        // here.
        llBtnParams.iconResId = R.drawable.bus_web_ic_home_indicator;
        llBtnParams.listener = mOnBackListener;
        llBtnParams.hidden = false;
        lrBtnParams.iconResId = R.drawable.bus_web_ic_web_close;
        lrBtnParams.listener = mOnFinishListener;
    }

    private final View.OnClickListener mOnBackListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            host.goBack();
        }
    };

    private final View.OnClickListener mOnFinishListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            host.finish();
        }
    };


    private String getTitleBarStyle() {
        return titleBarStyle;
    }

    public TitleButton.ButtonConfig getLLBtnParam() {
        return llBtnParams;
    }


    public TitleButton.ButtonConfig getLRBtnParam() {
        return lrBtnParams;
    }

    TitleBarEvents.ClickListener getOnTitleBarClickListener() {
        return onTitleBarClickListener;
    }


    String getOriginTitleBarStyle() {
        return originTitleBarStyle;
    }


    int getProgress() {
        return mCurProgress;
    }


    int getProgressDrawableResId() {
        return progressDrawableResId;
    }


    public TitleButton.ButtonConfig getRLBtnParam() {
        return rlBtnParams;
    }


    public TitleButton.ButtonConfig getRRBtnParam() {
        return rrBtnParams;
    }


    int getTitleBackgroundColor() {
        return titleBackgroundColor;
    }

    public int getTitleBarHeight() {
        return titleHeight;
    }

    String getTitleText() {
        return titleText;
    }


    boolean isNoTitle() {
        return NO_TITLE_BAR_AND_PROGRESS.equals(getTitleBarStyle());
    }


    boolean isNormalTitle() {
        return TITLE_BAR_NORMAL.equals(getTitleBarStyle());
    }


    boolean isOnErrorNoTitleBar() {
        return onErrorNoTitleBar;
    }


    boolean isOnlyNoTitle() {
        return ONLY_NO_TITLE_BAR.equals(getTitleBarStyle());
    }


    public boolean isShowCloseBtn() {
        return isShowCloseBtn;
    }


    boolean isShowProgressBar() {
        return isShowProgressBar;
    }

    boolean isTranslucentTitle() {
        return TITLE_BAR_TRANSLUCENT.equals(getTitleBarStyle());
    }


    public void setCloseBtnVisible(boolean showCloseTitleBtn) {
        isShowCloseBtn = showCloseTitleBtn;
    }


    void setOnErrorNoTitleBar(boolean onErrorNoTitleBar) {
        this.onErrorNoTitleBar = onErrorNoTitleBar;
    }

    public void setOnTitleBarClickListener(TitleBarEvents.ClickListener onTitleBarClickListener) {
        this.onTitleBarClickListener = onTitleBarClickListener;
    }


    void setOriginTitleBarStyle(String originTitleBarStyle) {
        this.originTitleBarStyle = originTitleBarStyle;
    }


    public void setProgress(int mProgress) {
        // Only a rising value is accepted, and only while the bar is shown. The pending update is
        // removed before posting, so at most one queued run handles the newest target.
        if (mCurProgress < mProgress && isShowProgressBar) {
            mRealProgress = mProgress;
            mProgressHandler.removeCallbacks(mPbUpdateRunnable);
            mProgressHandler.post(mPbUpdateRunnable);
        } else {
            // A value not above the current one, or any value while the bar is hidden, hides the
            // bar instead; for example, with mCurProgress at 60, setProgress(40) hides it.
            // setShowProgressBar(true) must be called first for progress to show.
            setShowProgressBar(false);
            host.updateTitleProgress();
        }
    }


    void setShowProgressBar(boolean flag) {
        isShowProgressBar = flag;
    }


    public void setTitleBackgroundColor(int titleBackgroundColor) {
        this.titleBackgroundColor = titleBackgroundColor;
    }


    public void setTitleBarStyle(String titleBarStyle) {
        this.titleBarStyle = titleBarStyle;
    }


    public void setTitleHeight(int titleHeight) {
        this.titleHeight = titleHeight;
    }


    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    private Runnable mPbUpdateRunnable = new Runnable() {
        @Override
        public void run() {
            // Below 100, the shown value jumps straight to the target; for example, with
            // mCurProgress at 30 and setProgress(60), one run shows 60 and keeps the bar visible.
            if (mRealProgress < 100) {
                if (mCurProgress < mRealProgress) {
                    mCurProgress = mRealProgress;
                } else {
                    mCurProgress++;
                }
                if (mCurProgress < mRealProgress) {
                    mProgressHandler.postDelayed(this, 5);
                }
            } else {
                // At 100 or more the target is taken as is. The block below then waits 100 ms
                // before hiding the bar and resetting the value to 0, so the full bar is drawn
                // briefly.
                mCurProgress = mRealProgress;
            }
            if (mCurProgress >= 100) {
                mProgressHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mProgressHandler != null) {
                            isShowProgressBar = false;
                            mCurProgress = 0;
                            host.updateTitleProgress();
                        }
                    }
                }, 100);
            } else {
                isShowProgressBar = true;
            }

            // The host redraws after every run, and again after the delayed reset.
            host.updateTitleProgress();
        }
    };

}
