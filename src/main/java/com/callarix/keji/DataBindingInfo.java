/*
 * Declares an empty class that holds no fields or methods.
 */
package com.callarix.keji;

public class DataBindingInfo {
}
