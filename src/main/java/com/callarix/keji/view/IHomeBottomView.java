/*
 * Declares an empty interface with no methods to implement.
 */
package com.callarix.keji.view;

public interface IHomeBottomView {

}
