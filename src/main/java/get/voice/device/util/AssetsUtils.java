/*
 * Opens an asset through the context's AssetManager and hands the stream to FileUtils.copy, with
 * try-with-resources closing the stream.
 */
package get.voice.device.util;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public class AssetsUtils {

    /**
     * Copies an asset, e.g. material/bg1.mp3, to the destination file; false when it fails.
     */
    public static Boolean copyFile(Context context, String asset, String dest) {
        try (InputStream in = context.getAssets().open(asset)) {
            return FileUtils.copy(in, dest);
        } catch (IOException e) {
            // Missing assets and write errors both end here and return false instead of throwing.
            e.printStackTrace();
            return false;
        }
    }
}
