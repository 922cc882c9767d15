// Stand-in for OkGo 3.x (not served by the registry): an answer kept in memory under a cache key
package com.lzy.okgo.cache;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;

public class CacheEntity {
    public static final long CACHE_NEVER_EXPIRE = -1;

    private static final Map<String, CacheEntity> STORE = new HashMap<>();

    public final String key;
    public final byte[] data;
    public final MediaType contentType;
    public final long localExpire;

    public CacheEntity(String key, byte[] data, MediaType contentType, long localExpire) {
        this.key = key;
        this.data = data;
        this.contentType = contentType;
        this.localExpire = localExpire;
    }

    public boolean checkExpire(long cacheTime, long baseTime) {
        return cacheTime != CACHE_NEVER_EXPIRE && localExpire + cacheTime < baseTime;
    }

    public static synchronized void put(CacheEntity entity) {
        STORE.put(entity.key, entity);
    }

    /** The stored answer, or null when there is none or it is older than cacheTime (ms; -1 never expires). */
    public static synchronized CacheEntity get(String key, long cacheTime) {
        CacheEntity entity = key == null ? null : STORE.get(key);
        if (entity != null && entity.checkExpire(cacheTime, System.currentTimeMillis())) {
            STORE.remove(key);
            return null;
        }
        return entity;
    }

    public static synchronized void clear() {
        STORE.clear();
    }
}
