/*
 * Lets a view report whether it can currently be pulled down or up.
 */
package com.callarix.keji.tools;

public interface Pullable {
	
	boolean canPullDown();
	
	boolean canPullUp();

}
