package com.tordanor.gullystar.host;

import android.app.Activity;
import android.content.Intent;

import com.tordanor.gullystar.server.StandInServer;
import com.tordanor.gullystar.view.home.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * The start command (README): launches the launcher activity with Robolectric as the host and the
 * server stand-in running in this JVM, follows the screens the app opens until it settles, prints
 * what the screen shows and saves it as target/screen.png; then opens the launcher again (the
 * home, target/home.png). Not a test: surefire does not run it. The pom sets Robolectric's graphics
 * mode: NATIVE draws real pixels where its native library exists (x86_64), elsewhere the screens
 * are only printed.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        StandInServer server = StandInServer.start();
        show(settle(Robolectric.buildActivity(MainActivity.class).setup().get()), "target/screen.png");
        // The sign-in stored the user: opening the launcher again, as a returning user does, shows the home.
        show(settle(Robolectric.buildActivity(MainActivity.class).setup().get()), "target/home.png");
        server.stop();
    }

    private static Activity settle(Activity screen) throws InterruptedException {
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() - quietSince < 3000) {
            Host.idleUntil(() -> true);
            Intent next = Host.nextStarted();
            if (next != null) {
                screen = Host.open(next);
                quietSince = System.currentTimeMillis();
            }
            Thread.sleep(50);
        }
        return screen;
    }

    private static void show(Activity screen, String path) throws Exception {
        System.out.println("=== " + screen.getClass().getSimpleName() + " ===");
        System.out.print(Host.screenText(screen));
        if ("NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) {
            File png = new File(path);
            Host.savePng(screen, png);
            System.out.println("=== drawn to " + png.getPath() + " ===");
        }
    }
}
