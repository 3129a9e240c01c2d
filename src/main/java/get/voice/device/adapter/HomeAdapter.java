/*
 * Binds each DataModel to an item_home cell through BaseQuickAdapter: the title as text and the
 * cover loaded by Glide from its img url.
 */
package get.voice.device.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import get.voice.device.R;
import get.voice.device.entity.DataModel;

import java.util.List;

/**
 * Voice pack grid: cover and title of each pack.
 */
public class HomeAdapter extends BaseQuickAdapter<DataModel, BaseViewHolder> {

    public HomeAdapter(List<DataModel> data) {
        super(R.layout.item_home, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, DataModel item) {
        holder.setText(R.id.title, item.title);
        // The placeholder shows until the cover arrives. Loading into the recycled ImageView
        // replaces any earlier Glide request on it.
        Glide.with(getContext()).load(item.img).placeholder(R.drawable.placeholder)
                .into((ImageView) holder.getView(R.id.img));
    }
}
