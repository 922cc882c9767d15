/*
 * Declares an empty class with no fields or methods.
 */
package com.callarix.keji.question.view;

public class QuestionBaseFragment {
}
