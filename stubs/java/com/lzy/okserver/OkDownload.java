// Stand-in for OkServer's OkDownload: makes download tasks, one a tag, keeps them until they are
// removed, and runs them, higher priority first, on a small pool of background threads.
package com.lzy.okserver;

import com.lzy.okgo.request.base.Request;
import com.lzy.okserver.download.DownloadTask;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class OkDownload {
    private static final ExecutorService executor =
            new ThreadPoolExecutor(3, 3, 0, TimeUnit.SECONDS, new PriorityBlockingQueue<Runnable>());
    private static final OkDownload instance = new OkDownload();
    private final Map<String, DownloadTask> taskMap = new ConcurrentHashMap<>();

    private OkDownload() {
    }

    public static OkDownload getInstance() {
        return instance;
    }

    /** The task already made for tag, as it was made, or else a new one. */
    public static DownloadTask request(String tag, Request<?, ?> request) {
        DownloadTask task = instance.taskMap.get(tag);
        if (task == null) {
            task = new DownloadTask(tag, request, executor);
            instance.taskMap.put(tag, task);
        }
        return task;
    }

    public DownloadTask getTask(String tag) {
        return taskMap.get(tag);
    }

    /** Forgets the task; DownloadTask.remove calls it. */
    public void removeTask(String tag) {
        taskMap.remove(tag);
    }
}
