package com.telbevik.lsez.common.widget.base;

/**
 * One item of a typed list: the raw bean it wraps and the row type that shows it.
 */
public class ListBaseData<T> {

    /**
     * Null when built with the no-argument constructor.
     */
    private T rawData;

    public ListBaseData() {
    }

    public ListBaseData(T rawData) {
        this.rawData = rawData;
    }

    public T getRawData() {
        return rawData;
    }

    /**
     * The row type used by {@link IBaseAdapter}; items only shown outside such a list have none.
     */
    public ListItemType getType() {
        return null;
    }
}
