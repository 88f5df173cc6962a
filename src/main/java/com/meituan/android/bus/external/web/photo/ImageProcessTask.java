/*
 * Background task posted by PhotoHandler when base64 is requested for an image. It loads the
 * bitmap and, if ensureUpright is set, rotates it by the file's orientation. It then crops from
 * the top-left corner and encodes the result at handler.quality. The result is sent to
 * ResultDispatchTask on the UI thread.
 */
package com.meituan.android.bus.external.web.photo;

import android.graphics.Bitmap;
import android.net.Uri;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Picture transformation task
 */
final class ImageProcessTask implements Runnable {

    final PhotoHandler handler;
    final Uri uri;
    final int requestCode;
    final Uri localUri;

    ImageProcessTask(PhotoHandler handler, Uri uri, int requestCode, Uri localUri) {
        this.handler = handler;
        this.uri = uri;
        this.requestCode = requestCode;
        this.localUri = localUri;
    }

    @Override
    public void run() {
        // A bitmap that fails to load ends the task with an error; the dialog is not dismissed on
        // this path.
        Bitmap bitmap = ImageUtils.loadBitmap(uri, handler.context);
        if (bitmap == null) {
            handler.jsCallbackError("bitmap is null");
            return;
        }
        // Rotate the image upright according to its orientation
        if (handler.ensureUpright) {
            int angle = 0;
            // For a camera result, the orientation comes from the captured file; for an album
            // pick, it comes from the resolved local path.
            if (requestCode == 222) {
                String path = handler.photoFile.getPath();
                angle = ImageUtils.readRotationDegrees(path);
            } else if (localUri != null) {
                // Album selection
                String path = localUri.getPath();
                angle = ImageUtils.readRotationDegrees(path);
            }
            // Zero means no rotation is needed, so the bitmap is left as is.
            if (angle > 0) {
                bitmap = ImageUtils.rotateBitmap(angle, bitmap);
            }
        }
        // cropping
        int width = handler.width;
        // The fixed crop is used only when the max limits are unset or not exceeded. It is clamped
        // to the bitmap, so width 500 and height 500 on a 300x800 bitmap give 300x500.
        int height = handler.height;
        int maxWidth = handler.maxWidth;
        int maxHeight = handler.maxHeight;
        // The max limits apply only when both are positive, and each oversize side is cut
        // separately. For example, a 4000x3000 bitmap with max 1920x1080 becomes 1920x1080, and a
        // 2000x800 bitmap becomes 1920x800.
        if (maxWidth > 0 && maxHeight > 0
                && (bitmap.getWidth() > maxWidth || bitmap.getHeight() > maxHeight)) {
            // When the bitmap exceeds the maximum size, the fixed-size cropping below does not take effect
            if (bitmap.getWidth() > maxWidth && bitmap.getHeight() > maxHeight) {
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, maxWidth, maxHeight);
            } else if (bitmap.getWidth() > maxWidth) {
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, maxWidth, bitmap.getHeight());
            } else if (bitmap.getHeight() > maxHeight) {
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), maxHeight);
            }
        } else if (width > 0 && height > 0) {
            // Fixed-size crop
            bitmap = Bitmap.createBitmap(bitmap, 0, 0,
                    Math.min(width, bitmap.getWidth()), Math.min(height, bitmap.getHeight()));
        }
        final JSONObject result = new JSONObject();
        JSONArray photoInfos = new JSONArray();
        // Quality comes from exec and defaults to 100.
        String base64 = ImageUtils.bitmapToBase64(bitmap, handler.quality);
        // The array always holds exactly one entry, matching the shape of the localId response.
        photoInfos.put(base64);
        try {
            result.put("photoInfos", photoInfos);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Dispatches to the UI thread, where the dialog is dismissed and the success callback is
        // sent.
        handler.getSuperWebHost().getActivity().runOnUiThread(new ResultDispatchTask(this, result));
    }
}
