// Stand-in for OkGo 3.x (not served by the registry): options handed to a call adapter
package com.lzy.okgo.adapter;

public class AdapterParam {
    public boolean isAsync = true;
}
