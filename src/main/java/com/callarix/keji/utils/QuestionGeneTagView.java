/*
 * Declares an empty class with no fields or methods.
 */
package com.callarix.keji.utils;

public class QuestionGeneTagView {
}
