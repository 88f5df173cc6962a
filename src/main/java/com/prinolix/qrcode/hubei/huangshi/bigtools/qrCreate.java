/*
 * Encodes a string as a QR code with ZXing and turns the resulting BitMatrix into an ARGB bitmap,
 * with one opaque black or white pixel for each cell sampled at the requested size. The logo
 * variants build on createQR: they render the code, shrink the logo when it is too large, and draw
 * it centred on the code. scaleBitmap stretches a bitmap to given pixel dimensions and is used for
 * that shrinking.
 */
package com.prinolix.qrcode.hubei.huangshi.bigtools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Hashtable;

public class qrCreate {


    public static Bitmap createQR(String str, int width, int height) {
        Bitmap bitmap = null;
        try {
            Hashtable<EncodeHintType, Object> hst = new Hashtable<EncodeHintType, Object>();
            // The UTF-8 character set lets non-ASCII text be encoded, and level L is the lowest
            // ZXing error correction level.
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L);
            MultiFormatWriter writer = new MultiFormatWriter();
            BitMatrix matrix = writer.encode(
                    str,
                    BarcodeFormat.QR_CODE,
                    width,
                    height,
                    hst
            );

            int matWidth = matrix.getWidth();
            int matHeight = matrix.getHeight();


            // Pixels are laid out row by row, so cell (x, y) lands at index y * width + x; with
            // width 200, cell (3, 2) is index 403.
            int[] mPixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (matrix.get(x, y)) {
                        mPixels[y * width + x] = 0xFF000000;
                    } else mPixels[y * width + x] = 0xFFFFFFFF;
                }

            }
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(mPixels, 0, width, 0, 0, width, height);


        } catch (WriterException e) {
            // A failed encoding only prints the stack trace, so the method then returns null.
            e.printStackTrace();
        }
        return bitmap;
    }


    //添加logo
    public static Bitmap createQRwithlogo(Context context, String str, int width, int height, int resid) {

        Bitmap logo = BitmapFactory.decodeResource(context.getResources(), resid);
        int logox = 5;//logo最大占二维码宽高的几分之一
        return createQRwithlogo(context, str, width, height, logo, logox);

    }

    public static Bitmap createQRwithlogo(Context context, String str, int width, int height, Bitmap logo, int logox) {

        Bitmap bitmap = createQR(str, width, height);
        // Keeps logox only in the range 1 to 9; zero, negative values and values of 10 or more
        // fall back to 5.
        if (!(logox <= 0) && logox < 10) {

        } else logox = 5;

        int LIMIT_TIME = 5;// 5分之一

        context.getResources();

        int bmWidth = bitmap.getWidth();
        int bmHeight = bitmap.getHeight();
        int logoWidth = logo.getWidth();
        int logoHeight = logo.getHeight();
        int Logo_MaxWidth = bmWidth / logox;
        int Logo_MaxHeight = bmHeight / logox;

        // This size test always uses one fifth, whatever logox is: on a 500 by 500 code a 120 by
        // 80 logo hits 120 >= 100, so it is resized to 500 / logox on each side, which is 100 by
        // 100 for logox 5, and its aspect ratio is not kept.
        if (logoWidth >= bmWidth / LIMIT_TIME
                || logoHeight >= bmHeight / LIMIT_TIME) {
            logo = scaleBitmap(logo, Logo_MaxWidth, Logo_MaxHeight);
        }

        Bitmap mutableBitmap = Bitmap.createBitmap(bitmap, 0, 0, bmWidth,
                bmHeight);
        Canvas canvas = new Canvas(mutableBitmap);


        // The offsets centre the logo, so a 100 px logo on a 500 px code is drawn from 250 - 50 =
        // 200 on each axis.
        int spaceWidth = (bmWidth / 2 - logo.getWidth() / 2);
        int spaceHeight = (bmHeight / 2 - logo.getHeight() / 2);

        canvas.drawBitmap(logo, spaceWidth, spaceHeight, null);
        canvas.save();
        canvas.restore();
        return mutableBitmap;
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, float dx, float dy) {
        Matrix matrix = new Matrix();
        int bmWidth = bitmap.getWidth();
        int bmHeight = bitmap.getHeight();

        // The factors map the current size onto dx by dy, so a 120 by 80 bitmap scaled to 100 by
        // 100 gets 0.833 and 1.25; the true flag asks for filtering while scaling.
        matrix.postScale(dx / bmWidth, dy / bmHeight);// width/height scale
        return Bitmap.createBitmap(bitmap, 0, 0, bmWidth,
                bmHeight, matrix, true);
    }

}
