/*
 * A title-bar button that lays out an icon followed by a text label and switches between
 * icon-only, icon-with-text, text-only and hidden states. Initial text and icon come from XML
 * attributes. Later content arrives in one of two ways: setContent records an icon id, label and
 * listener and then applies them in updateView, while showBitmap and setTextOrImage change
 * visibility directly. Remote images are fetched in a task posted to ThreadManager and applied
 * back through iconView.post. While pressed, the icon is tinted gray.
 */
package com.meituan.android.bus.external.web.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.bus.external.web.R;
import com.meituan.android.bus.external.web.utils.BitmapUtil;
import com.meituan.android.bus.external.web.utils.ThreadManager;

public class TitleButton extends LinearLayout {

    public TextView titleView;
    public ImageView iconView;
    /**
     * Text and icon id read from the XML attributes. The text also decides whether updateView
     * shows the title beside an icon, and setContent never changes it.
     */
    private String text;
    private int srcResId;

    private View.OnClickListener clickListener;
    /**
     * -1 means setContent gave no icon, so updateView falls back to the label. If the label is
     * also empty, the whole button is hidden.
     */
    private int iconResId = -1;
    private String label = "";
    /**
     * True in image mode. setTextOrImage keeps the previous value when both of its arguments are
     * empty.
     */
    private boolean showingImage;

    public TitleButton(Context context) {
        super(context);
        initAttributes(null);
    }


    public TitleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public TitleButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs);
    }

    public final static class ButtonConfig {
        public boolean hidden = true;
        //图片
        public int iconResId;
        public Bitmap bitmap;
        public String url;
        public String text;
        public OnClickListener listener;

        public ButtonConfig() {
        }
    }

    /**
     * Blocks on network I/O, then clamps the bitmap's height into the 24–40 dp band through
     * BitmapUtil.scaleBitmap. Returns null when the download or decode fails.
     */
    public static Bitmap loadBitmap(Context context, String url) {
        Bitmap bitmap = BitmapUtil.downloadBitmap(url);
        if (bitmap != null) {
            return BitmapUtil.scaleBitmap(context, bitmap);
        }
        return null;
    }

    /**
     * Shared by all three constructors; with null attrs, text stays null and srcResId stays 0. The
     * icon is added before the title, so in the default horizontal LinearLayout it sits on the
     * left.
     */
    private void initAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.TitleButton);
            text = typedArray.getString(R.styleable.TitleButton_text);
            srcResId = typedArray.getResourceId(R.styleable.TitleButton_src, 0);
            // The TypedArray is recycled only after both values are read, and must not be touched
            // afterwards.
            typedArray.recycle();
        }
        titleView = new TextView(getContext());
        iconView = new ImageView(getContext());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        titleView.setLayoutParams(params);
        iconView.setLayoutParams(params);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
        titleView.setText(text);
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        iconView.setBackgroundColor(Color.TRANSPARENT);
        iconView.setScaleType(ImageView.ScaleType.CENTER);
        iconView.setImageResource(srcResId);
        addView(iconView);
        addView(titleView);
    }

    /**
     * Applies the state recorded by setContent, and the icon branch wins over the label. With any
     * imageId other than -1, the label is never shown, and the title beside the icon appears only
     * if the XML text is non-empty.
     */
    public final void updateView() {
        setVisibility(VISIBLE);
        if (iconResId != -1) {
            iconView.setVisibility(VISIBLE);
            titleView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
            iconView.setImageResource(iconResId);
        } else if (!TextUtils.isEmpty(label)) {
            titleView.setVisibility(VISIBLE);
            iconView.setVisibility(GONE);
            titleView.setText(label);
        } else {
            setVisibility(GONE);
        }
        // A null listener leaves any earlier click listener in place.
        if (clickListener != null) {
            setOnClickListener(clickListener);
        }
    }

    /**
     * Switches to image-only mode. The listener is set even when null, and a null bitmap keeps
     * whatever image the icon already had.
     */
    public final void showBitmap(Bitmap bitmap, View.OnClickListener listener) {
        setVisibility(VISIBLE);
        showingImage = true;
        titleView.setVisibility(GONE);
        iconView.setVisibility(VISIBLE);
        setOnClickListener(listener);
        if (bitmap != null) {
            iconView.setImageBitmap(BitmapUtil.scaleBitmap(getContext(), bitmap));
        }
    }

    /**
     * Records the content and redraws at once; passing -1 as imageId selects the label branch.
     */
    public final void setContent(String title, int imageId, View.OnClickListener listener) {
        this.iconResId = imageId;
        this.label = title;
        clickListener = listener;
        updateView();
    }

    /**
     * A non-empty url selects image mode, and text is still stored for the title. With url empty
     * and text non-empty it switches to text-only. With both empty it keeps the previous mode and
     * title.
     */
    public final void setTextOrImage(String text, final String url) {
        setVisibility(VISIBLE);
        if (!TextUtils.isEmpty(url)) {
            showingImage = true;
            titleView.setText(text);
            // Any url starting with "http" is downloaded inside a task posted to ThreadManager.
            // Anything else is handed to ImageView.setImageURI as a local uri.
            if (url.startsWith("http") || url.startsWith("https")) {
                ThreadManager.InstanceHolder.instance.post(new Runnable() {
                    @Override
                    public void run() {
                        final Bitmap bitmap = loadBitmap(getContext(), url);
                        if (bitmap != null) {
                            // The bitmap is applied through iconView.post so the ImageView is
                            // updated on its UI thread. A failed download leaves the old image.
                            iconView.post(new Runnable() {
                                @Override
                                public void run() {
                                    iconView.setImageBitmap(bitmap);
                                }
                            });
                        }
                    }
                });
            } else {
                iconView.setImageURI(Uri.parse(url));
            }
        } else if (!TextUtils.isEmpty(text)) {
            showingImage = false;
            titleView.setText(text);
        }
        // The title hides only in image mode with empty text. For example, a url with text "Go"
        // shows both the icon and the title.
        titleView.setVisibility(showingImage && TextUtils.isEmpty(text) ? GONE : VISIBLE);
        iconView.setVisibility(showingImage ? VISIBLE : GONE);
    }


    /**
     * Dims the icon with a gray multiply filter on press and clears it on release or cancel.
     * Returning super's result keeps normal click handling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            iconView.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
        }
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            iconView.setColorFilter(null);
        }
        return super.onTouchEvent(event);
    }

    /**
     * Unlike setOnClickListener, null is ignored here, so the current listener stays.
     */
    public void setListener(View.OnClickListener listener) {
        if (listener != null) {
            this.setOnClickListener(listener);
        }
    }


    public void setTextColor(int color) {
        titleView.setTextColor(color);
    }

    /**
     * Size is in sp, the unit TextView's single-argument setTextSize uses.
     */
    public void setTextSize(int size) {
        titleView.setTextSize(size);
    }
}
