/*
 * Opens the home screen against a local server as user 7 and drives the share sheet: copying the
 * link, sharing the merged video to WhatsApp, downloading, reporting, and three failing downloads.
 * Each test starts from openHome, which saves the session, grants storage and waits for a current
 * video. Each test then uses openSheet and the button and chooser helpers. Files are checked under
 * the Gullystar folder of shared storage, where the share flow writes Videos and PromoVideo.
 */
package com.tordanor.gullystar.view.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tordanor.gullystar.R;
import com.tordanor.gullystar.host.Host;
import com.tordanor.gullystar.model.user.User;
import com.tordanor.gullystar.server.StandInServer;
import com.tordanor.gullystar.utils.SessionManager;
import com.tordanor.gullystar.view.home.HomeFragment;
import com.tordanor.gullystar.view.home.MainActivity;
import com.tordanor.gullystar.view.home.ReportSheetFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPaint;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShareSheetTest.FontMetrics.class)
public class ShareSheetTest {

    /**
     * The host's text metrics: Robolectric's legacy graphics (the only ones on every platform) give
     * ascent and descent 0, which would make the user name image 0 pixels high.
     */
    @Implements(Paint.class)
    public static class FontMetrics extends ShadowPaint {
        @Implementation
        protected float ascent() {
            // Ascent lies above the baseline, so it is negative; at a text size of 40 this gives
            // -37.2 and descent 9.6, a line about 47 pixels high.
            return -0.93f * getTextSize();
        }

        @Implementation
        protected float descent() {
            return 0.24f * getTextSize();
        }
    }

    private StandInServer server;
    private MainActivity main;
    private HomeFragment home;
    /**
     * The root the share flow writes under, as the asserts on Videos and PromoVideo paths below
     * show.
     */
    private final File app = new File(Environment.getExternalStorageDirectory(), "Gullystar");

