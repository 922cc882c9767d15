/*
 * Holds a single public, mutable AreaCodeModel field and nothing else.
 */
package com.callarix.keji.model;

public class SelectAreaCodeEvent {

    public AreaCodeModel areaCodeModel;
}
