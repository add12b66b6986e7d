/*
 * A Glide model loader that turns every GlideUrl into an InputStream load by pairing the URL with
 * an OkHttpFetcher built on a shared OkHttp Call.Factory. The nested Factory holds that call
 * factory and passes it to each loader it builds.
 */
package com.example.asus.gbzhitong.http.glide;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

import okhttp3.Call;

public class OkHttpLoader implements ModelLoader<GlideUrl, InputStream> {

    private final Call.Factory mFactory;

    private OkHttpLoader(Call.Factory factory) {
        this.mFactory = factory;
    }

    @Override
    public boolean handles(GlideUrl glideUrl) {
        // Accepts every URL, so Glide never passes this loader over for a GlideUrl.
        return true;
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(GlideUrl model, int width, int height,
                                                           Options options) {
        // The model itself serves as the cache key; a new fetcher is made for each load while the
        // call factory is reused.
        return new ModelLoader.LoadData<>(model, new OkHttpFetcher(mFactory, model));
    }


    public static class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {


        private final Call.Factory mFactory;

        /**
         * Package-private, so only code in this package can create the factory.
         */
        Factory(Call.Factory factory) {
            this.mFactory = factory;
        }

        @Override
        public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new OkHttpLoader(mFactory);
        }

        @Override
        public void teardown() {
        }
    }
}
