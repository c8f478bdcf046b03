package com.common;

/**
 * One search hit: the group header (the book's name), the book's names, the chapter number and
 * the verse's HTML.
 */
public class ContactSearch {
    private String index;
    private String americName;
    private String name;
    private String chapterno;
    private String meaning;

    public ContactSearch(String index, String americName, String name, String chapterno, String meaning) {
        this.index = index;
        this.americName = americName;
        this.name = name;
        this.chapterno = chapterno;
        this.meaning = meaning;
    }

    public String getIndex() {
        return index;
    }

    public String getAmericName() {
        return americName;
    }

    public String getName() {
        return name;
    }

    public String getChapterno() {
        return chapterno;
    }

    public String getMeaning() {
        return meaning;
    }
}
