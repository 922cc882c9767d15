/*
 * Declares a static uploadImg that takes a path, a type and a string list, and is typed to return
 * an RxJava Observable of string lists.
 */
package com.callarix.keji.utils.network;

import io.reactivex.Observable;

import java.util.List;

/**
 * 媒体资源文件上传
 */
public class UploadImg {

    public static Observable<List<String>> uploadImg(String path, String type, List<String> list) {
        return null;
    }
}
