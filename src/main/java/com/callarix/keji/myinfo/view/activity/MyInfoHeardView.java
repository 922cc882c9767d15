/*
 * Declares a public class with no fields or methods.
 */
package com.callarix.keji.myinfo.view.activity;

public class MyInfoHeardView {
}
