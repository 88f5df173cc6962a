/*
 * Builds a bottom action sheet: builder() inflates the layout, hides the title, wires Cancel to a
 * plain dismiss and creates a full-width, bottom-anchored Dialog; the setters then configure that
 * Dialog, addSheetItem queues entries, and show() turns each queued entry into a centred TextView
 * row before displaying it. builder() must run first, because the setters and show() use the views
 * and Dialog it creates.
 */
package com.prinolix.qrcode.hubei.huangshi.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinolix.qrcode.hubei.huangshi.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部选项弹框(view_actionsheet)：选项自上而下从1开始编号，点击回调编号后关闭
 */
public class ActionSheetDialog {
    private final Context context;
    private Dialog dialog;
    private TextView txt_title;
    private LinearLayout lLayout_content;
    /**
     * Entries wait here until show() turns them into rows, so the order of addSheetItem calls
     * fixes each row's position and number.
     */
    private final List<SheetItem> sheetItems = new ArrayList<>();

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_actionsheet, null);
        txt_title = view.findViewById(R.id.txt_title);
        txt_title.setVisibility(View.GONE);
        lLayout_content = view.findViewById(R.id.lLayout_content);
        TextView txt_cancel = view.findViewById(R.id.txt_cancel);
        txt_cancel.setText("取消");
        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the sheet; no item listener is called.
                dialog.dismiss();
            }
        });
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view, new ViewGroup.LayoutParams(
                context.getResources().getDisplayMetrics().widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.getWindow().setGravity(Gravity.LEFT | Gravity.BOTTOM);
        return this;
    }

    public ActionSheetDialog setTitle(String title) {
        txt_title.setText(title);
        txt_title.setVisibility(View.VISIBLE);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog addSheetItem(String strItem, SheetItemColor color, OnSheetItemClickListener listener) {
        sheetItems.add(new SheetItem(strItem, color, listener));
        return this;
    }

    public void show() {
        // Converts 12 dp to pixels for the vertical row padding; a density of 2.0 gives 24 px.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        for (int i = 1; i <= sheetItems.size(); i++) {
            final int index = i;
            // Numbers run from 1 while the list is 0-based, so item number 3 reads
            // sheetItems.get(2).
            final SheetItem sheetItem = sheetItems.get(i - 1);
            TextView textView = new TextView(context);
            textView.setText(sheetItem.name);
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(0, padding, 0, padding);
            textView.setTextColor(Color.parseColor(sheetItem.color.color));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener runs before the dialog closes and must not be null.
                    sheetItem.itemClickListener.onClick(index);
                    dialog.dismiss();
                }
            });
            lLayout_content.addView(textView);
        }
        dialog.show();
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    public enum SheetItemColor {
        Blue("#037BFF");

        /**
         * A "#RRGGBB" string that Color.parseColor turns into the row text colour.
         */
        private final String color;

        SheetItemColor(String color) {
            this.color = color;
        }
    }

    private static class SheetItem {
        final String name;
        final SheetItemColor color;
        final OnSheetItemClickListener itemClickListener;

        SheetItem(String name, SheetItemColor color, OnSheetItemClickListener itemClickListener) {
            this.name = name;
            this.color = color;
            this.itemClickListener = itemClickListener;
        }
    }
}
