// Stand-in for OkServer's DownloadTask: downloads one request into folder/fileName on a background
// thread and reports to its listeners on the main thread. OkDownload keeps the task until it is
// removed; tasks are not kept across runs.
package com.lzy.okserver.download;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;
import com.lzy.okserver.OkDownload;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;

import okhttp3.Call;
import okhttp3.ResponseBody;

public class DownloadTask implements Comparable<DownloadTask>, Runnable {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final String tag;
    public final Progress progress;
    private final Request<?, ?> request;
    private final ExecutorService executor;
    private final List<DownloadListener> listeners = new CopyOnWriteArrayList<>();
    private int priority;
    private String folder;
    private String fileName;
    private volatile Call call;
    private volatile boolean removed;

    public DownloadTask(String tag, Request<?, ?> request, ExecutorService executor) {
        this.tag = tag;
        this.request = request;
        this.executor = executor;
        this.progress = new Progress(tag);
    }

    public DownloadTask priority(int priority) {
        this.priority = priority;
        return this;
    }

    public DownloadTask folder(String folder) {
        this.folder = folder;
        return this;
    }

    /** An empty name takes the last segment of the URL path. */
    public DownloadTask fileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    /**
     * Does nothing here, while OkServer writes the task to its database so it can be restored
     * after a restart.
     */
    public DownloadTask save() {
        return this;
    }

    public DownloadTask register(DownloadListener listener) {
        listeners.add(listener);
        return this;
    }

    /** Takes off the listeners made with this tag. */
    public void unRegister(String tag) {
        for (DownloadListener listener : listeners) {
            if (tag.equals(listener.tag)) listeners.remove(listener);
        }
    }

    /**
     * Submits the task on every call here, so a second start runs a second download, while
     * OkServer starts only a task that is not already waiting or loading.
     */
    public void start() {
        removed = false;
        executor.execute(this);
    }

    /** Stops the download and tells the listeners; deleteFile also deletes the file. */
    public void remove(boolean deleteFile) {
        removed = true;
        Call running = call;
        if (running != null) running.cancel();
        OkDownload.getInstance().removeTask(tag);
        if (deleteFile && folder != null && fileName != null && !fileName.isEmpty()) {
            new File(folder, fileName).delete();
        }
        report(Event.REMOVE, null);
    }

    @Override
    public int compareTo(DownloadTask other) {
        return Integer.compare(other.priority, priority);
    }

    @Override
    public void run() {
        progress.status = Progress.LOADING;
        report(Event.START, null);
        try {
            okhttp3.Request httpRequest = request.generateRequest();
            if (fileName == null || fileName.isEmpty()) {
                List<String> segments = httpRequest.url().pathSegments();
                fileName = segments.get(segments.size() - 1);
            }
            File file = new File(folder, fileName);
            progress.filePath = file.getPath();
            call = OkGo.getInstance().getOkHttpClient().newCall(httpRequest);
            try (okhttp3.Response response = call.execute()) {
                if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                ResponseBody body = response.body();
                long total = body.contentLength();
                file.getParentFile().mkdirs();
                // The file is always written from byte zero here, while OkServer resumes a partial
                // file with a Range request.
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        done += read;
                        if (total > 0) {
                            progress.fraction = (float) done / total;
                            report(Event.PROGRESS, null);
                        }
                    }
                }
            }
            progress.fraction = 1f;
            progress.status = Progress.FINISH;
            report(Event.FINISH, file);
        } catch (Exception e) {
            progress.status = Progress.ERROR;
            if (!removed) report(Event.ERROR, null);
        }
    }

    private enum Event { START, PROGRESS, ERROR, FINISH, REMOVE }

    private void report(final Event event, final File file) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (DownloadListener listener : listeners) {
                    switch (event) {
                        case START: listener.onStart(progress); break;
                        case PROGRESS: listener.onProgress(progress); break;
                        case ERROR: listener.onError(progress); break;
                        case FINISH: listener.onFinish(file, progress); break;
                        case REMOVE: listener.onRemove(progress); break;
                    }
                }
            }
        });
    }
}
