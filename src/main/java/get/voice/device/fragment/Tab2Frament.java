/*
 * A voice-pack tab that shows DataModel items in a three-column grid. Four text tabs each swap the
 * adapter's data to a different DataModel getter, make their own text opaque black and the others
 * translucent, and show only their own indicator image. Tapping an item stores it in clickModel
 * and calls showVideoAd. When the ad closes, fragmentAdClose opens XianShiActivity with the stored
 * item and clears it, so clickModel has to be set before showVideoAd is called.
 */
package get.voice.device.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import get.voice.device.R;
import get.voice.device.activty.XianShiActivity;
import get.voice.device.ad.AdFragment;
import get.voice.device.adapter.HomeAdapter;
import get.voice.device.decoration.GridSpaceItemDecoration;
import get.voice.device.entity.DataModel;

public class Tab2Frament extends AdFragment {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.ivanniu1)
    TextView an1;
    @BindView(R.id.ivanniu2)
    TextView an2;
    @BindView(R.id.ivanniu3)
    TextView an3;
    @BindView(R.id.ivanniu4)
    TextView an4;
    @BindView(R.id.rev1)
    RecyclerView list;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.iv3)
    ImageView iv3;
    @BindView(R.id.iv4)
    ImageView iv4;

    @Override
    protected void init() {
        topbar.setTitle("语音包");

        // Starts with the same data that the first tab's click loads.
        mHomeAdapter = new HomeAdapter(DataModel.getRemendata());
        list.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // The two spacing values are given in dp and converted to pixels for the device density,
        // and the column count 3 matches the layout manager's span count.
        list.addItemDecoration(new GridSpaceItemDecoration(3, QMUIDisplayHelper.dp2px(getActivity(), 10), QMUIDisplayHelper.dp2px(getActivity(), 17)));
        list.setAdapter(mHomeAdapter);
        mHomeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The cast assumes every adapter item is a DataModel, which holds as long as only
                // DataModel lists are loaded.
                clickModel = (DataModel) adapter.getItem(position);
                clickId = -1;
                showVideoAd();
            }
        });

        // All four tab listeners repeat the same steps (colors, data, indicator), so adding or
        // changing a tab means editing every one of them.
        an1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                an1.setTextColor(Color.parseColor("#ff000000"));
                an2.setTextColor(Color.parseColor("#4d000000"));
                an3.setTextColor(Color.parseColor("#4d000000"));
                an4.setTextColor(Color.parseColor("#4d000000"));
                // setNewInstance replaces the adapter's whole list instead of appending to it.
                mHomeAdapter.setNewInstance(DataModel.getRemendata());
                iv1.setVisibility(View.VISIBLE);
                iv2.setVisibility(View.GONE);
                iv3.setVisibility(View.GONE);
                iv4.setVisibility(View.GONE);
            }
        });
        an2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                an1.setTextColor(Color.parseColor("#4d000000"));
                an2.setTextColor(Color.parseColor("#ff000000"));
                an3.setTextColor(Color.parseColor("#4d000000"));
                an4.setTextColor(Color.parseColor("#4d000000"));
                mHomeAdapter.setNewInstance(DataModel.getYouxidata());
                iv2.setVisibility(View.VISIBLE);
                iv1.setVisibility(View.GONE);
                iv3.setVisibility(View.GONE);
                iv4.setVisibility(View.GONE);
            }
        });
        an3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                an1.setTextColor(Color.parseColor("#4d000000"));
                an2.setTextColor(Color.parseColor("#4d000000"));
                an3.setTextColor(Color.parseColor("#ff000000"));
                an4.setTextColor(Color.parseColor("#4d000000"));
                mHomeAdapter.setNewInstance(DataModel.getDongmandata());
                iv1.setVisibility(View.GONE);
                iv2.setVisibility(View.GONE);
                iv3.setVisibility(View.VISIBLE);
                iv4.setVisibility(View.GONE);
            }
        });
        an4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                an1.setTextColor(Color.parseColor("#4d000000"));
                an2.setTextColor(Color.parseColor("#4d000000"));
                an3.setTextColor(Color.parseColor("#4d000000"));
                an4.setTextColor(Color.parseColor("#ff000000"));
                mHomeAdapter.setNewInstance(DataModel.getRichangdata());
                iv1.setVisibility(View.GONE);
                iv2.setVisibility(View.GONE);
                iv3.setVisibility(View.GONE);
                iv4.setVisibility(View.VISIBLE);
            }
        });

    }

    private HomeAdapter mHomeAdapter;
    /**
     * Set by an item tap and consumed by fragmentAdClose; null means no item is waiting to be
     * opened.
     */
    private DataModel clickModel;
    private int clickId = -1;

    @Override
    protected void fragmentAdClose() {
        // Posted so it runs on the UI thread after the current callback returns.
        topbar.post(new Runnable() {
            @Override
            public void run() {
                // When the ad closes without a pending tap, nothing is opened.
                if (clickModel != null) {
                    Intent intent = new Intent(getActivity(), XianShiActivity.class);
                    // The item is passed whole as an intent extra, so DataModel must be
                    // Serializable or Parcelable for this call to compile.
                    intent.putExtra("model", clickModel);
                    startActivity(intent);
                }
                // Cleared so that a later ad close does not reopen the same item.
                clickModel = null;
                clickId = -1;
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab2;
    }
}
