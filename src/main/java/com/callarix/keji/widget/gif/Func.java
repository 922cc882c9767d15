/*
 * Single-method callback that takes no arguments and produces a value of type Tresult.
 */
package com.callarix.keji.widget.gif;

public interface Func<Tresult>{
    Tresult invoke();
}
