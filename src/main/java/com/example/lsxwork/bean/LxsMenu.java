/*
 * Recursive menu node: children holds entries of this same type, so menus can nest to any depth;
 * children is null until set.
 */
package com.example.lsxwork.bean;

import java.io.Serializable;
import java.util.List;

//APP 菜单: name 为菜单标识
public class LxsMenu implements Serializable {
    private String name;
    private List<LxsMenu> children;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<LxsMenu> getChildren() {
        return children;
    }

    public void setChildren(List<LxsMenu> children) {
        this.children = children;
    }
}
