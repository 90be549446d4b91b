// Stand-in for the host's slip-channel list: rooms in swipe order with a cursor on the current one. Its first and
// last are those of the rooms fetched last: the first room added at the end, the last room added at the front.
package com.yymobile.core.slipchannel;

import java.util.ArrayList;
import java.util.List;

public class ShareStack<T> {
    private final List<T> items = new ArrayList<>();
    private int index;
    private int firstAddedLast;
    private int lastAddedFirst;

    public ShareStack(T current) {
        items.add(current);
    }

    public synchronized void addLastAll(List<T> list) {
        firstAddedLast = items.size();
        items.addAll(list);
    }

    public synchronized void addFirstAll(List<T> list) {
        items.addAll(0, list);
        index += list.size();
        firstAddedLast += list.size();
        lastAddedFirst = list.size() - 1;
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

    /** Moves to the first room added last at the end, or null when it added none. */
    public synchronized T moveToFirst() {
        return moveTo(firstAddedLast);
    }

    /** Moves to the last room added last at the front, or null when it added none. */
    public synchronized T moveToLast() {
        return moveTo(lastAddedFirst);
    }

    private T moveTo(int position) {
        if (position < 0 || position >= items.size()) return null;
        index = position;
        return items.get(index);
    }
}
