/*
 * Null-safe emptiness test for a raw List: a null reference and a list of size zero both count as
 * empty.
 */
package com.belbeza.lovehj.utils;

import java.util.List;

public class ListUtils {
    public static boolean isEmpty(List list) {
        return list == null || list.size() == 0;
    }
}
