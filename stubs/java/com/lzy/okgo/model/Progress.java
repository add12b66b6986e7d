// Stand-in for OkGo 3's model.Progress: how far a download has got.
package com.lzy.okgo.model;

public class Progress {
    /** Bytes received over the total size, 0 to 1. */
    public float fraction;

    public Progress(float fraction) {
        this.fraction = fraction;
    }
}
