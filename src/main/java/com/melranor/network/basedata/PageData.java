package com.melranor.network.basedata;

import java.util.List;

import org.jetbrains.annotations.Nullable;

import t0.c_2;

/**
 * Page envelope whose fields are fixed at construction and exposed only through getters.
 */
public final class PageData<T> {

    @c_2("pageNum")
    private final int pageNum;

    @c_2("pages")
    private final int pages;

    @c_2("current")
    private final int current;

    @c_2("total")
    private final int total;

    /**
     * The tag says "records", not "list". Keep that string if the field is renamed.
     */
    @c_2("records")
    @Nullable
    private final List<T> list;

    public PageData(int pageNum, int pages, int current, int total, @Nullable List<? extends T> list) {
        this.pageNum = pageNum;
        this.pages = pages;
        this.current = current;
        this.total = total;
        this.list = (List<T>) list;
    }

    public final int getCurrent() {
        return current;
    }

    /**
     * This may be null, so check it before iterating.
     */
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
