// Stand-in for BaseRecyclerViewAdapterHelper 2.9 (com.chad.library.adapter.base.entity.SectionEntity):
// a list entry that is either a section header or a data row; the app only constructs it, no
// adapter of the app reads it back.
package com.chad.library.adapter.base.entity;

import java.io.Serializable;

/**
 * Drops its arguments, which the library stores.
 */
public abstract class SectionEntity<T> implements Serializable {
    public SectionEntity(boolean isHeader, String header) {
    }

    public SectionEntity(T t) {
    }
}
