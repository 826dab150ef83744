/*
 * Shows each matter type's name in the platform's one-line row and forwards taps and long presses,
 * by position, to one listener. setData replaces the whole list instead of adding to it.
 */
package clock.time.ui.adapter;

import clock.time.lib.model.MatterTypeBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class MatterTypeAdapter extends BaseQuickAdapter<MatterTypeBean, BaseViewHolder> {
    public interface OnItemClickListener {
        void onItemClick(int position);

        void onItemLongClick(int position);
    }

    public MatterTypeAdapter() {
        super(android.R.layout.simple_list_item_1);
    }

    public void setData(List<MatterTypeBean> data) {
        setNewInstance(data);
    }

    /**
     * Sets both of the library's listeners from the one callback, so the listener must be set
     * again after any swap of callbacks.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        setOnItemClickListener((adapter, view, position) -> listener.onItemClick(position));
        setOnItemLongClickListener((adapter, view, position) -> {
            listener.onItemLongClick(position);
            // Returning true consumes the long press, so it does not also fire as a tap.
            return true;
        });
    }

    @Override
    protected void convert(BaseViewHolder holder, MatterTypeBean item) {
        holder.setText(android.R.id.text1, item.name);
    }
}
