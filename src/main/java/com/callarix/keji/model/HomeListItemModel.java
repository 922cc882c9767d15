/*
 * Public fields for a list row: image strings and an index that starts at 0.
 */
package com.callarix.keji.model;

import java.util.List;

public class HomeListItemModel {

    public List<String> mImgs;

    public int mIndex = 0;
}
