/*
 * Launches MainActivity under Robolectric, with AdConfig reset and the ad SDK started through
 * TestHelper, then checks the tab bar, the pager's pages and the start-up ads.
 */
package get.voice.device;

import static get.voice.device.TestHelper.idle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.FrameLayout;

import androidx.fragment.app.FragmentPagerAdapter;

import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import get.voice.device.ad.AdConfig;
import get.voice.device.fragment.HomeFrament;
import get.voice.device.fragment.SettingFragment;
import get.voice.device.fragment.Tab2Frament;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        TestHelper.resetAdConfig(false);
        TestHelper.startAdSdk();
    }


    @Test
    public void threeTabsOverThePagesInOrderWithBanner() {
        // setup drives the activity through create, start and resume before returning it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the work posted during start-up run before the views are read.
        idle();
        QMUITabSegment tabs = main.findViewById(R.id.tabs);
        QMUIViewPager pager = main.findViewById(R.id.pager);
        String[] titles = {"变声器", "语音包", "我的"};
        Class<?>[] pages = {HomeFrament.class, Tab2Frament.class, SettingFragment.class};
        assertEquals(3, tabs.getTabCount());
        for (int i = 0; i < 3; i++) {
            assertEquals(titles[i], tabs.getTab(i).getText().toString());
            // The tab is chosen through the tab segment, so the pager's current item must follow;
            // idle lets that switch finish.
            tabs.selectTab(i);
            idle();
            assertEquals(i, pager.getCurrentItem());
            // Checks the page class the adapter gives for each index, in tab order.
            assertEquals(pages[i], ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getClass());
        }
        // A single child in bannerView means the start-up banner was added once; showBanner clears
        // the container before adding.
        assertEquals(1, ((FrameLayout) main.findViewById(R.id.bannerView)).getChildCount());
        // Start-up must have shown exactly one video ad, counted when onAdShow ran.
        assertEquals(1, AdConfig.showVideoCount);
    }
}
