// Stand-in for OkGo 3.x (not served by the registry): how a request uses the response cache
package com.lzy.okgo.cache;

public enum CacheMode {
    /** Plain network request. */
    DEFAULT,
    /** Network only, nothing stored. */
    NO_CACHE,
    /** Network first; on failure the stored answer, if any. */
    REQUEST_FAILED_READ_CACHE,
    /** The stored answer if any, else the network. */
    IF_NONE_CACHE_REQUEST,
    /** The stored answer if any, then the network. */
    FIRST_CACHE_THEN_REQUEST
}
