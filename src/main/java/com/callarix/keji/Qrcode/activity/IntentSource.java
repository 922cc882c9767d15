/*
 * Four constants, NONE among them, telling intent sources apart.
 */
package com.callarix.keji.Qrcode.activity;

public enum IntentSource {

    NATIVE_APP_INTENT,

    PRODUCT_SEARCH_LINK,

    ZXING_LINK,

    NONE;
}
