/*
 * Pairs a CacheConfig with a concurrent map of CachedAd entries keyed by string.
 */
package app.ads.core;

import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.CheckForNull;

public final class AdCacheRegistry {

    public final ConcurrentHashMap<String, CachedAd> cache;
    public final CacheConfig config;

    public AdCacheRegistry(CacheConfig config) {
        this.cache = new ConcurrentHashMap<>();
        this.config = config;
    }

    @CheckForNull
    public final CachedAd find(String key) {
        // Absent keys give null; a null key throws, since ConcurrentHashMap rejects null keys.
        return cache.containsKey(key) ? cache.get(key) : null;
    }

}
