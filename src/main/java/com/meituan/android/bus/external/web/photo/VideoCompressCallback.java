/*
 * Listener passed to VideoCompressor.compress. On success it reads the duration and first frame
 * from the original video at uri. It then posts a FrameEncodeTask that encodes the compressed
 * output file. On failure it closes the dialog and reports an error.
 */
package com.meituan.android.bus.external.web.photo;

import android.graphics.Bitmap;
import android.net.Uri;

import com.meituan.android.bus.external.web.photo.video.VideoCompressor;
import com.meituan.android.bus.external.web.utils.ThreadManager;

import java.io.File;

/**
 * Video compression callback, after the compression is complete, get the first frame picture
 */
final class VideoCompressCallback implements VideoCompressor.CompressListener {

    final PhotoHandler handler;
    final Uri uri;
    final File file;

    VideoCompressCallback(PhotoHandler handler, Uri uri, File file) {
        this.handler = handler;
        this.uri = uri;
        this.file = file;
    }

    @Override
    public void onCompressSuccess() {
        // Duration and frame come from the source file, not the compressed copy held in file.
        String duration = ImageUtils.getVideoDuration(uri.getPath());
        Bitmap bitmap = ImageUtils.getVideoFrame(uri.getPath());
        // Encode to base64 on a background thread
        ThreadManager.InstanceHolder.instance.post(new FrameEncodeTask(handler, bitmap, file, duration));
    }

    @Override
    public void onCompressFailed() {
        // The dialog was shown before compression started, so it is closed here too.
        handler.dismissProgressDialog();
        handler.jsCallbackError("compress video error");
    }
}
