/*
 * Holds the selection modes a calendar can run in; one mode is defined.
 */
package com.example.lsxwork.util.necer.enumeration;

//SINGLE_SELECTED: 始终有且只有一天被选中(默认今天)
public enum SelectedModel {
    SINGLE_SELECTED
}
