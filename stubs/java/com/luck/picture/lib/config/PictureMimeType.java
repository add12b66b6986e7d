// Stand-in for PictureSelector's PictureMimeType: media kinds 1 image, 2 video, 3 audio.
package com.luck.picture.lib.config;

public final class PictureMimeType {

    private PictureMimeType() {
    }

    public static int ofImage() {
        return 1;
    }

    /** The kind of a picture type: a kind number as is, or a MIME type such as "video/mp4". */
    public static int pictureToVideo(Object pictureType) {
        if (pictureType instanceof Integer) return (Integer) pictureType;
        String mimeType = String.valueOf(pictureType);
        if (mimeType.startsWith("video")) return 2;
        if (mimeType.startsWith("audio")) return 3;
        return 1;
    }
}
