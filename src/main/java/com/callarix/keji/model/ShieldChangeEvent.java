/*
 * Carries one public code String, null until assigned, with no accessors.
 */
package com.callarix.keji.model;

public class ShieldChangeEvent {
    public String code;
}
