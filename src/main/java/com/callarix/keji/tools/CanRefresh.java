/*
 * Declares the callbacks of a refresh header or footer: prepare, position by percent, release,
 * complete and reset.
 */
package com.callarix.keji.tools;

public interface CanRefresh {

	 void onPrepare();

	    void onPositionChange(float percent);

	    void setIsHeaderOrFooter(boolean isHeader);

	    void onRelease();

	    void onComplete();

	    void onReset();

}
