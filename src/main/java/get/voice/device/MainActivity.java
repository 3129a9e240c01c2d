/*
 * Main screen: an ad-enabled activity with three tabs tied to three fragment pages in a
 * non-swipeable pager, plus a banner slot. init applies a fade transition, builds the tabs,
 * creates the pages and links the tab segment to the pager, and then loads ads unless
 * AdConfig.adDisable is set. Tab order in initTabs must match page order in initPages.
 * setupWithViewPager is called with false, so the manually built tabs are kept and no titles are
 * taken from the adapter.
 */
package get.voice.device;

import android.graphics.Typeface;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITab;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import get.voice.device.ad.AdActivity;
import get.voice.device.ad.AdConfig;
import get.voice.device.ad.AdManager;
import get.voice.device.base.BaseFragment;
import get.voice.device.fragment.HomeFrament;
import get.voice.device.fragment.SettingFragment;
import get.voice.device.fragment.Tab2Frament;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends AdActivity {

    @BindView(R.id.tabs)
    QMUITabSegment tabSegment;
    @BindView(R.id.pager)
    QMUIViewPager viewPager;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    /**
     * Fragments in tab order. initPages fills the list, and PageAdapter serves these same
     * instances.
     */
    private ArrayList<BaseFragment> mPages;
    private Map<String,Boolean> dialogMap = new HashMap<>();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected void init() {
        // Run first in init so the fade replaces the default entry animation.
        overridePendingTransition(R.anim.fade_in,R.anim.fade_out); //淡入淡出效果

        initTabs();
        initPages();
        showDialogAd();

    }

    private void showDialogAd() {
        // When ads are disabled, nothing is loaded and the banner container stays empty.
        if(AdConfig.adDisable){
            return;
        }
        // Binds the shared AdManager to this activity before loading a full-screen video ad; the
        // banner goes into bannerView.
        AdManager.getInstance().setActivity(this).loadFullVideoAd(false);
        showSecondPage_SmallBanner(bannerView);
    }


    private void initTabs() {
        // configure for tabs
        final QMUITabBuilder builder = tabSegment.tabBuilder();
        builder.setTypeface(null, Typeface.DEFAULT_BOLD);

        // The builder is reused for all three tabs. These shared settings (no icon scaling on
        // selection, 13sp text in both states) carry over, and each tab then sets its own
        // drawables and text.
        builder.setSelectedIconScale(1f)
                .setTextSize(QMUIDisplayHelper.sp2px(this, 13), QMUIDisplayHelper.sp2px(this, 13))
                .setDynamicChangeIconColor(false);

        QMUITab t1 = builder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab1_nor))
                .setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab1_sel))
                .setText("变声器")
                .setDynamicChangeIconColor(false)
                .skinChangeWithTintColor(false)
                .build(this);
        QMUITab t2 = builder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab2_nor))
                .setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab2_sel))
                .setText("语音包")
                .setDynamicChangeIconColor(false)
                .skinChangeWithTintColor(false)
                .build(this);
        QMUITab t3 = builder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab3_nor))
                .setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab3_sel))
                .setText("我的")
                .setDynamicChangeIconColor(false)
                .skinChangeWithTintColor(false)
                .build(this);

        // Position 0 is the voice changer, 1 the voice packs and 2 the "mine" page, matching the
        // fragments added in initPages.
        tabSegment.addTab(t1).addTab(t2).addTab(t3);
        tabSegment.notifyDataChanged();
    }

    private void initPages() {

        mPages = new ArrayList<>();
        mPages.add(new HomeFrament());
        mPages.add(new Tab2Frament());
        mPages.add(new SettingFragment());

        PageAdapter adapter = new PageAdapter(getSupportFragmentManager(), mPages);
        viewPager.setAdapter(adapter);

        // With swiping off, pages change only when a tab is selected.
        viewPager.setSwipeable(false);
        tabSegment.setupWithViewPager(viewPager, false);

    }

    /**
     * Returns the fragments held in the list rather than creating new ones; getCount follows the
     * list size.
     */
    private class PageAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> list;
        public PageAdapter(FragmentManager fm, List<BaseFragment> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }
        @Override
        public int getCount() {
            return list.size();
        }
    }


}
