/*
 * Declares an empty class with no fields or methods.
 */
package com.callarix.keji.module.user.adapter;

public class DetailFansAdapter {

}
