/*
 * Paging request made of a start page, a page size and a nested condition holding one integer
 * order type.
 */
package com.ixtero.virtuegarden_android.control.model.datamoudle.usermain.share;

public class DataInformatonReuest {
    public int startPage;
    public int pageSize;
    public conditions conditions;

    public static class conditions {
        public int orderType;
    }
}
