/*
 * Tests the voice pack player screen, opened with a DataModel from DataModel.getYouxidata passed
 * as the model extra. open turns ads off, makes every media source report 2000 ms, and then builds
 * the activity. The first test waits for the player to reach PREPARED, then checks its source,
 * that it loops, and the play button toggle. The second test makes the shadow player throw for the
 * pack's URL and waits for the failure tip.
 */
package get.voice.device.activty;

import static get.voice.device.TestHelper.latestDialogTexts;
import static get.voice.device.TestHelper.until;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.widget.ImageView;
import android.widget.TextView;

import get.voice.device.R;
import get.voice.device.TestHelper;
import get.voice.device.entity.DataModel;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/**
 * Playing a voice pack.
 */
@RunWith(RobolectricTestRunner.class)
public class XianShiActivityTest {

    private XianShiActivity open(DataModel model) {
        TestHelper.resetAdConfig(true);
        // MediaInfo(2000, 0) means a duration of 2000 ms and no delay before preparation
        // completes.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), XianShiActivity.class).putExtra("model", model);
        return Robolectric.buildActivity(XianShiActivity.class, intent).setup().get();
    }

    @Test
    public void showsThePackAndPlaysItInALoop() {
        DataModel model = DataModel.getYouxidata().get(0);
        XianShiActivity activity = open(model);
        assertEquals(model.title, ((TextView) activity.findViewById(R.id.title)).getText().toString());

        // The player is created and prepared asynchronously, so the poll first allows for a field
        // that is still null and then waits for the shadow to report PREPARED.
        until(() -> {
            MediaPlayer player = ReflectionHelpers.getField(activity, "mediaPlayer");
            return player != null && shadowOf(player).getState() == ShadowMediaPlayer.State.PREPARED;
        });
        MediaPlayer player = ReflectionHelpers.getField(activity, "mediaPlayer");
        assertEquals(DataSource.toDataSource(model.url), shadowOf(player).getDataSource());
        // Looping is set during preparation, before any play, so the pack repeats.
        assertTrue(player.isLooping());

        ImageView button = activity.findViewById(R.id.imbofang);
        // Clicks toggle playback, and the button background follows the state: bofangbg1 while
        // playing, bofangbg2 when paused.
        button.performClick();
        assertTrue(player.isPlaying());
        assertEquals(R.mipmap.bofangbg1, shadowOf(button.getBackground()).getCreatedFromResId());
        button.performClick();
        assertFalse(player.isPlaying());
        assertEquals(R.mipmap.bofangbg2, shadowOf(button.getBackground()).getCreatedFromResId());
    }

    @Test
    public void unreachableSoundSaysLoadingFailed() {
        DataModel model = DataModel.getYouxidata().get(1);
        // Registered before open, so the activity's first prepare of this exact source throws the
        // IOException, which must show up as the failure tip.
        ShadowMediaPlayer.addException(DataSource.toDataSource(model.url), new IOException("unreachable"));
        open(model);
        until(() -> latestDialogTexts().contains("加载失败，请重试！"));
    }
}
