/*
 * Tests the base behaviour of NormalTitleActivity and ParentActivity through a minimal subclass.
 * It covers the order of the layout hooks during creation, the login gate of
 * startActivityNeedLogin, and how checkAllUpadate reacts to response codes. Each test builds a
 * fresh screen and sets its login state in the login preferences after creation. The code-handling
 * tests pass answers shaped like parsed server replies.
 */
package com.prinolix.qrcode.hubei.huangshi.parent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.prinolix.qrcode.hubei.huangshi.R;
import com.prinolix.qrcode.hubei.huangshi.activity.ActivityLogin;
import com.prinolix.qrcode.hubei.huangshi.activity.ActivitySplash;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ParentActivityTest {

    /** a screen as the app's own are written: hooks overridden, super called */
    public static class Screen extends NormalTitleActivity {
        /**
         * Records each hook as it runs, so the order can be compared.
         */
        final List<String> hooks = new ArrayList<>();

        @Override
        protected void beforeLayout() {
            hooks.add("beforeLayout");
        }

        @Override
        protected void setActivityLayout() {
            hooks.add("setActivityLayout");
            // Uses an app layout that contains tv_title, which setTitle then fills.
            setContentView(R.layout.activity_bindinvitecode);
        }

        @Override
        protected void onCreatebindView() {
            hooks.add("onCreatebindView");
        }

        @Override
        protected void onCreateInitView() {
            hooks.add("onCreateInitView");
            setTitle("绑定邀请码");
        }

        @Override
        protected void afterLayout() {
            hooks.add("afterLayout");
        }
    }

    private Screen start(boolean loggedIn) {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        // Login state is set after setup, so it affects only calls made after creation.
        screen.sharePreferenceLogin.setLoginStatus(loggedIn);
        screen.sharePreferenceLogin.setToken(loggedIn ? "T1" : "");
        return screen;
    }

    private ArrayList<String> answer(String code, String msg) {
        // Shaped like parseJson output: the code, the message and an empty data object.
        return new ArrayList<>(Arrays.asList(code, msg, "{}"));
    }

    @Test
    public void hooksRunInOrderUnderTheTitleBar() {
        Screen screen = start(false);
        assertEquals(Arrays.asList("beforeLayout", "setActivityLayout", "onCreatebindView", "onCreateInitView", "afterLayout"), screen.hooks);
        assertEquals("绑定邀请码", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void needLoginGoesToLoginWhenLoggedOutAndStraightThereWhenLoggedIn() {
        Screen screen = start(false);
        screen.startActivityNeedLogin(ActivitySplash.class);
        // When logged out, the request is redirected to ActivityLogin instead of the target.
        assertEquals(ActivityLogin.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        screen.sharePreferenceLogin.setLoginStatus(true);
        screen.startActivityNeedLogin(ActivitySplash.class);
        assertEquals(ActivitySplash.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void reloginCodeLogsOutAndOpensLogin() {
        Screen screen = start(true);
        // The relogin code clears both the login status and the token, then opens login.
        screen.checkAllUpadate(ParentActivity.RESP_RELOGIN, answer(ParentActivity.RESP_RELOGIN, "登录已失效"));
        assertFalse(screen.sharePreferenceLogin.getLoginStatus());
        assertEquals("", screen.sharePreferenceLogin.getToken());
        assertEquals(ActivityLogin.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void paramAndUpdateCodesRestartAtTheSplash() {
        for (String code : Arrays.asList(ParentActivity.RESP_PARAM_UPDATE, ParentActivity.RESP_APP_UPDATE)) {
            Screen screen = start(true);
            screen.checkAllUpadate(code, answer(code, "请更新"));
            Intent next = shadowOf(screen).getNextStartedActivity();
            assertEquals(ActivitySplash.class.getName(), next.getComponent().getClassName());
            // The splash is started with FLAG_ACTIVITY_CLEAR_TASK and the screen finishes, while
            // the login status survives.
            assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
            assertTrue(screen.isFinishing());
            assertTrue(screen.sharePreferenceLogin.getLoginStatus());
        }
    }

    @Test
    public void otherCodesShowTheServerMessage() {
        Screen screen = start(true);
        screen.checkAllUpadate("31", answer("31", "卡号不存在"));
        // The dialog is shown through the main looper, so it appears only after idling.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("卡号不存在", ((TextView) dialog.findViewById(R.id.txt_msg)).getText().toString());
        // No activity is started for an unhandled code.
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }
}
