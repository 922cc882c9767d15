/*
 * Empty class with no fields or methods of its own.
 */
package com.callarix.keji.my.model;

public class Model {
}
