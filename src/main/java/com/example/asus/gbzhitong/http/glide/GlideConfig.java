/*
 * Configures Glide once at startup through the AppGlideModule hooks. applyOptions sets up a 300 MB
 * LRU disk cache in a "glide" folder under the app cache directory. It also enlarges the default
 * memory cache and bitmap pool by 1.2 times and sets app-wide placeholder and error images.
 * registerComponents adds nothing, and scanning the manifest for modules is turned off.
 */
package com.example.asus.gbzhitong.http.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;
import com.example.asus.gbzhitong.R;

import java.io.File;

public class GlideConfig extends AppGlideModule {
    /* 图片缓存文件最大值为300Mb */
    private static final int IMAGE_DISK_CACHE_MAX_SIZE = 300 * 1024 * 1024;

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {

        // ============磁盘缓存=============
        //获取磁盘缓存地址
        File cacheLocation = new File(context.getCacheDir(), "glide");
        //同名文件占用缓存路径时将其删除
        if (cacheLocation.exists() && cacheLocation.isFile()) {
            // A plain file at this path would stop mkdirs from creating the directory, so the file
            // is removed first.
            cacheLocation.delete();
        }
        // 创建缓存目录
        if (!cacheLocation.exists()) {
            cacheLocation.mkdirs();
        }

        // 创建Glide磁盘缓存（默认的内部存储路径）
        builder.setDiskCache(() ->
                //lru 失效策略
                DiskLruCacheWrapper.create(cacheLocation, IMAGE_DISK_CACHE_MAX_SIZE));

        //========================内存缓存================================
        //内存和图片池缓存大小设置，在默认值基础上放大 1.2 倍
        MemorySizeCalculator calculator = new MemorySizeCalculator.Builder(context).build();
        int memoryCacheSize = calculator.getMemoryCacheSize();
        int bitmapPoolSize = calculator.getBitmapPoolSize();

        // Sizes are in bytes and truncated to int; for example, a default of 20,000,000 becomes
        // 24,000,000.
        builder.setMemoryCache(new LruResourceCache((int) (1.2 * memoryCacheSize)));
        builder.setBitmapPool(new LruBitmapPool((int) (1.2 * bitmapPoolSize)));

        //==================设置默认请求参数======================
        //设置默认占位图和错误图
        RequestOptions defaultRequestOptions = new RequestOptions()
                .placeholder(R.drawable.image_loading)
                .error(R.drawable.image_load_err);
        // Every request starts from these options unless the request sets its own placeholder or
        // error image.
        builder.setDefaultRequestOptions(defaultRequestOptions);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Returning false makes Glide skip looking for modules declared in the manifest.
        return false;
    }
}
