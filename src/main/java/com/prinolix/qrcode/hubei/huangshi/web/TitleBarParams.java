/*
 * Holds the title bar configuration that the host reads when it builds and refreshes its bar:
 * style, height, background color, title text, close-button flag and four button slots. It also
 * animates a progress value. setProgress schedules a runnable on a Handler, and that runnable
 * moves the current progress, toggles the bar's visibility flag and calls host.updateTitleProgress
 * so the host can read getProgress and isShowProgressBar again.
 */
package com.prinolix.qrcode.hubei.huangshi.web;

import android.os.Handler;
import android.view.View;

import com.prinolix.qrcode.hubei.huangshi.R;
import com.prinolix.qrcode.hubei.huangshi.web.ui.TitleButton;

public class TitleBarParams  {
    private ISuperWebHost host;
    public static final String KEY_TITLE_BAR_STYLE = "titlebarstyle";

    public static final String TITLE_BAR_NORMAL = "titlenormal";
    public static final String TITLE_BAR_TRANSLUCENT = "titletranslucent";
    public static final String ONLY_NO_TITLE_BAR = "onlynotitle";
    public static final String NO_TITLE_BAR_AND_PROGRESS = "notitleprogress";

    public static final String KEY_NO_TITLE_BAR = "notitlebar";
    public static final String KEY_ON_ERROR_NO_TITLE ="onErrorNoTitleBar";
    public static final String KEY_SHOW_CLOSE_TITLE_BTN ="showCloseTitleBtn";

    /**
     * Stored apart from titleBarStyle; setTitleBarStyle never changes it.
     */
    private String originTitleBarStyle;
    private String titleBarStyle = TITLE_BAR_NORMAL;
    private boolean isShowProgressBar;
    /**
     * Stays -1 until setTitleHeight is called, and getTitleBarHeight returns it unchanged.
     */
    private int titleHeight = -1;
    /**
     * Opaque ARGB default used until setTitleBackgroundColor replaces it.
     */
    private int titleBackgroundColor = 0xfffcfcfc;
    private WebLayoutManager.OnTitleBarClickListener onTitleBarClickListener;
    private boolean onErrorNoTitleBar;
    private boolean isShowCloseBtn;

    /**
     * The four slot objects are created once and never replaced. The getters hand out these same
     * objects, so a caller's edits change this configuration directly.
     */
    private TitleButton.Params llBtnParams = new TitleButton.Params();
    private TitleButton.Params lrBtnParams = new TitleButton.Params();
    private TitleButton.Params rlBtnParams = new TitleButton.Params();
    private TitleButton.Params rrBtnParams = new TitleButton.Params();
    private String titleText;
    private int mCurProgress;
    private int progressDrawableResId = R.drawable.bus_horizontal_progress;
    /**
     * The no-argument Handler binds to the constructing thread's Looper, so this object must be
     * built on a Looper thread. All progress updates then run on that thread.
     */
    private Handler mProgressHandler = new Handler();
    private int mRealProgress;

    /**
     * Field initializers, including the two click listeners declared further down, run before this
     * body, so the listeners are already non-null here. Only the two left-hand slots get an icon
     * and listener: back calls host.goBack and close calls host.finish. The right-hand slots keep
     * TitleButton.Params defaults.
     */
    TitleBarParams(ISuperWebHost host) {
        this.host = host;
        llBtnParams.icon = R.drawable.bus_web_ic_home_indicator;
        llBtnParams.listener = mOnBackListener;
        llBtnParams.disable = false;
        lrBtnParams.icon = R.drawable.bus_web_ic_web_close;
        lrBtnParams.listener = mOnFinishListener;
    }

    private String getTitleBarStyle() {
        return titleBarStyle;
    }

    String getOriginTitleBarStyle() {
        return originTitleBarStyle;
    }

    boolean isNormalTitle() {
        return TITLE_BAR_NORMAL.equals(getTitleBarStyle());
    }

