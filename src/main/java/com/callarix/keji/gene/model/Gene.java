/*
 * Declares an empty model class with no fields or methods.
 */
package com.callarix.keji.gene.model;

public class Gene {

}
