/*
 * Tests the voice change screen on a real four-second recording that ffmpeg writes into a
 * temporary folder. Each test opens VoiceChangeActivity with the recording's path, then reads its
 * private fields by reflection. basepath holds the file now chosen for play, save and share,
 * savepath holds where save wrote, and modelMediaPlayer is the player. Choosing grid item 1 runs a
 * background effect or mix that points basepath at a new file, and item 0 goes back to the
 * recording. ShadowMediaPlayer reports every source as 4000 ms long, so players prepare without
 * decoding audio.
 */
package get.voice.device.activty;

import static get.voice.device.TestHelper.until;
import static get.voice.device.TestHelper.idle;
import static get.voice.device.TestHelper.latestDialogTexts;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import get.voice.device.App;
import get.voice.device.R;
import get.voice.device.TestHelper;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/**
 * Effects, background tracks, play, save and share.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceChangeActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private File recording;
    private ActivityController<VoiceChangeActivity> controller;
    private VoiceChangeActivity activity;

    @Before
    public void setUp() throws Exception {
        TestHelper.resetAdConfig(true);
        // MediaInfo(4000, 0) means a duration of 4000 ms and no delay before preparation
        // completes.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(4000, 0));
        recording = TestHelper.tone(folder.getRoot(), "voice.wav", 4);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VoiceChangeActivity.class)
                .putExtra("path", recording.getAbsolutePath());
        // setup runs create, start and resume, so the grid and the player exist before any test
        // step.
        controller = Robolectric.buildActivity(VoiceChangeActivity.class, intent).setup();
        activity = controller.get();
    }

    private String result() {
        return ReflectionHelpers.getField(activity, "basepath");
    }

    /**
     * The file the player is set to.
     */
    private void plays(String path) {
        MediaPlayer player = ReflectionHelpers.getField(activity, "modelMediaPlayer");
        // DataSource.toDataSource matches how the shadow records a path passed to
        // setDataSource(String).
        assertEquals(DataSource.toDataSource(path), shadowOf(player).getDataSource());
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private void chooseItem(int position) {
        RecyclerView grid = activity.findViewById(R.id.rv);
        // Idling first lets the RecyclerView lay out; findViewHolderForAdapterPosition returns
        // null for a position that is not bound yet.
        idle();
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    private int buttonImage() {
        // The resource id the start button's image was created from tells playing apart from
        // paused.
        return shadowOf(((ImageView) activity.findViewById(R.id.start)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Item 0 goes back to the original, which then plays and is what save writes.
     */
    private File itemZeroThenSave() throws Exception {
        chooseItem(0);
        assertEquals(recording.getAbsolutePath(), result());
        plays(recording.getAbsolutePath());
        byte[] original = Files.readAllBytes(recording.toPath());
        click(R.id.save);
        File saved = new File((String) ReflectionHelpers.getField(activity, "savepath"));
        // Save copies the chosen file byte for byte, so after item 0 the saved file equals the
        // recording.
        assertArrayEquals(original, Files.readAllBytes(saved.toPath()));
        return saved;
    }

    @Test
    public void effectWritesANewFileThatPlaysSharesAndItemZeroSavesTheOriginal() throws Exception {
        chooseItem(1);
        // The effect runs off the main thread, so the test waits until basepath names a different
        // file.
        until(() -> !recording.getAbsolutePath().equals(result()));
        File changed = new File(result());
        assertTrue(changed.length() > 0);
        // The changed file is written to another folder than the recording's.
        assertNotEquals(recording.getParent(), changed.getParent());
        plays(changed.getAbsolutePath());

        MediaPlayer player = ReflectionHelpers.getField(activity, "modelMediaPlayer");
        click(R.id.start);
        assertTrue(player.isPlaying());
        // While playing the button shows bofangbg1; a second click pauses and it shows bofangbg2.
        assertEquals(R.mipmap.bofangbg1, buttonImage());
        click(R.id.start);
        assertFalse(player.isPlaying());
        assertEquals(R.mipmap.bofangbg2, buttonImage());

        click(R.id.share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // Share wraps an ACTION_SEND intent in a chooser; the inner intent comes from
        // EXTRA_INTENT, and its stream URI must end with the changed file's name.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(changed.getName(), stream.getLastPathSegment());

        File saved = itemZeroThenSave();
        // Saved files go to the app's audio folder, and saving also finishes the screen.
        assertEquals(App.getContext().getAudioPath(), saved.getParent());
        assertTrue(activity.isFinishing());
        // Destroying the activity must release the player, which the shadow reports as state END.
        controller.destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void failedEffectHidesTheLoadingAndSaysSo() {
        // Deleting the recording removes the effect's input, which drives the failure path.
        assertTrue(recording.delete());
        chooseItem(1);
        until(() -> latestDialogTexts().contains("格式不支持或已处理过！"));
        // Once the failure is shown, the loadingDialog field is back to null.
        assertNull(ReflectionHelpers.getField(activity, "loadingDialog"));
    }

    @Test
    public void backgroundTrackMixesIntoANewFileAndItemZeroDropsIt() throws Exception {
        // The bg button switches the grid to background tracks; item 1 must leave a non-empty
        // bg1.mp3 in the cache folder and a mixed result file.
        click(R.id.bg);
        chooseItem(1);
        until(() -> !recording.getAbsolutePath().equals(result()));
        assertTrue(new File(App.getContext().getCachePath(), "bg1.mp3").length() > 0);
        File mixed = new File(result());
        assertTrue(mixed.length() > 0);
        plays(mixed.getAbsolutePath());

        itemZeroThenSave();
    }
}
