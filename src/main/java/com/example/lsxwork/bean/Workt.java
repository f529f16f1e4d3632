/*
 * Workbench entry whose id, title, image number, visibility flag and sub-menu list are set once by
 * the constructor and only read through getters.
 */
package com.example.lsxwork.bean;

import java.util.List;

//工作台的一个入口
public class Workt {
    private int id;
    private String title;
    private int img;
    private boolean show;
    private List<LxsMenu> menuList;

    public Workt(int id, String title, int img, boolean show, List<LxsMenu> menuList) {
        this.id = id;
        this.title = title;
        this.img = img;
        this.show = show;
        // The list reference is kept as given, so later changes made by the caller show through
        // getMenuList.
        this.menuList = menuList;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getImg() {
        return img;
    }

    public boolean isShow() {
        return show;
    }

    public List<LxsMenu> getMenuList() {
        return menuList;
    }
}
