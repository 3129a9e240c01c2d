/*
 * Shows plain name strings in item_xg cells and colours only the cell at pos as chosen.
 */
package get.voice.device.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import get.voice.device.R;

/**
 * Grid of effect or background names; the chosen position is shown in green.
 */
public class XgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Starts at 0, so the first item is chosen until setPos is called.
     */
    private int pos = 0;

    public XgAdapter() {
        super(R.layout.item_xg);
    }

    public void setPos(int pos) {
        this.pos = pos;
        // Every item is redrawn because both the old and the new chosen cell must change colour.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        // The position comes from the item itself through getItemPosition.
        boolean chosen = getItemPosition(item) == pos;
        holder.setText(R.id.name, item)
                .setTextColor(R.id.name, chosen ? Color.WHITE : Color.parseColor("#FF333333"))
                .setBackgroundColor(R.id.name, chosen ? Color.parseColor("#0C9302") : Color.parseColor("#FFEEEEEE"));
    }
}
