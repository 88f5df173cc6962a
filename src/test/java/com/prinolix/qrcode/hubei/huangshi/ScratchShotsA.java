package com.prinolix.qrcode.hubei.huangshi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.PopupWindow;

import com.prinolix.qrcode.hubei.huangshi.activity.*;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ScratchShotsA {
    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        JUnitCore.runClasses(ScratchShotsA.class).getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(0);
    }

    static void png(View root, String name) throws Exception {
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        }
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        b.eraseColor(0xff808080);
        root.draw(new Canvas(b));
        try (FileOutputStream out = new FileOutputStream(new File("/tmp/sa/" + name + ".png"))) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void shots() throws Exception {
        Start.useServer();
        Robolectric.buildActivity(ActivityFirst.class).setup();
        Start.idle();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        png(pop.getContentView(), "privacy");
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Start.build(new Intent(RuntimeEnvironment.getApplication(), ActivitySplash.class));
        ActivityMain main = (ActivityMain) Start.build(Start.nextStarted());
        Thread.sleep(3000); Start.idle();
        png(main.getWindow().getDecorView(), "home");
        main.binding.llMe.performClick(); Start.idle();
        png(main.getWindow().getDecorView(), "mine");
        Activity login = Start.build(new Intent(main, ActivityLogin.class));
        png(login.getWindow().getDecorView(), "login");
        png(Start.build(new Intent(main, ActivityAboutUs.class)).getWindow().getDecorView(), "about");
        png(Start.build(new Intent(main, ActivitySettings.class)).getWindow().getDecorView(), "settings");
        png(Start.build(new Intent(main, ActivityTitleWeb.class).putExtra("webtitle", "使用帮助").putExtra("weburl", "REQUEST_HELP")).getWindow().getDecorView(), "web");
        Activity news = Start.build(new Intent(main, ActivityNewsAndAdvertiseWeb.class).putExtra("title", "新闻").putExtra("contentid", "101"));
        Thread.sleep(3000); Start.idle();
        png(news.getWindow().getDecorView(), "newsimg");
    }
}
