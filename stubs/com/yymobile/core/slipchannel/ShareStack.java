// Stand-in for the host's slip-channel list: rooms in swipe order with a cursor on the current one.
package com.yymobile.core.slipchannel;

import java.util.ArrayList;
import java.util.List;

public class ShareStack<T> {
    private final List<T> items = new ArrayList<>();
    private int index;

    public ShareStack(T current) {
        items.add(current);
    }

    public synchronized void addLastAll(List<T> list) {
        items.addAll(list);
    }

    public synchronized void addFirstAll(List<T> list) {
        items.addAll(0, list);
        index += list.size();
    }

    public synchronized void clear() {
        items.clear();
        index = 0;
    }

    /** The room after the current one, or null. */
    public synchronized T getNext() {
        return index + 1 < items.size() ? items.get(index + 1) : null;
    }

    /** The room before the current one, or null. */
    public synchronized T getPrev() {
        return index > 0 && index <= items.size() ? items.get(index - 1) : null;
    }

    public synchronized T moveToNext() {
        if (index + 1 >= items.size()) return null;
        return items.get(++index);
    }

    public synchronized T moveToPrev() {
        if (index <= 0 || index > items.size()) return null;
        return items.get(--index);
    }

    public synchronized T moveToFirst() {
        if (items.isEmpty()) return null;
        index = 0;
        return items.get(index);
    }

    public synchronized T moveToLast() {
        if (items.isEmpty()) return null;
        index = items.size() - 1;
        return items.get(index);
    }
}
