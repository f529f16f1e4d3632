/*
 * Orders rows by their letters string: null counts as "#", "#" goes after every other value, and
 * the rest compare with String.compareTo.
 */
package com.example.lsxwork.util;

import com.example.lsxwork.bean.SortModel;

import java.util.Comparator;

//按首字母排序, "#" 排在最后
public class PinyinComparator implements Comparator<SortModel.RowsBean> {

    @Override
    public int compare(SortModel.RowsBean o1, SortModel.RowsBean o2) {
        String l1 = o1.getLetters() == null ? "#" : o1.getLetters();
        String l2 = o2.getLetters() == null ? "#" : o2.getLetters();
        if (l1.equals(l2)) {
            return 0;
        }
        if (l1.equals("#")) {
            return 1;
        }
        if (l2.equals("#")) {
            return -1;
        }
        // compareTo uses character codes, so "A" comes before "B" and every upper-case letter
        // before any lower-case one.
        return l1.compareTo(l2);
    }
}