    boolean isTranslucentTitle() {
        return TITLE_BAR_TRANSLUCENT.equals(getTitleBarStyle());
    }

    boolean isOnlyNoTitle() {
        return ONLY_NO_TITLE_BAR.equals(getTitleBarStyle());
    }

    boolean isNoTitle() {
        return NO_TITLE_BAR_AND_PROGRESS.equals(getTitleBarStyle());
    }

    public void setTitleBarStyle(String titleBarStyle) {
        this.titleBarStyle = titleBarStyle;
    }

    void setOriginTitleBarStyle(String titleBarStyle) {
        this.originTitleBarStyle = titleBarStyle;
    }

    void setOnErrorNoTitleBar(boolean onErrorNoTitleBar) {
        this.onErrorNoTitleBar = onErrorNoTitleBar;
    }

    public void setTitleHeight(int titleHeight) {
        this.titleHeight = titleHeight;
    }

    public void setTitleBackgroundColor(int titleBackgroundColor) {
        this.titleBackgroundColor = titleBackgroundColor;
    }

    public TitleButton.Params getLLBtnParam() {
        return llBtnParams;
    }

    public TitleButton.Params getLRBtnParam() {
        return lrBtnParams;
    }

    public TitleButton.Params getRLBtnParam() {
        return rlBtnParams;
    }

    public TitleButton.Params getRRBtnParam() {
        return rrBtnParams;
    }


    WebLayoutManager.OnTitleBarClickListener getOnTitleBarClickListener() {
        return onTitleBarClickListener;
    }

    public void setOnTitleBarClickListener(WebLayoutManager.OnTitleBarClickListener onTitleBarClickListener) {
        this.onTitleBarClickListener = onTitleBarClickListener;
    }

    boolean isShowProgressBar() {
        return isShowProgressBar;
    }

    public int getTitleBarHeight() {
        return titleHeight;
    }

    String getTitleText() {
        return titleText;
    }

    int getTitleBackgroundColor() {
        return titleBackgroundColor;
    }

    int getProgressDrawableResId() {
        return progressDrawableResId;
    }

    void setShowProgressBar(boolean showProgressBar) {
        isShowProgressBar = showProgressBar;
    }

    boolean isOnErrorNoTitleBar() {
        return onErrorNoTitleBar;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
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

    private Runnable mPbUpdateRunnable = new Runnable() {
        @Override
        public void run() {
            // Below 100, a current value behind the real one jumps straight to it; otherwise it
            // rises by one. At 100 or more, it is set equal to the real value. Example: real 40
            // with current 10 gives 40; real 100 gives 100.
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
                mCurProgress = mRealProgress;
            }
            // Reaching 100 redraws at once through the call at the end. About 100 ms later, the
            // bar is hidden and current progress resets to 0, so the next page load starts from
            // zero. Any lower value marks the bar as shown.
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

            host.updateTitleProgress();
        }
    };

    /**
     * Progress is applied only when the bar is already showing, which requires an earlier
     * setShowProgressBar(true), and only when the value exceeds the current one. Otherwise the bar
     * is hidden, including for an equal or lower value: current 40 with new 30 hides it.
     */
    public void setProgress(int newProgress) {
        if (mCurProgress < newProgress && isShowProgressBar) {
            mRealProgress = newProgress;
            // Dropping a pending run of the same runnable before posting keeps at most one of it
            // queued.
            mProgressHandler.removeCallbacks(mPbUpdateRunnable);
            mProgressHandler.post(mPbUpdateRunnable);
        } else {
            setShowProgressBar(false);
            host.updateTitleProgress();
        }
    }

    public void setCloseBtnVisible(boolean isShowCloseBtn) {
        this.isShowCloseBtn = isShowCloseBtn;
    }

    public boolean isShowCloseBtn() {
        return isShowCloseBtn;
    }

    int getProgress() {
        return mCurProgress;
    }
}
