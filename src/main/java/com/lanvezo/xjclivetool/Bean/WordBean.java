/*
 * A plain data holder for one script line as WordBeanSqlUtil writes and reads it, with one field
 * per table column. sort, remark, date and checked have getters but no setters, so a new bean must
 * be built to change them.
 */
package com.lanvezo.xjclivetool.Bean;

/**
 * One stored script line: title, detail and an optional image, ordered by sort.
 */
public class WordBean {
    /**
     * The database row key. add sets it only when it inserts a new row, so a bean that was updated
     * keeps whatever id it already had.
     */
    private Long id;
    /**
     * The key that the store matches on for update, lookup and delete; its column is UNIQUE.
     */
    private String wordID;
    private String title;
    private String detail;
    private int sort;
    private String remark;
    private int date;
    /**
     * Stored as 1 or 0 in the checked column.
     */
    private boolean checked;
    private String imgPath;

    public WordBean(Long id, String wordID, String title, String detail, int sort, String remark, int date, boolean checked, String imgPath) {
        this.id = id;
        this.wordID = wordID;
        this.title = title;
        this.detail = detail;
        this.sort = sort;
        this.remark = remark;
        this.date = date;
        this.checked = checked;
        this.imgPath = imgPath;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getWordID() {
        return wordID;
    }

    public void setWordID(String wordID) {
        this.wordID = wordID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public int getSort() {
        return sort;
    }

    public String getRemark() {
        return remark;
    }

    public int getDate() {
        return date;
    }

    public boolean isChecked() {
        return checked;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }
}
