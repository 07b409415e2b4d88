/*
 * Describes one page request: startPage and pageSize are ints that default to 0, and conditions
 * stays null until set, so an unfilled request carries zeros and no conditions.
 */
package com.ixtero.virtuegarden_android.control.model.livevideo;

public class LiveVideoRequest {
    private int startPage;
    private int pageSize;
    private Conditions conditions;

    public int getStartPage() {
        return startPage;
    }

    public void setStartPage(int startPage) {
        this.startPage = startPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public Conditions getConditions() {
        return conditions;
    }

    public void setConditions(Conditions conditions) {
        this.conditions = conditions;
    }
}
