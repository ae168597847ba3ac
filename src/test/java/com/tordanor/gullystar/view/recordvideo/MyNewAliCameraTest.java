/*
 * Drives the recording camera screen under Robolectric and checks the recorder object it controls.
 * The tests cover speed, camera and flash choices, clip files, the beauty, filter and effect
 * sheets, recreation, leaving mid-recording, a chosen sound and the gallery path into the editor.
 * Each test grants the camera permission set and waits through ready() until the recorder is
 * previewing. Recording is simulated by tapping start and advancing the main looper clock. Clips
 * are files whose text holds fields such as rate=, camera= and duration=, and the editor's media
 * file holds one such line per clip.
 */
package com.tordanor.gullystar.view.recordvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.svideosdk.common.struct.recorder.CameraType;
import com.aliyun.svideosdk.common.struct.recorder.FlashType;
import com.aliyun.svideosdk.recorder.AliyunIRecorder;
import com.tordanor.gullystar.AliCamera.bean.AlivcRecordInputParam;
import com.tordanor.gullystar.AliCamera.recorder.activity.AlivcSvideoRecordActivity;
import com.tordanor.gullystar.AliCamera.recorder.util.SharedPreferenceUtils;
import com.tordanor.gullystar.AliEditor.EditorMediaActivity;
import com.tordanor.gullystar.AliEditor.bean.MediaInfo;
import com.tordanor.gullystar.AliEditor.editor.EditorActivity;
import com.tordanor.gullystar.Extras.Permissions;
import com.tordanor.gullystar.R;
import com.tordanor.gullystar.databinding.ActivityMyNewAliCameraBinding;
import com.tordanor.gullystar.host.Host;
import com.tordanor.gullystar.server.StandInServer;
import com.tordanor.gullystar.view.home.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyNewAliCameraTest {

    /** Opens the camera as its starters do; the permission screen answers with the granted set. */
    private static <T extends MyNewAliCamera> T open(Intent intent) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Permissions.ali_camera_permissions);
        return ready(Host.open(intent));
    }

    /**
     * Lets Host carry on with any pending step, then waits until the camera has a recorder that is
     * previewing. That recorder state is what every later click depends on.
     */
    private static <T extends MyNewAliCamera> T ready(T camera) {
        Host.follow();
        Host.idleUntil(() -> camera.recorder != null && camera.recorder.previewing);
        return camera;
    }

    /**
     * Keeps the controller rather than just the activity, so tests can recreate the camera or walk
     * it through pause, stop, restart and resume.
     */
    private static ActivityController<MyNewAliCamera> controller() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Permissions.ali_camera_permissions);
        ActivityController<MyNewAliCamera> controller = Robolectric.buildActivity(MyNewAliCamera.class).setup();
        ready(controller.get());
        return controller;
    }

    private static ActivityMyNewAliCameraBinding views(Activity camera) {
        // The layout's root is the first child of the content frame, and
        // DataBindingUtil.getBinding returns the binding already attached to it, so its views are
        // the live ones.
        return DataBindingUtil.getBinding(((ViewGroup) camera.findViewById(android.R.id.content)).getChildAt(0));
    }

    private static void record(MyNewAliCamera camera, long ms) {
        camera.findViewById(R.id.iv_start_video).performClick();
        // The click starts recording, and advancing the looper by ms simulates that much
        // wall-clock time spent recording.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static long duration(String clip) {
        // Replaces the whole line with the captured digits, for example "rate=1.0 duration=3000"
        // becomes "3000". The trailing \s* also swallows a final line break, so parseLong sees
        // digits only.
        return Long.parseLong(clip.replaceAll(".*duration=(\\d+).*\\s*", "$1"));
    }

    private static Intent editorIntent() {
        Intent[] next = new Intent[1];
        // Waits for the next started intent and insists that it targets the editor, so a started
        // intent of any other kind fails the test here.
        Host.idleUntil(() -> (next[0] = Host.nextStarted()) != null);
        assertEquals(EditorActivity.class.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** Signs a guest in on a first start, then taps the home's Record as a returning user. */
    private static MyNewAliCamera fromHome() {
        // The server only has to last through sign-in and the tap on Record. It is stopped in
        // finally even if opening the camera throws.
        StandInServer server = StandInServer.start();
        try {
            Robolectric.buildActivity(MainActivity.class).setup();
            Host.idleUntil(() -> Host.nextStarted() != null);
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            Host.idleUntil(() -> main.findViewById(R.id.btn_record) != null);
            main.findViewById(R.id.btn_record).performClick();
            return open(Host.nextStarted());
        } finally {
            server.stop();
        }
    }

    @Test
    public void recordsClipsAtTheChosenSpeedAndDoneFinishesIntoTheEditorPastTheMinimum() throws Exception {
        MyNewAliCamera camera = fromHome();
        AliyunIRecorder recorder = camera.recorder;
        ActivityMyNewAliCameraBinding binding = views(camera);
        binding.speed.tvFaster.performClick();
        // Tapping Faster sets the recorder's rate to 2 and makes that option's text black while
        // Normal turns white.
        assertEquals(2f, recorder.rate, 0);
        assertEquals(camera.getColor(R.color.black), binding.speed.tvFaster.getCurrentTextColor());
        assertEquals(camera.getColor(R.color.white), binding.speed.tvNormal.getCurrentTextColor());
        binding.ivFlip.performClick();
        binding.cameraWidges.ivFlash.performClick();
        assertEquals(CameraType.BACK, recorder.camera);
        assertEquals(FlashType.TORCH, recorder.flash);

        record(camera, 2000);
        assertEquals(View.VISIBLE, binding.rlRecordingView.getVisibility());
        assertEquals(View.GONE, binding.llSpeedContainer.getVisibility());
        binding.tvDoneRecording.performClick();
        Host.idleUntil(() -> binding.ivStartVideo.getVisibility() == View.VISIBLE);
        assertEquals(1, recorder.clips.size());
        // The first Done comes after only about one second of recorded time and starts nothing, so
        // the screen stays on the camera with one clip.
        assertNull(Host.nextStarted());
        String clip = new String(Files.readAllBytes(recorder.clips.get(0).toPath()));
        assertTrue(clip, clip.contains("rate=2.0 camera=BACK"));
        // Two seconds of wall time at rate 2.0 is expected to give a clip of about 1000 ms, within
        // 20 ms.
        assertEquals(1000, duration(clip), 20);

        binding.speed.tvNormal.performClick();
        record(camera, 3000);
        // Done is only tapped once the camera's own running total reaches 4000 ms: the earlier
        // 1000 plus the new 3000.
        Host.idleUntil(() -> recordedSoFar(camera) >= 4000);
        binding.tvDoneRecording.performClick();
        ArrayList<MediaInfo> media = editorIntent().getParcelableArrayListExtra("mediaInfos");
        // The editor's media file holds one line per recorded clip, in recording order.
        List<String> clips = Files.readAllLines(new File(media.get(0).filePath).toPath());
        assertEquals(2, clips.size());
        assertTrue(clips.get(1), clips.get(1).contains("rate=1.0"));
        assertEquals(3000, duration(clips.get(1)), 20);
        // The media duration is the sum of the clip durations, about 1000 + 3000 = 4000 ms here.
        assertEquals(duration(clips.get(0)) + duration(clips.get(1)), media.get(0).duration);
        assertNull(Host.nextStarted());
    }

    /** The recorded time the camera last heard from the recorder, which its Done button goes by. */
    private static long recordedSoFar(MyNewAliCamera camera) {
        try {
            // Reads the private field by reflection. If the field is renamed or missing, the test
            // fails with an AssertionError instead of reading a wrong value.
            Field recorded = MyNewAliCamera.class.getDeclaredField("RECORDED_DURATION");
            recorded.setAccessible(true);
            return recorded.getLong(camera);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static View sheet(MyNewAliCamera camera, View button) {
        button.performClick();
        Host.idleUntil(() -> !sheets(camera).isEmpty());
        // Returns the root view of the first dialog fragment. Other fragments are ignored because
        // sheets() keeps dialog fragments only.
        return sheets(camera).get(0).requireView();
    }

    /** The sheets shown, in the order they were opened (the image loader adds a fragment of its own). */
    private static List<DialogFragment> sheets(MyNewAliCamera camera) {
        List<DialogFragment> sheets = new ArrayList<>();
        for (Fragment fragment : camera.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment) {
                sheets.add((DialogFragment) fragment);
            }
        }
        return sheets;
    }

    /** The sheet's list once loaded, laid out, with the row names. */
    private static RecyclerView loaded(View sheet, int listId, String names) {
        RecyclerView list = sheet.findViewById(listId);
        // Waits for more than one row, not just an adapter, so the rows after the first have
        // loaded before their names are read.
        Host.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        // A fixed 1080 by 300 layout makes the RecyclerView bind its holders;
        // findViewHolderForAdapterPosition returns null for a position with no bound holder.
        list.layout(0, 0, 1080, 300);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            shown.append(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.resource_name)).getText()).append(' ');
        }
        // names lists every row's name, separated by single spaces, so a missing, extra or
        // reordered row fails the test.
        assertEquals(names, shown.toString().trim());
        return list;
    }

    /** Waits until the camera has copied its filters and effects out of the assets. */
    private static MyNewAliCamera withResources(MyNewAliCamera camera) {
        // The main looper clock is moved first, then the wait is for the recorder's face-track
        // model path, which is only set once the copy is done.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        Host.idleUntil(() -> camera.recorder.faceTrackModelPath != null);
        return camera;
    }

    @Test
    public void beautySheetSavesTheLevelAndSetsItOnTheRecorder() {
        MyNewAliCamera camera = open(new Intent(RuntimeEnvironment.getApplication(), MyNewAliCamera.class));
        View sheet = sheet(camera, views(camera).cameraWidges.ivBeauty);
        ((SeekBar) sheet.findViewById(R.id.beauty_seek_bar)).setProgress(40);
        // Moving the seek bar sets the recorder's level, the stored preference and the label
        // together, and reset puts both the recorder and the preference back to 0.
        assertEquals(40, camera.recorder.beautyLevel);
        assertEquals(40, SharedPreferenceUtils.getBeautyLevel(camera));
        assertEquals("40", ((TextView) sheet.findViewById(R.id.tv_beauty_range)).getText().toString());
        sheet.findViewById(R.id.tv_reset_beauty).performClick();
        assertEquals(0, camera.recorder.beautyLevel);
        assertEquals(0, SharedPreferenceUtils.getBeautyLevel(camera));
    }

    @Test
    public void filterSheetListsTheAssetFiltersAndAppliesTheTappedOne() {
        MyNewAliCamera camera = withResources(open(new Intent(RuntimeEnvironment.getApplication(), MyNewAliCamera.class)));
        View sheet = sheet(camera, views(camera).cameraWidges.ivFilter);
        RecyclerView list = loaded(sheet, R.id.rv_filter_list, "None Warm Cool Mono");
        // Position 2 is "Cool" in the list above, and the filter the recorder gets is the path
        // ending in that asset folder.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertTrue(camera.recorder.filter, camera.recorder.filter.endsWith("filter/02-cool"));
        sheet.findViewById(R.id.tv_reset_filter).performClick();
        // Reset clears the recorder's filter to null rather than choosing the None row.
        assertNull(camera.recorder.filter);
    }

    @Test
    public void effectSheetListsTheEffectsAndAppliesTheTappedOne() {
        MyNewAliCamera camera = withResources(open(new Intent(RuntimeEnvironment.getApplication(), MyNewAliCamera.class)));
        View sheet = sheet(camera, views(camera).cameraWidges.ivEffects);
        RecyclerView list = loaded(sheet, R.id.rv_effects_list, "None Shake Glitch");
        // Position 1 is "Shake", so the recorder gets the effect path ending in that folder; reset
        // then clears it to null.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(camera.recorder.animationFilter, camera.recorder.animationFilter.endsWith("animation_effects/01-shake"));
        sheet.findViewById(R.id.tv_reset_effects).performClick();
        assertNull(camera.recorder.animationFilter);
    }

    @Test
    public void sheetsOpenWhenTheCameraIsRecreatedComeBackAndStillWork() {
        ActivityController<MyNewAliCamera> controller = controller();
        ActivityMyNewAliCameraBinding binding = views(withResources(controller.get()));
        binding.cameraWidges.ivBeauty.performClick();
        binding.cameraWidges.ivFilter.performClick();
        binding.cameraWidges.ivEffects.performClick();
        // All three sheets are opened and the looper is idled, so every sheet is attached before
        // the activity is recreated.
        shadowOf(Looper.getMainLooper()).idle();
        // ready() must run on the new instance, because recreation gives it its own recorder that
        // has to reach previewing again.
        MyNewAliCamera camera = ready(controller.recreate().get());
        List<DialogFragment> sheets = sheets(camera);
        // The three sheets come back in the order they were opened: beauty, filter, effects. The
        // tests below index them that way.
        assertEquals(3, sheets.size());
        ((SeekBar) sheets.get(0).requireView().findViewById(R.id.beauty_seek_bar)).setProgress(30);
        assertEquals(30, camera.recorder.beautyLevel);
        // A restored sheet still loads its rows and sends the tapped filter to the new instance's
        // recorder.
        loaded(sheets.get(1).requireView(), R.id.rv_filter_list, "None Warm Cool Mono").findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(camera.recorder.filter, camera.recorder.filter.endsWith("filter/01-warm"));
        loaded(sheets.get(2).requireView(), R.id.rv_effects_list, "None Shake Glitch").findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(camera.recorder.animationFilter, camera.recorder.animationFilter.endsWith("animation_effects/01-shake"));
    }

    @Test
    public void filterAndEffectSheetsShownAgainListTheirRowsAgain() {
        MyNewAliCamera camera = withResources(open(new Intent(RuntimeEnvironment.getApplication(), MyNewAliCamera.class)));
        // Each pair is the button that opens a sheet and the id of that sheet's list, matched by
        // index with the expected names below.
        int[][] sheets = {{R.id.iv_filter, R.id.rv_filter_list}, {R.id.iv_effects, R.id.rv_effects_list}};
        String[] names = {"None Warm Cool Mono", "None Shake Glitch"};
        for (int i = 0; i < 2; i++) {
            loaded(sheet(camera, camera.findViewById(sheets[i][0])), sheets[i][1], names[i]);
            DialogFragment shown = sheets(camera).get(0);
            shown.dismiss();
            shadowOf(Looper.getMainLooper()).idle();
            // The same fragment is shown again after dismissal, and its list must load and bind
            // its rows anew.
            shown.show(camera.getSupportFragmentManager(), "");
            shadowOf(Looper.getMainLooper()).idle();
            loaded(shown.requireView(), sheets[i][1], names[i]);
            // Dismissing again before the next pass keeps the next sheet at index 0 of sheets().
            shown.dismiss();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void leavingTheCameraWhileRecordingEndsTheClipAndReleasesTheCameraUntilItComesBack() {
        ActivityController<MyNewAliCamera> controller = controller();
        MyNewAliCamera camera = controller.get();
        record(camera, 1000);
        // Stopping in the middle of a recording ends it and stops the preview. The partial clip is
        // still kept, as the count of one shows.
        controller.pause().stop();
        assertFalse(camera.recorder.recording);
        assertFalse(camera.recorder.previewing);
        Host.idleUntil(() -> views(camera).ivStartVideo.getVisibility() == View.VISIBLE);
        assertEquals(1, camera.recorder.clips.size());
        // Coming back restarts the preview, and a new recording can start right away.
        controller.restart().resume();
        assertTrue(camera.recorder.previewing);
        record(camera, 500);
        assertTrue(camera.recorder.recording);
        assertEquals(View.VISIBLE, views(camera).rlRecordingView.getVisibility());
    }

    @Test
    public void recordingStartedWithASoundRecordsWithThatSound() throws Exception {
        Activity sounds = Robolectric.buildActivity(Activity.class).setup().get();
        // The recording limits are set to a 3000 ms maximum and a 2000 ms minimum.
        AlivcRecordInputParam param = new AlivcRecordInputParam.Builder().setMaxDuration(3000).setMinDuration(2000).build();
        // The sound's path and title go in through the record activity's starter, and the camera
        // shows the title and hands the path to the recorder.
        AlivcSvideoRecordActivity.startRecord(sounds, param, "/sounds/rain.aac", "Rain");
        MyNewAliCamera camera = open(Host.nextStarted());
        assertEquals("/sounds/rain.aac", camera.recorder.music);
        assertEquals("Rain", views(camera).tvMySounds.getText().toString());
        record(camera, 3000);
        // Recording for the full 3000 ms maximum opens the editor with no Done tap, and the media
        // duration equals that maximum.
        ArrayList<MediaInfo> media = editorIntent().getParcelableArrayListExtra("mediaInfos");
        assertEquals(3000, media.get(0).duration);
        // The clip line records the sound path, so the chosen sound was used for the recording.
        assertTrue(Files.readAllLines(new File(media.get(0).filePath).toPath()).get(0).endsWith("music=/sounds/rain.aac"));
    }

    @Test
    public void galleryLetsTheUserPickMediaAndOpensTheEditorWithThem() throws Exception {
        MyNewAliCamera camera = open(new Intent(RuntimeEnvironment.getApplication(), MyNewAliCamera.class));
        views(camera).ivGallery.performClick();
        EditorMediaActivity gallery = Host.open(Host.nextStarted());
        // Opening the gallery screen at once starts a GET_CONTENT picker, and the test answers it
        // with a file URI.
        Intent picker = Host.nextStarted();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        File picked = new File(camera.getCacheDir(), "beach.jpg");
        Files.write(picked.toPath(), new byte[]{1, 2, 3});
        shadowOf(gallery).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        MediaInfo media = (MediaInfo) editorIntent().getParcelableArrayListExtra("mediaInfos").get(0);
        assertEquals("image/jpeg", media.mimeType);
        assertEquals(3000, media.duration);
        // The picked image reaches the editor as image/jpeg with a 3000 ms duration, and its file
        // is the same three bytes that were written.
        assertEquals(3, new File(media.filePath).length());
    }

    @Test
    public void galleryWithoutStoragePermissionAsksForIt() {
        MyNewAliCamera camera = open(new Intent(RuntimeEnvironment.getApplication(), MyNewAliCamera.class));
        // Storage read is denied only after open() has granted the camera permission set, so the
        // gallery tap meets a missing permission.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        views(camera).ivGallery.performClick();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(camera).getLastRequestedPermission().requestedPermissions[0]);
        // The only thing started is the permission request. Nothing follows it, so the gallery did
        // not open without the grant.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", Host.nextStarted().getAction());
        assertNull(Host.nextStarted());
    }
}
