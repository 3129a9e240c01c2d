/*
 * Resolves the launcher activity from the package manager's launch intent and builds it through
 * the full create-to-resume cycle with the real App. It then drains the main looper so start-up
 * dialogs appear. The activity's window is painted on a 720x1280 canvas, with the latest dialog's
 * window over it if that dialog is showing. Finally it saves the PNG and prints the screen name.
 */
package get.voice.device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Not a test: start.sh runs it to launch the app as a phone would, from the manifest's launcher
 * activity with the real App, and to save a screenshot of the screen that shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(BuildConfig.APPLICATION_ID);
        // Loading the class by name ties the run to whichever activity the manifest marks as
        // launcher, not to a fixed class.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Runs posted work, such as a dialog shown after onCreate, before anything is drawn.
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        draw(activity.getWindow().getDecorView(), canvas);
        String screen = activity.getClass().getSimpleName();
        // Only the most recent dialog is drawn, and a dismissed one is skipped by the isShowing
        // check.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            // Drawn on the same canvas after the activity, so it covers it as a real dialog window
            // would.
            draw(dialog.getWindow().getDecorView(), canvas);
            screen += " with " + dialog.getClass().getSimpleName();
        }
        // A relative path, resolved against the working directory; FileOutputStream throws if the
        // target folder does not exist.
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + screen + "\nScreenshot: target/screenshot.png");
    }

    /**
     * Lays the view out at the canvas width and draws it centred.
     */
    private static void draw(View view, Canvas canvas) {
        // Exact width and at-most height: the view is as wide as the canvas and no taller than it.
        view.measure(View.MeasureSpec.makeMeasureSpec(canvas.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(canvas.getHeight(), View.MeasureSpec.AT_MOST));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // save and restore undo the translate, so the next draw starts from the top again.
        canvas.save();
        // Centres the view vertically: a 400 px dialog on the 1280 px canvas starts at 440.
        canvas.translate(0, (canvas.getHeight() - view.getMeasuredHeight()) / 2f);
        view.draw(canvas);
        canvas.restore();
    }
}
