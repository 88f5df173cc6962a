/*
 * Background task posted by VideoCompressCallback. It encodes the video's first frame as a base64
 * JPEG at quality 50 and the compressed video file as base64. It puts both into a JSON object
 * together with the duration, then dismisses the dialog and reports success on the UI thread.
 */
package com.meituan.android.bus.external.web.photo;

import android.graphics.Bitmap;
import android.util.Base64;

import com.meituan.android.bus.external.web.utils.WebUtils;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Convert the first frame and video to base64 and store the task
 */
final class FrameEncodeTask implements Runnable {

    final PhotoHandler handler;
    final Bitmap bitmap;
    final File file;
    final String duration;

    FrameEncodeTask(PhotoHandler handler, Bitmap bitmap, File file, String duration) {
        this.handler = handler;
        this.bitmap = bitmap;
        this.file = file;
        this.duration = duration;
    }

    @Override
    public void run() {
        final JSONObject json = new JSONObject();
        String firstFrameBase64 = ImageUtils.bitmapToBase64(bitmap, 50);
        byte[] data = WebUtils.readFileBytes(file.getPath());
        // If the file can't be read, the value is null; org.json's put with a null value removes
        // the key, so "video" is then absent.
        String videoBase64 = data != null ? Base64.encodeToString(data, Base64.NO_WRAP) : null;
        try {
            json.put("firstFrame", firstFrameBase64);
            json.put("video", videoBase64);
            json.put("duration", duration);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Switches back to the UI thread because the dialog and the JavaScript callback are
        // touched there.
        handler.getSuperWebHost().getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                handler.dismissProgressDialog();
                handler.jsCallbackSuccess(json);
            }
        });
    }
}
