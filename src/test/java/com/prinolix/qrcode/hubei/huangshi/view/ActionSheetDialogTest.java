/*
 * Builds a titled ActionSheetDialog with two items sharing one listener and checks that they
 * become two rows, that clicking a row reports its position counted from 1, and that the click
 * dismisses the dialog.
 */
package com.prinolix.qrcode.hubei.huangshi.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;

import com.prinolix.qrcode.hubei.huangshi.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActionSheetDialogTest {

    @Test
    public void itemsAreNumberedFromOneAndAClickCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<Integer> picked = new ArrayList<>();
        ActionSheetDialog.OnSheetItemClickListener listener = new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                picked.add(which);
            }
        };
        new ActionSheetDialog(activity).builder().setTitle("请选择区域")
                .addSheetItem("黄石港", ActionSheetDialog.SheetItemColor.Blue, listener)
                .addSheetItem("西塞山", ActionSheetDialog.SheetItemColor.Blue, listener)
                .show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup items = dialog.findViewById(R.id.lLayout_content);
        // Clicking the second row, at index 1, must report which = 2.
        items.getChildAt(1).performClick();
        // Idled so that any work the click posted runs before the dialog's state is checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, items.getChildCount());
        assertEquals(Integer.valueOf(2), picked.get(0));
        assertFalse(dialog.isShowing());
    }
}
