/*
 * Declares an empty public class with no declared fields or methods.
 */
package com.callarix.keji.account.model;

public class testmodel {
}
