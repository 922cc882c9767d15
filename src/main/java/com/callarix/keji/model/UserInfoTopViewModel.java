/*
 * Empty class with no fields or methods, so it carries no data.
 */
package com.callarix.keji.model;

public class UserInfoTopViewModel {
}
