// Stand-in for OkGo 3's CacheMode: DEFAULT uses no stored body; FIRST_CACHE_THEN_REQUEST hands the
// body stored under the cache key to onCacheSuccess, then requests and stores the new body.
package com.lzy.okgo.cache;

public enum CacheMode {
    DEFAULT,
    FIRST_CACHE_THEN_REQUEST
}
