/*
 * Holds a file path together with width, height and length, all stored as strings. Every field
 * starts null and is set only through its setter. Nothing is checked, so empty or non-numeric
 * values are returned exactly as stored.
 */
package com.callarix.keji.utils;

public class PathModel {

    private String Path;
    private String Width;
    private String Height;
    private String LongTime;

    public String getPath() {
        return Path;
    }

    public void setPath(String path) {
        Path = path;
    }

    public String getWidth() {
        return Width;
    }

    public void setWidth(String width) {
        Width = width;
    }

    public String getHeight() {
        return Height;
    }

    public void setHeight(String height) {
        Height = height;
    }

    public String getLongTime() {
        return LongTime;
    }

    public void setLongTime(String longTime) {
        LongTime = longTime;
    }
}
