/*
 * Returns a TreeMap copy of a string-keyed map, sorted by key either numerically or by a leading
 * Chinese numeral. Both methods return null for a null or empty map and for any exception during
 * copying, so callers get null, never an empty map. The comparator also decides key identity: keys
 * it ranks as equal collapse into one entry in the copy.
 */
package com.fenbetia.teamobile.utils;

import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;

public class MapSortUtil {

    public static Map sortMapByKey(Map<String, ?> map) {
        if (map == null || map.isEmpty()) {
            return null;
        }
        try {
            Map<String, Object> sortMap = new TreeMap(new MapKeyComparator());
            sortMap.putAll(map);
            return sortMap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    /**
     * 中文的Map集合自然排序
     * @param map
     * @return
     */
    public static Map sortMapByKeyChina(Map<String, ?> map) {
        if (map == null || map.isEmpty()) {
            return null;
        }
        try {
            Map<String, Object> sortMap = new TreeMap(new MapKeyComparatorChina());
            sortMap.putAll(map);
            return sortMap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    /**
     * Orders by the first character, then by the whole key, so "一班" and "一组" both
     * survive in the TreeMap.
     */
    static class MapKeyComparatorChina implements Comparator<String> {
        @Override
        public int compare(String sort01, String sort02) {
            // substring(0,1) throws on an empty key. The exception reaches the caller's catch, and
            // the whole result becomes null.
            int sort1=convertChinese2int(sort01.substring(0,1));
            int sort2=convertChinese2int(sort02.substring(0,1));
            if (sort1 != sort2) {
                // The values are always -1 to 9, so the difference cannot overflow. For example,
                // "三班" against "一班" gives 3-1=2, which places 一班 first.
                return sort1-sort2;
            }
            return sort01.compareTo(sort02);
        }

        private int convertChinese2int(String substring) {
            // Only 零 to 九 are mapped. Any other first character gets -1, sorts before 零, and
            // ranks level with every other unmapped key.
            int sort=-1;
            switch (substring) {
                case "零":
                    sort = 0;
                    break;
                case "一":
                    sort = 1;
                    break;
                case "二":
                    sort = 2;
                    break;
                case "三":
                    sort = 3;
                    break;
                case "四":
                    sort = 4;
                    break;
                case "五":
                    sort = 5;
                    break;
                case "六":
                    sort = 6;
                    break;
                case "七":
                    sort = 7;
                    break;
                case "八":
                    sort = 8;
                    break;
                case "九":
                    sort = 9;
                    break;
            }
            return sort;
        }
    }
    static class MapKeyComparator implements Comparator<String> {
        @Override
        public int compare(String str1, String str2) {
            // Numeric keys compare by value, so "2" sorts before "10", while "01" and "1" compare
            // equal and only one survives. If either key is not an int, both are compared as text,
            // so "10" sorts before "9a".
            try{
                int num1 = Integer.parseInt(str1);
                int num2 = Integer.parseInt(str2);
                return num1-num2;
            }catch (Exception e){
                return str1.compareTo(str2);
            }
        }
    }
}
