// Stand-in for OkGo 3's model.Progress: the state of one download task.
package com.lzy.okgo.model;

public class Progress {
    public static final int NONE = 0;
    public static final int LOADING = 2;
    public static final int ERROR = 4;
    public static final int FINISH = 5;

    /** The task's tag. */
    public String tag;
    /** The downloaded file, once known. */
    public String filePath;
    public volatile int status = NONE;
    /** Bytes received over the total size, 0 to 1. */
    public volatile float fraction;

    public Progress(String tag) {
        this.tag = tag;
    }
}
