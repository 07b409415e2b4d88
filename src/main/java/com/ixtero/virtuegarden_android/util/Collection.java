/*
 * Null-tolerant emptiness checks for collections and for the list inside a CommonListResponse; a
 * null response or null list counts as empty.
 */
package com.ixtero.virtuegarden_android.util;

import com.ixtero.virtuegarden_android.control.model.CommonListResponse;

public class Collection {

    /**
     * The parameter type is fully qualified because this class's own name hides
     * java.util.Collection.
     */
    public static boolean isListNotEmpty(java.util.Collection<?> list) {
        return list != null && list.size() != 0;
    }

    public static boolean isListEmpty(java.util.Collection<?> list) {
        return list == null || list.size() == 0;
    }

    public static boolean isResponseListEmpty(CommonListResponse commonListResponse) {
        return commonListResponse == null || isListEmpty(commonListResponse.getList());
    }

    public static boolean isPageResponseListEmpty(CommonListResponse pageResponse) {
        return pageResponse == null || isListEmpty(pageResponse.getList());
    }
}
