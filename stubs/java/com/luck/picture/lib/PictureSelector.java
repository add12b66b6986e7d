// Stand-in for PictureSelector (device media picker and viewer): picking and previews open nothing;
// a picked list travels in a result Intent's extras.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    private static final String EXTRA_RESULT_SELECTION = "extra_result_media";

    private PictureSelector() {
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector();
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel();
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel();
    }

    public void externalPicturePreview(int position, List<LocalMedia> medias) {
    }

    public void externalPictureVideo(String path) {
    }

    public void externalPictureAudio(String path) {
    }

    /** The result Intent a picker would return with these picks. */
    public static Intent putIntentResult(List<LocalMedia> medias) {
        return new Intent().putExtra(EXTRA_RESULT_SELECTION, new ArrayList<>(medias));
    }

    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> medias = (List<LocalMedia>) data.getSerializableExtra(EXTRA_RESULT_SELECTION);
        return medias != null ? medias : new ArrayList<LocalMedia>();
    }
}
