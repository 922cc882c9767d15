/*
 * Holds mutable static strings shared by the app: base URLs for API and chat requests, and a JSON
 * content-type value.
 */
package com.callarix.keji.Constant;

public class Constant {
    /**
     * 服务器地址
     */
    public  static  String API_SERVER = "https://203.0.113.10/wenliaoappAPI/";
    public  static  String CHAT_SERVER = "https://203.0.113.10/wenliaoappAPI/";
    public  static  String API_Title = "application/json; charset=utf-8";
}
