/*
 * Holds one chapter row's state. Both HTML strings have setters, so their markup can be rewritten
 * in place. The highlight and selection flags are strings that callers compare with "0".
 */
package com.common.models;

/**
 * One verse row: the verse's HTML, its second-language HTML, night mode, a highlight color ("0"
 * for none) and whether it is selected ("0" or "1").
 */
public class MainDataCl {
    private String contents;
    private String amricString;
    /**
     * Has a setter but no getter.
     */
    public boolean isNightMode;
    private String colorCode;
    /**
     * SearchActivity's row tap flips this between "0" and "1".
     */
    private String selected;

    public MainDataCl(String contents, String amricString, String colorCode, String selected) {
        this.contents = contents;
        this.amricString = amricString;
        this.colorCode = colorCode;
        this.selected = selected;
    }

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public String getAmricString() {
        return amricString;
    }

    public void setAmricString(String amricString) {
        this.amricString = amricString;
    }

    public void setNightMode(boolean nightMode) {
        isNightMode = nightMode;
    }

    public String getColorCode() {
        return colorCode;
    }

    public void setColorCode(String colorCode) {
        this.colorCode = colorCode;
    }

    public String getSelected() {
        return selected;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }
}
