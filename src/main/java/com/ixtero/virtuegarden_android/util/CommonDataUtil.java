package com.ixtero.virtuegarden_android.util;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CommonDataUtil {

    public interface GroupBy<T> {
        T groupby(Object obj);
    }

    /**
     * Groups the items by the key gb gives; the groups keep the order in which their first item
     * appears, and each group keeps the items' order.
     */
    public static <T, D> Map<T, List<D>> group(java.util.Collection<D> colls, GroupBy<T> gb) {
        Map<T, List<D>> map = new LinkedHashMap<>();
        if (colls == null || gb == null) {
            return map;
        }
        for (D d : colls) {
            T key = gb.groupby(d);
            List<D> list = map.get(key);
            if (list == null) {
                list = new ArrayList<>();
                map.put(key, list);
            }
            list.add(d);
        }
        return map;
    }
}
