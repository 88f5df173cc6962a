/*
 * Static helpers for photos and videos. They read a bitmap from a content URI, read the EXIF
 * rotation and rotate to match, and look up a media file path. They also read a video's duration
 * and frame and encode a bitmap as base64 JPEG. Each reader catches its exceptions and returns
 * null or 0, so callers must check the result.
 */
package com.meituan.android.bus.external.web.photo;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * 图片/视频的读取、旋转与编码
 */
final class ImageUtils {

    private ImageUtils() {
    }

    /**
     * JPEG 压缩后的 base64（quality: 0-100）
     */
    static String bitmapToBase64(Bitmap bitmap, int quality) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // NO_WRAP leaves out line breaks, so the base64 text fits into JSON as a single string.
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    static Bitmap loadBitmap(Uri uri, Context context) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            // decodeStream gives null for data it cannot decode, and a failure opening the URI
            // also ends in null.
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 照片 EXIF 中记录的旋转角度
     */
    static int readRotationDegrees(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                // Orientations other than the three plain rotations, including mirrored ones, map
                // to 0.
                default:
                    return 0;
            }
        } catch (Exception e) {
            return 0;
        }
    }

    static Bitmap rotateBitmap(int angle, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // A rotation of 90 or 270 swaps width and height in the result, and filter true smooths
        // the resampled pixels.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 媒体库中该条目的文件路径（_data 列）
     */
    static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        // The query asks only for the _data column; a null cursor, no rows or a missing column all
        // end in null.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{"_data"}, selection,
                selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow("_data"));
            }
        } catch (Exception e) {
            // no path
        }
        return null;
    }

    /**
     * 视频时长（毫秒）
     */
    static String getVideoDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            // The duration comes back as text in milliseconds, for example "12500" for 12.5
            // seconds, or null when the file lacks that metadata.
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            retriever.release();
            return duration;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 视频首帧
     */
    static Bitmap getVideoFrame(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // setDataSource throws for a path it cannot open, and the catch turns that into null.
            retriever.setDataSource(path);
            Bitmap frame = retriever.getFrameAtTime();
            retriever.release();
            return frame;
        } catch (Exception e) {
            return null;
        }
    }
}
