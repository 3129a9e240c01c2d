/*
 * Robolectric tests of MainActivity's second tab, selected by index 1 of the QMUI tab segment
 * before each test. assertShows matches the HomeAdapter data of the rev1 grid against an expected
 * DataModel list by title and url, in order. One test clicks each category button and checks that
 * the grid swaps to that category's list, that only its marker shows and that only its label is
 * opaque black. The other opens a pack and checks the extras that XianShiActivity receives.
 */
package get.voice.device.fragment;

import static get.voice.device.TestHelper.idle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import get.voice.device.MainActivity;
import get.voice.device.R;
import get.voice.device.TestHelper;
import get.voice.device.activty.XianShiActivity;
import get.voice.device.adapter.HomeAdapter;
import get.voice.device.entity.DataModel;

import java.util.List;
import java.util.function.Supplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The voice pack tab.
 */
@RunWith(RobolectricTestRunner.class)
public class Tab2FramentTest {

    private MainActivity main;

    @Before
    public void setUp() {
        TestHelper.resetAdConfig(true);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((com.qmuiteam.qmui.widget.tab.QMUITabSegment) main.findViewById(R.id.tabs)).selectTab(1);
        idle();
    }

    /**
     * Sizes are compared first, so the loop never indexes past the end of the adapter's list.
     */
    private void assertShows(List<DataModel> expected) {
        HomeAdapter adapter = (HomeAdapter) ((RecyclerView) main.findViewById(R.id.rev1)).getAdapter();
        assertEquals(expected.size(), adapter.getData().size());
        for (int i = 0; i < expected.size(); i++) {
            assertEquals(expected.get(i).title, adapter.getData().get(i).title);
            assertEquals(expected.get(i).url, adapter.getData().get(i).url);
        }
    }

    @Test
    public void eachCategorySwapsInItsListAndShowsOnlyItsMarker() {
        assertShows(DataModel.getRemendata());
        int[] buttons = {R.id.ivanniu1, R.id.ivanniu2, R.id.ivanniu3, R.id.ivanniu4};
        int[] markers = {R.id.iv1, R.id.iv2, R.id.iv3, R.id.iv4};
        List<Supplier<List<DataModel>>> lists = List.of(DataModel::getRemendata, DataModel::getYouxidata,
                DataModel::getDongmandata, DataModel::getRichangdata);
        // Running from the last button down means the first click leaves the preselected first
        // list and the last click comes back to it.
        for (int chosen = 3; chosen >= 0; chosen--) {
            main.findViewById(buttons[chosen]).performClick();
            assertShows(lists.get(chosen).get());
            for (int i = 0; i < 4; i++) {
                assertEquals(i == chosen ? View.VISIBLE : View.GONE, main.findViewById(markers[i]).getVisibility());
                // In ARGB, #ff000000 is opaque black and #4d000000 is the same black at alpha
                // 0x4d, so unchosen labels are dimmed.
                assertEquals(Color.parseColor(i == chosen ? "#ff000000" : "#4d000000"),
                        ((TextView) main.findViewById(buttons[i])).getCurrentTextColor());
            }
        }
    }

    @Test
    public void tapOnAPackOpensItsPlayer() {
        main.findViewById(R.id.ivanniu3).performClick();
        RecyclerView grid = main.findViewById(R.id.rev1);
        // Idling lets the grid lay out its rows; without it the view holder at position 2 may be
        // null.
        idle();
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(XianShiActivity.class.getName(), next.getComponent().getClassName());
        DataModel model = (DataModel) next.getSerializableExtra("model");
        // ivanniu3 is the third button, so the list is getDongmandata and position 2 is its third
        // item.
        assertEquals(DataModel.getDongmandata().get(2).url, model.url);
    }
}
