/*
 * Reads the display metrics of the given context's resources. A width in dp is pixels divided by
 * density, e.g. 1080 px at density 3 gives 360 dp.
 */
package get.voice.device.ad;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen sizes for the ad requests.
 */
public class UIUtils {

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static float getScreenWidthDp(Context context) {
        return metrics(context).widthPixels / metrics(context).density;
    }

    public static int getScreenWidthInPx(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    public static int px2dip(Context context, float px) {
        // Adding 0.5 before the int cast rounds positive values to the nearest integer: 100 px at
        // density 3 is 33.33, giving 33.
        return (int) (px / metrics(context).density + 0.5f);
    }
}