    @Before
    public void openHome() {
        server = StandInServer.start();
        // The server's identities map and the saved session both pair user 7 with token7, so the
        // server and app agree on the user; the report check later expects user_id=7.
        server.core.identities.put("7", "token7");
        Application context = RuntimeEnvironment.getApplication();
        new SessionManager(context).saveUser(
                new Gson().fromJson("{\"data\":{\"user_id\":\"7\",\"identity\":\"token7\"}}", User.class));
        // Storage permissions are granted up front so writing the videos and overlay images under
        // shared storage does not stop at a permission request.
        shadowOf(context).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_container);
        // The share button acts on the current video, so setup waits until the home fragment has
        // one.
        Host.idleUntil(() -> home.currentVideo() != null);
    }

    @After
    public void stop() {
        // The activity is finished before the server stops, so screens still open at the end of a
        // test are torn down while the server is up.
        main.finish();
        server.stop();
    }

    private ShareSheetFragment openSheet() {
        main.findViewById(R.id.btn_share).performClick();
        ShareSheetFragment[] sheet = new ShareSheetFragment[1];
        // The one-element array carries the fragment out of the lambda, which can only capture
        // effectively final locals. Waiting for shareUrl as well as the fragment means the link
        // has been filled in before any test clicks copy or share.
        Host.idleUntil(() -> (sheet[0] = (ShareSheetFragment) home.getChildFragmentManager()
                .findFragmentByTag("ShareSheetFragment")) != null && sheet[0].viewModel.shareUrl != null);
        return sheet[0];
    }

    /**
     * Depth-first search for the first TextView whose text equals the given text, or null if there
     * is none. The ViewGroup test in the loop condition stops the descent at leaf views.
     */
    private static View button(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = button(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static Intent chooser() {
        Intent[] started = new Intent[1];
        // Waits for the next started activity. The share flow must wrap its intent in a chooser,
        // and the helper returns the wrapped target intent.
        Host.idleUntil(() -> (started[0] = Host.nextStarted()) != null);
        assertEquals(Intent.ACTION_CHOOSER, started[0].getAction());
        return started[0].getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void sheetCopiesTheLinkSharesTheWatermarkedVideoAndReports() throws Exception {
        ShareSheetFragment sheet = openSheet();
        assertTrue(sheet.getDialog().isShowing());
        sheet.binding.btnCopy.performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        String link = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertEquals(sheet.viewModel.shareUrl, link);
        assertTrue(link, link.startsWith("https://gullystar.app.link/content/12345?title=Last%20ball%20six"));

        button(sheet.getView(), "WhatsApp").performClick();
        Intent whatsapp = chooser();
        assertEquals("com.whatsapp", whatsapp.getPackage());
        // The WhatsApp intent's text is the copied link, a newline, then the sheet's share text.
        assertEquals(link + "\n" + sheet.shareText, whatsapp.getStringExtra(Intent.EXTRA_TEXT));
        File shared = new File(app, "Videos/watermark_video4.mp4");
        assertTrue(new File(app, "PromoVideo/gullystarLogo.PNG").isFile());
        assertTrue(new File(app, "PromoVideo/username.PNG").isFile());
        // The shared file holds the downloaded video's bytes followed by the promo clip's bytes,
        // because the merge here writes its inputs one after another.
        assertEquals("video placeholder video4.mp4promo video placeholder: the clip the share sheet appends after a shared video\n",
                new String(Files.readAllBytes(shared.toPath())));
        assertTrue(whatsapp.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("/Gullystar/Videos/watermark_video4.mp4"));
        // Sharing dismisses the sheet.
        assertFalse(sheet.isAdded());

        sheet = openSheet();
        sheet.binding.btnDownload.performClick();
        // With the watermarked file already on disk, download skips the merge, reports where the
        // file is, and opens a chooser with no target package.
        assertNull(chooser().getPackage());
        assertEquals("Already Downloaded in : " + shared.getAbsolutePath(), ShadowToast.getTextOfLatestToast());
        sheet.getDialog().onBackPressed();
        Host.idleUntil(() -> home.getChildFragmentManager().findFragmentByTag("ShareSheetFragment") == null);

        // Report replaces the share sheet with the report sheet.
        openSheet().binding.btnReport.performClick();
        Host.idleUntil(() -> true);
        assertNull(home.getChildFragmentManager().findFragmentByTag("ShareSheetFragment"));
        ReportSheetFragment report = (ReportSheetFragment) home.getChildFragmentManager().findFragmentByTag("ReportSheetFragment");
        button(report.getView(), "Hate speech").performClick();
        Host.idleUntil(() -> "Reported".equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one report reaches the server: post 4, as in video4, with type 1 for Hate
        // speech.
        assertEquals("[{user_id=7, post_id=4, report_type=1, reason=Hate speech}]", server.share.reports.toString());
        Host.idleUntil(() -> home.getChildFragmentManager().findFragmentByTag("ReportSheetFragment") == null);
    }

    @Test
    public void failedDownloadClosesTheLoadingDialog() {
        ShareSheetFragment sheet = openSheet();
        // With the server stopped, the video download fails after the sheet is open.
        server.stop();
        sheet.binding.btnDownload.performClick();
        // A newer dialog than the sheet's (the loading dialog) must exist and be hidden, so the
        // failure path closes it.
        Host.idleUntil(() -> ShadowDialog.getLatestDialog() != sheet.getDialog() && !ShadowDialog.getLatestDialog().isShowing());
        // No share was started and no partial video was left behind.
        assertNull(Host.nextStarted());
        assertFalse(new File(app, "Videos/video4.mp4").exists());
    }

    @Test
    public void unwritableOverlaysCloseTheLoadingDialogAndSaySo() {
        ShareSheetFragment sheet = openSheet();
        File promo = new File(app, "PromoVideo");
        // The PromoVideo folder and its files exist once the sheet is open, as the successful
        // deletes assert; removing the folder makes writing the overlay images fail.
        for (File file : promo.listFiles()) {
            assertTrue(file.delete());
        }
        assertTrue(promo.delete());
        sheet.binding.btnDownload.performClick();
        Host.idleUntil(() -> "Saving failed...".equals(ShadowToast.getTextOfLatestToast())
                && ShadowDialog.getLatestDialog() != sheet.getDialog() && !ShadowDialog.getLatestDialog().isShowing());
        assertNull(Host.nextStarted());
    }

    @Test
    public void missingPromoVideoFailsTheMergeAndClosesTheLoadingDialog() {
        ShareSheetFragment sheet = openSheet();
        // Only the promo clip is removed, so the download itself succeeds and the merge fails on
        // its missing input.
        assertTrue(new File(app, "PromoVideo/promo_video.mp4").delete());
        sheet.binding.btnDownload.performClick();
        Host.idleUntil(() -> new File(app, "Videos/video4.mp4").exists()
                && ShadowDialog.getLatestDialog() != sheet.getDialog() && !ShadowDialog.getLatestDialog().isShowing());
        assertNull(Host.nextStarted());
        // No watermarked output is kept after the failed merge.
        assertFalse(new File(app, "Videos/watermark_video4.mp4").exists());
    }
}
