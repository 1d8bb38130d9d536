/*
 * A plain holder: the constructor stores the three strings as given, with no checks, and the
 * getters return them unchanged. CustomAdapter reads only the title.
 */
package com.dratero.sqebook307sq;

/**
 * One entry of a page or chapter index: the title shown, the page file number, and the title that
 * the reader stores when the entry is opened.
 */
public class DataModel {
    String title;
    String pageNo;
    String titleNav;

    public DataModel(String title, String pageNo, String titleNav) {
        this.title = title;
        this.pageNo = pageNo;
        this.titleNav = titleNav;
    }

    public String getTitle() {
        return title;
    }

    public String getPageNo() {
        return pageNo;
    }

    public String getTitleNav() {
        return titleNav;
    }
}
