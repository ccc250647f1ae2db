/*
 * Stand-in for DanmakuFlameMaster (com.github.ctiao:DanmakuFlameMaster, not served by Maven
 * Central): a set of items, kept in timeline order.
 */
package master.flame.danmaku.danmaku.model.android;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class Danmakus {

    private static final Comparator<BaseDanmaku> BY_TIME = (a, b) -> Long.compare(a.getTime(), b.getTime());

    private final List<BaseDanmaku> items = new ArrayList<>();

    public void addItem(BaseDanmaku item) {
        int index = Collections.binarySearch(items, item, BY_TIME);
        if (index < 0) {
            index = -index - 1;
        } else {
            while (index < items.size() && items.get(index).getTime() == item.getTime()) index++;
        }
        items.add(index, item);
    }

    public int size() {
        return items.size();
    }

    public BaseDanmaku get(int index) {
        return items.get(index);
    }

    public void clear() {
        items.clear();
    }
}
