/*
 * Robolectric test that each App folder helper returns a path that exists as a directory after the
 * call, and that five of them end in the expected folders.
 */
package get.voice.device;

import static org.junit.Assert.assertTrue;

import android.os.Environment;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's folders.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void folderHelpersCreateAndReturnTheirFolders() {
        App app = (App) RuntimeEnvironment.getApplication();
        // The leading slash makes the audio check match the Music folder followed by the app name
        // at the very end.
        String name = "/" + app.getString(R.string.app_name);
        String[] folders = {App.getAlbumDir(), app.getCacheTempPath(), app.getAudioPath(), app.getImgPath(),
                app.getVideoPath(), app.getDownloadPath(), app.getSystemScreenshotPath(1), app.getSystemScreenshotPath(0)};
        for (String folder : folders) {
            // The path is the assertion message, so a failure names the missing folder.
            assertTrue(folder, new File(folder).isDirectory());
        }
        assertTrue(folders[0].endsWith("/album/"));
        assertTrue(folders[1].endsWith("/temp"));
        assertTrue(folders[2].endsWith(Environment.DIRECTORY_MUSIC + name));
        // Argument 1 gives the DCIM screenshot folder and argument 0 the Pictures one.
        assertTrue(folders[6].endsWith(Environment.DIRECTORY_DCIM + "/Screenshots"));
        assertTrue(folders[7].endsWith(Environment.DIRECTORY_PICTURES + "/Screenshots"));
    }
}
