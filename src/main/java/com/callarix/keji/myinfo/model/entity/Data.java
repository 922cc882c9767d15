/*
 * Wraps a single list of string-to-string hash maps; getList returns it and setList replaces it,
 * with no copy made either way.
 */
package com.callarix.keji.myinfo.model.entity;

import java.util.HashMap;
import java.util.List;

public class Data {
    private List<HashMap<String,String>> data;

    public List<HashMap<String, String>> getList() {
        return data;
    }

    public void setList(List<HashMap<String, String>> data) {
        this.data = data;
    }
}
