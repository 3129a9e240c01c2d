/*
 * Sets its top bar title and supplies its layout id to the AdFragment base, and closing an ad
 * triggers no follow-up action here.
 */
package get.voice.device.fragment;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import get.voice.device.R;
import get.voice.device.ad.AdFragment;

public class Tab3Frament extends AdFragment {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.list)
    RecyclerView list;

    @Override
    protected void init() {
        topbar.setTitle("壁纸");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab3;
    }

    /**
     * An empty body means an ad close causes no navigation or state change on this tab.
     */
    @Override
    protected void fragmentAdClose() {

    }

}
