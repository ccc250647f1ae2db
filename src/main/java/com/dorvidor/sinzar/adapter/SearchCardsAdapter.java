/*
 * Renders each search card as a colored title over a vertical list of ranked entries built in code
 * from cards_item. The first three entries take the card's color, and in the first card they also
 * get the hot icon instead of the play icon. Tapping an entry passes the card position and the
 * entry's name, id, is_toplam and type to the PostSearch listener, if one is set.
 */
package com.dorvidor.sinzar.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvidor.sinzar.App;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.bean.SearchCardsBean;

import java.util.List;

public class SearchCardsAdapter extends BaseQuickAdapter<SearchCardsBean, BaseViewHolder> {

    /**
     * Read when a tap happens, not at bind time, so a listener set after rows are bound still
     * receives clicks.
     */
    private PostSearch postSearch;

    public SearchCardsAdapter(List<SearchCardsBean> data) {
        super(R.layout.search_cards_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SearchCardsBean searchCardsBean) {
        // A missing or malformed color throws and is ignored, so the title keeps its previous
        // color.
        try {
            holder.setTextColor(R.id.nameTv, Color.parseColor(searchCardsBean.color));
        } catch (Exception ignored) {
        }
        holder.setText(R.id.nameTv, searchCardsBean.name);

        LinearLayout itemBox = holder.getView(R.id.itemBox);

        // Clearing first is needed because the holder is recycled; otherwise entries from an
        // earlier card would stay above the new ones.
        itemBox.removeAllViews();
        List<SearchCardsBean.Item> data = searchCardsBean.list;
        // Captured once per bind, so every entry's click reports the card's position as laid out
        // at that moment.
        final int position = holder.getLayoutPosition();
        // The list must be non-null; an empty list leaves the box with no entries.
        for (int i = 0; i < data.size(); i++) {
            final SearchCardsBean.Item itemData = data.get(i);
            View item = LayoutInflater.from(App.getInstance()).inflate(R.layout.cards_item, itemBox, false);
            ImageView img = item.findViewById(R.id.img);
            TextView numTv = item.findViewById(R.id.numTv);
            TextView nameTv = item.findViewById(R.id.nameTv);

            // For example, in the first card entries 1 to 3 show the hot icon, while in the second
            // card every entry shows the play icon.
            if (position == 0 && i < 3) {
                img.setImageResource(R.drawable.ic_hot);
            } else {
                img.setImageResource(R.drawable.ic_play_circle);
            }

            // Entry views are freshly inflated on each bind, so entries from 4 onward keep the
            // layout's default colors with no reset needed.
            if (i < 3) {
                try {
                    img.setColorFilter(Color.parseColor(searchCardsBean.color));
                    numTv.setTextColor(Color.parseColor(searchCardsBean.color));
                    nameTv.setTextColor(Color.parseColor(searchCardsBean.color));
                } catch (Exception ignored) {
                }
            }
            // Numbering is 1-based: i = 0 shows "1".
            numTv.setText(String.valueOf(i + 1));
            nameTv.setText(itemData.name);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (postSearch != null) {
                        postSearch.postSearch(position, itemData.name, itemData.id, itemData.is_toplam, itemData.type);
                    }
                }
            });
            itemBox.addView(item);
        }

    }

    public void setOnPostSearchListener(PostSearch postSearch) {
        this.postSearch = postSearch;
    }

    public interface PostSearch {
        void postSearch(int position, String name, int id, int is_toplam, int type);
    }
}
