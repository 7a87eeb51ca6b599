/*
 * Maps one page of a paged JSON response with Gson into four integer counters and a nullable item
 * list. All fields are final and are set only by the constructor or by Gson deserialization.
 */
package com.melranor.network.basedata;

import java.util.List;

import org.jetbrains.annotations.Nullable;

import com.google.gson.annotations.SerializedName;

public final class PageData<T> {

    @SerializedName("pageNum")
    private final int pageNum;

    @SerializedName("pages")
    private final int pages;

    @SerializedName("current")
    private final int current;

    @SerializedName("total")
    private final int total;

    /**
     * The JSON key is records while the field and getter use list, and callers must handle a null
     * list.
     */
    @SerializedName("records")
    @Nullable
    private final List<T> list;

    public PageData(int pageNum, int pages, int current, int total, @Nullable List<? extends T> list) {
        this.pageNum = pageNum;
        this.pages = pages;
        this.current = current;
        this.total = total;
        // This is an unchecked cast from List<? extends T>, and the same list object is stored
        // without being copied.
        this.list = (List<T>) list;
    }

    public final int getCurrent() {
        return current;
    }

    @Nullable
    public final List<T> getList() {
        return list;
    }

    public final int getPageNum() {
        return pageNum;
    }

    public final int getPages() {
        return pages;
    }

    public final int getTotal() {
        return total;
    }
}
