/*
 * Generic page of results: a page number, a page count, a size and the items of type T. Java
 * serialization of an instance succeeds only if the list and its elements are themselves
 * serializable at runtime.
 */
package com.ixtero.virtuegarden_android.control.model;

import java.io.Serializable;
import java.util.List;

public class CommonListResponse<T> implements Serializable {
    private int pageNum;
    private int pages;
    private int size;
    private List<T> list;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
