/*
 * Tests AdActivity's video and dialog ad flow through AdProbe, a minimal subclass that uses the
 * start layout and counts adCloseCallBack calls. Setup turns ads on, starts the ad SDK once per
 * JVM and builds the probe; teardown destroys it. The tests check that a closed video ad calls
 * back only the screen that asked for it, and only once, and that dialog ads stop at
 * dialogAdAmount.
 */
package get.voice.device.ad;

import static get.voice.device.TestHelper.idle;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;


import get.voice.device.MainActivity;
import get.voice.device.R;
import get.voice.device.TestHelper;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The ad flow.
 */
@RunWith(RobolectricTestRunner.class)
public class AdFlowTest {

    /**
     * A screen that asks for a video ad and counts its callbacks.
     */
    public static class AdProbe extends AdActivity {
        /**
         * Count of adCloseCallBack calls, read directly by the tests in the same package.
         */
        int closed;

        @Override
        protected int getContentViewId() {
            return R.layout.activity_start_ui;
        }

        /**
         * Left empty so the probe does nothing beyond what AdActivity sets up.
         */
        @Override
        protected void init() {
        }

        @Override
        protected void adCloseCallBack() {
            closed++;
        }
    }

    private ActivityController<AdProbe> controller;

    @Before
    public void setUp() {
        TestHelper.resetAdConfig(false);
        TestHelper.startAdSdk();
        controller = Robolectric.buildActivity(AdProbe.class).setup();
    }

    @After
    public void tearDown() {
        // Destroying the probe ends its lifecycle so it does not stay alive into the next test.
        controller.destroy();
    }


    @Test
    public void videoAdCloseRunsTheAskingScreensCallbackOnce() {
        AdProbe probe = controller.get();
        probe.showVideoAd();
        // After idling the close has arrived: closed is 1 and showVideoCount counted this one
        // show.
        idle();
        assertEquals(1, probe.closed);
        assertEquals(1, AdConfig.showVideoCount);
        // A further ADCloseEvent must not call the probe again, so the callback fires once per
        // request.
        EventBus.getDefault().post(new ADCloseEvent());
        assertEquals(1, probe.closed);

        // With curVideoClass naming another screen, a close event is not for the probe and leaves
        // closed at 1.
        AdActivity.curVideoClass = MainActivity.class.getName();
        EventBus.getDefault().post(new ADCloseEvent());
        assertEquals(1, probe.closed);

        // With ads off, showVideoAd calls the close callback directly, which brings closed to 2.
        AdConfig.adDisable = true;
        probe.showVideoAd();
        assertEquals(2, probe.closed);
    }

    @Test
    public void dialogAdsStopAtTheirAmount() {
        AdProbe probe = controller.get();
        // Dialog ads are requested in the off-work state with a limit of 2; after three tries
        // showDialogAdCount stops at 2, and isShowDialog is false after each idle.
        AdConfig.vacation = AdConfig.VACATION_OFF_WORK;
        AdConfig.dialogAdAmount = 2;
        for (int i = 0; i < 3; i++) {
            probe.loadVacationDialog();
            idle();
            assertFalse(probe.isShowDialog);
        }
        assertEquals(2, AdConfig.showDialogAdCount);
    }
}
