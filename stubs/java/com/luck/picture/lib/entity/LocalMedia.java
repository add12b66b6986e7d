// Stand-in for PictureSelector's LocalMedia: one picked file. getPictureType is generic because
// callers read it both as a String and as an int; it holds what the picker stored.
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {
    private final String path;
    private final String compressPath;
    private final Object pictureType;

    public LocalMedia(String path, String compressPath, Object pictureType) {
        this.path = path;
        this.compressPath = compressPath;
        this.pictureType = pictureType;
    }

    public String getPath() {
        return path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    @SuppressWarnings("unchecked")
    public <T> T getPictureType() {
        return (T) pictureType;
    }
}
