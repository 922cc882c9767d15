/*
 * Draws a QR code into a Bitmap with ZXing's QRCodeWriter. Each module of the encoded BitMatrix
 * becomes a black or white pixel. When a logo is given, it is drawn centred on top, scaled to a
 * fifth of the code's width. Both overloads return null for empty content or an encoding failure.
 */
package com.callarix.keji.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

public class EncodingUtils {

    /**
     * 生成二维码图片，logo不为空时在中间嵌入logo
     */
    public static Bitmap createQRCode(String content, int widthPix, int heightPix, Bitmap logo) {
        // A margin of -1 leaves out the MARGIN hint, so the library's default quiet zone applies.
        return createQRCode(content,widthPix,heightPix,logo,-1);
    }

        /**
         * 生成二维码图片
         */

    public static Bitmap createQRCode(String content, int widthPix, int heightPix, Bitmap logo, int margin) {
        // 配置参数
        try {
            // Null or empty content returns null before any encoding.
            if(content==null||"".equals(content)){
                return null;
            }

            Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // 容错级别
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            // Any margin of 0 or more is passed to ZXing as a string hint.
            if(margin>-1){
                // 设置空白边距的宽度
                hints.put(EncodeHintType.MARGIN, ""+margin);
            }

            // 生成二维矩阵
            BitMatrix matrix = new QRCodeWriter().encode(content,
                    BarcodeFormat.QR_CODE, widthPix, heightPix, hints);

            //设置图片的宽高
            int width = widthPix;
            int height = heightPix;
            // Row-major layout: with width 200, the pixel at x 3, y 2 lands at index 403.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }

            // RGB_565 has no alpha channel, which is enough for a two-colour code.
            Bitmap bitmap = Bitmap.createBitmap(width, height,
                    Bitmap.Config.RGB_565);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            if(logo!=null){
                return addLogo(bitmap, logo);
            }

            return bitmap;

        } catch (WriterException e) {
            e.printStackTrace();
        }

        return null;
    }


    private static Bitmap addLogo(Bitmap code, Bitmap logo) {
        if(code==null){
            return null;
        }
        if(logo==null){
            return code;
        }
        int codeWidth = code.getWidth();
        int codeHeight=code.getHeight();
        int logoWidth=logo.getWidth();
        int logoHeight=logo.getHeight();
        // A zero-sized code returns null, while a zero-sized logo returns the code unchanged.
        if(codeWidth==0||codeHeight==0)return null;
        if(logoWidth==0||logoHeight==0)return code;
        // Scale that makes the logo a fifth of the code's width. Example: code 500 and logo 200
        // give 0.5, so the logo is drawn 100 px wide.
        float logoScale = 1.0f*codeWidth/5/logoWidth;
        Bitmap bitmap = Bitmap.createBitmap(codeWidth,
                codeHeight, Bitmap.Config.ARGB_8888);
        try {
            // 创建画布
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(code, 0, 0, null);
            // 减小缩放倍数，调整Logo大小
            canvas.scale(logoScale, logoScale, codeWidth / 2, codeHeight / 2);
            canvas.drawBitmap(logo, (codeWidth - logoWidth)
                    / 2, (codeHeight - logoHeight) / 2, null);
            canvas.save();
            canvas.restore();
        } catch (Exception e) {
            // Any drawing failure returns null rather than a partly drawn bitmap.
            bitmap = null;
            e.getStackTrace();
        }
        return bitmap;
    }

}
