/*
 * Robolectric tests of the editor's path from a gallery clip to the preview. Helpers open
 * EditorActivity on one 3000 ms clip, build an audio-mix effect, and press compose until
 * PreviewActivity is started. The tests check four things: the music picker sends a sound back to
 * the editor by local broadcast, and the latest sound wins; leaving asks for confirmation until a
 * compose has finished; a failed compose is reported and can be retried; and the preview plays
 * only while it is resumed.
 */
package com.tordanor.gullystar.AliEditor.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.aliyun.common.utils.StorageUtils;
import com.aliyun.svideosdk.editor.AliyunIEditor;
import com.google.gson.Gson;
import com.tordanor.gullystar.AliCamera.Filter.UIEditorPage;
import com.tordanor.gullystar.AliEditor.bean.AlivcEditInputParam;
import com.tordanor.gullystar.AliEditor.bean.MediaInfo;
import com.tordanor.gullystar.AliEditor.effects.control.EffectInfo;
import com.tordanor.gullystar.Extras.Commn;
import com.tordanor.gullystar.R;
import com.tordanor.gullystar.host.Host;
import com.tordanor.gullystar.view.editor.MyNewAliEditorActivity;
import com.tordanor.gullystar.view.music.MusicFrameFragment;
import com.tordanor.gullystar.view.preview.PreviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class EditorActivityTest {

    /** Opens the editor as the gallery import does, with one recorded clip of 3 s. */
    private static EditorActivity edit() throws Exception {
        // Serves as the activity that startEdit launches from.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MediaInfo clip = new MediaInfo();
        clip.filePath = new File(from.getCacheDir(), "clip.mp4").getPath();
        // Writes a file at the clip's path so the editor has a clip file to open.
        Files.write(new File(clip.filePath).toPath(), "clip 0 duration=3000\n".getBytes());
        clip.mimeType = "video/mp4";
        clip.duration = 3000;
        ArrayList<MediaInfo> media = new ArrayList<>();
        media.add(clip);
        EditorActivity.startEdit(from, new AlivcEditInputParam.Builder().addMediaInfos(media).build());
        // Takes the intent startEdit issued and opens it as the editor under test.
        return Host.open(Host.nextStarted());
    }

    /**
     * An audio-mix effect at weight 50 that spans 0 to 10000 ms, longer than the 3000 ms clip.
     */
    private static EffectInfo sound(String path) {
        EffectInfo info = new EffectInfo();
        info.setPath(path);
        info.musicWeight = 50;
        info.type = UIEditorPage.AUDIO_MIX;
        info.endTime = 10000;
        info.streamEndTime = 10000;
        return info;
    }

    private static Intent composed(EditorActivity editor) {
        editor.findViewById(R.id.tv_right).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.ll_creating_video).getVisibility());
        // An array, so the polling lambda can store the intent it finds.
        Intent[] next = new Intent[1];
        Host.idleUntil(() -> (next[0] = Host.nextStarted()) != null);
        assertEquals(PreviewActivity.class.getName(), next[0].getComponent().getClassName());
        // Also waits for the overlay to close, so the calling test continues with the editor idle.
        Host.idleUntil(() -> editor.findViewById(R.id.ll_creating_video).getVisibility() == View.GONE);
        return next[0];
    }

    @Test
    public void editorShowsTheProjectTakesMusicAndComposesIntoThePreview() throws Exception {
        EditorActivity editor = edit();
        // The 3000 ms clip is shown as 3.0 s next to the output size.
        assertTrue(Host.screenText(editor).contains("720 × 1280 · 3.0 s"));

        editor.findViewById(R.id.ll_music).performClick();
        Host.idleUntil(() -> !editor.getSupportFragmentManager().getFragments().isEmpty());
        // Opening music from the editor marks picked sounds for the editor.
        assertEquals(Commn.EDITOR, MusicFrameFragment.FORWARD_TYPE);
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(editor);
        // The picker's reply: the Commn.EDITOR action carries the effect as JSON under the same
        // key.
        broadcasts.sendBroadcast(new Intent(Commn.EDITOR).putExtra(Commn.EDITOR, new Gson().toJson(sound("/sounds/rain.aac"))));
        broadcasts.sendBroadcast(new Intent(Commn.DISMISS_SOUND_WINDOW));
        // The dismiss broadcast closes the sheet, leaving no fragments.
        Host.idleUntil(() -> editor.getSupportFragmentManager().getFragments().isEmpty());
        // The music label shows the picked file's name without its folder.
        assertEquals("rain.aac", ((TextView) editor.findViewById(R.id.tv_music)).getText().toString());
        // A second sound set directly must replace the first, which the composed project checks
        // later.
        editor.onEffectChange(sound("/sounds/wind.aac"));

        // Before any compose, back asks for confirmation; the positive button keeps the editor
        // open.
        editor.onBackPressed();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(editor.getString(R.string.alivc_editor_publish_dialog_cancel_content_tip), shadowOf(ask).getTitle().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idleUntil(() -> !ask.isShowing());
        assertFalse(editor.isFinishing());

        Intent preview = composed(editor);
        String video = new String(Files.readAllBytes(new File(preview.getStringExtra(Commn.video_path)).toPath()));
        // The project written for the preview is marked as composed and holds only the later
        // sound.
        assertTrue(video, video.contains("\"composed\":true") && video.contains("wind.aac") && !video.contains("rain.aac"));
        // A cover image is saved and passed to the preview as post_image.
        assertTrue(new File(preview.getStringExtra("post_image")).isFile());
        ShadowAlertDialog.reset();
        // After a compose, back leaves at once and shows no dialog.
        editor.onBackPressed();
        assertTrue(editor.isFinishing());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void aFailedComposeClosesTheOverlaySaysSoAndCanBeRetried() throws Exception {
        EditorActivity editor = edit();
        File videos = new File(StorageUtils.getFilesDirectory(editor), "video");
        // An empty file named video in the files directory makes the compose fail.
        Files.deleteIfExists(videos.toPath());
        Files.write(videos.toPath(), new byte[0]);
        editor.findViewById(R.id.tv_right).performClick();
        Host.idleUntil(() -> editor.findViewById(R.id.ll_creating_video).getVisibility() == View.GONE);
        // On failure the overlay closes and the compose button can be used again.
        assertTrue(editor.findViewById(R.id.tv_right).isEnabled());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Video could not be created"));
        // No preview is started after a failure.
        assertNull(Host.nextStarted());
        Files.delete(videos.toPath());
        // Once the blocking file is gone, the same editor composes normally.
        composed(editor);
    }

    @Test
    public void previewPlaysTheComposedVideoWhileShown() throws Exception {
        Intent intent = composed(edit());
        ActivityController<PreviewActivity> controller = Robolectric.buildActivity(PreviewActivity.class, intent).setup();
        // The preview's editor field is private and declared in MyNewAliEditorActivity, so it is
        // read by reflection from that class.
        Field field = MyNewAliEditorActivity.class.getDeclaredField("editor");
        field.setAccessible(true);
        AliyunIEditor player = (AliyunIEditor) field.get(controller.get());
        // Playback has started by the end of setup and covers the clip's 3000 ms.
        assertTrue(player.playing);
        assertEquals(3000, player.getDuration());
        assertTrue(player.project.composed);
        // Pausing the activity stops playback, and resuming starts it again.
        controller.pause();
        assertFalse(player.playing);
        controller.resume();
        assertTrue(player.playing);
    }
}
