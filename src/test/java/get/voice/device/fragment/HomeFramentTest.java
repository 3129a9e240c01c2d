/*
 * Robolectric tests of the home screen's record button, driven through a MainActivity built anew
 * in setUp after TestHelper.resetAdConfig(true) and the permission grants. The hold helper presses
 * the button, advances the main looper's clock past the given seconds and releases it. A
 * three-second hold must start VoiceChangeActivity with a path to a well-formed WAV file. A
 * cancelled press must start nothing yet still leave a finished WAV at the fragment's
 * recordFilePath. A one-second hold must start nothing and show the minimum-length tip.
 */
package get.voice.device.fragment;

import static get.voice.device.TestHelper.latestDialogTexts;
import static get.voice.device.TestHelper.idle;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import get.voice.device.MainActivity;
import get.voice.device.R;
import get.voice.device.TestHelper;
import get.voice.device.activty.VoiceChangeActivity;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * Holding the record button.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFramentTest {

    private MainActivity main;
    private View record;

    @Before
    public void setUp() {
        TestHelper.resetAdConfig(true);
        // MANAGE_EXTERNAL_STORAGE can be granted like an ordinary permission here because the
        // XXPermissions check falls back to checkSelfPermission when isExternalStorageManager
        // throws under Robolectric.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        record = main.findViewById(R.id.ib_record);
    }

    /**
     * Presses the button, holds it a little over the given seconds and releases it.
     */
    private void hold(int seconds) throws InterruptedException {
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        idle();
        assertEquals("松开完成", ((TextView) record).getText().toString());
        // the window shows, as on a phone, so the record timer ticks
        main.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
        // This is real time, not looper time: the recorder reads PCM on its own thread paced to
        // the wall clock, so this pause lets it start and write data before the release.
        Thread.sleep(300);
        // For 3 seconds this advances the clock by 3100 ms, just past the three-second minimum.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(seconds * 1000L + 100));
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals("按住录音", ((TextView) record).getText().toString());
    }

    @Test
    public void holdOfThreeSecondsOpensVoiceChangeWithAWavFile() throws Exception {
        hold(3);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(VoiceChangeActivity.class.getName(), next.getComponent().getClassName());
        byte[] wav = Files.readAllBytes(Paths.get(next.getStringExtra("path")));
        ByteBuffer header = ByteBuffer.wrap(wav).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals("RIFF", new String(wav, 0, 4));
        assertEquals("WAVEfmt ", new String(wav, 8, 8));
        assertEquals("data", new String(wav, 36, 4));
        // The RIFF size at offset 4 counts every byte after the first 8, and the data size at
        // offset 40 counts every byte after the 44-byte header, so a 9644-byte file must hold 9636
        // and 9600.
        assertEquals(wav.length - 8, header.getInt(4));
        assertEquals(wav.length - 44, header.getInt(40));
        assertTrue(wav.length > 44);
    }

    @Test
    public void cancelledHoldStopsTheRecordingAndStaysHere() throws Exception {
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        idle();
        Thread.sleep(300);
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0, 0, 0));
        assertEquals("按住录音", ((TextView) record).getText().toString());
        assertNull(shadowOf(main).getNextStartedActivity());
        Fragment home = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeFrament).findFirst().get();
        // The path is read from the private field because no activity is started; a RIFF start
        // shows that stopRecording ran, since the recorder writes its header only after its read
        // loop ends.
        byte[] wav = Files.readAllBytes(Paths.get((String) ReflectionHelpers.getField(home, "recordFilePath")));
        assertEquals("RIFF", new String(wav, 0, 4));
    }

    @Test
    public void shorterHoldShowsTheTip() throws Exception {
        // This advances the clock by only 1100 ms, under the minimum, so no activity may start.
        hold(1);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(latestDialogTexts().contains("录音时间不能少于3秒哦！"));
    }
}
