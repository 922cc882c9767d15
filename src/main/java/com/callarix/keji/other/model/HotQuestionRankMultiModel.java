/*
 * Empty class with no fields or methods; it holds no state.
 */
package com.callarix.keji.other.model;

public class HotQuestionRankMultiModel {
}
