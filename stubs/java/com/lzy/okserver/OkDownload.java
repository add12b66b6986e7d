// Stand-in for OkServer's OkDownload: makes download tasks and runs them, higher priority first,
// on a small pool of background threads.
package com.lzy.okserver;

import com.lzy.okgo.request.base.Request;
import com.lzy.okserver.download.DownloadTask;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class OkDownload {
    private static final ExecutorService executor =
            new ThreadPoolExecutor(3, 3, 0, TimeUnit.SECONDS, new PriorityBlockingQueue<Runnable>());

    private OkDownload() {
    }

    public static DownloadTask request(String tag, Request<?, ?> request) {
        return new DownloadTask(tag, request, executor);
    }
}
