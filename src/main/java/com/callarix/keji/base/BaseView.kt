/*
 * Declares a single-method contract for views that set themselves up through init.
 */
package com.callarix.keji.base

interface BaseView {

    fun init()
}
