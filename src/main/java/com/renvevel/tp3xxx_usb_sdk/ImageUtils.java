package com.renvevel.tp3xxx_usb_sdk;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

/**
 * Bitmap helpers for the raster (non ESC/POS) printers. Raster data is one bit per dot, first dot
 * in the highest bit, printWidth / 8 bytes per row; a dark dot is a set bit.
 */
public class ImageUtils {
    /**
     * Printable width in dots, set by NGXPOSPrinter.setPrinterWidth (576 or 384).
     */
    private static int printWidth = 576;

    public static void setPrintWidth(int width) {
        printWidth = width;
    }

    public static int getPrinterWidth() {
        return printWidth;
    }

    public static int getMaxPrintWidth() {
        return printWidth;
    }

    public static Bitmap loadBitmapFromFile(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /**
     * Lays the text out over the print width with the given alignment, black on white.
     */
    public static Bitmap renderText(String text, Layout.Alignment alignment, TextPaint paint) {
        StaticLayout layout = new StaticLayout(text, paint, printWidth, alignment, 1, 0, false);
        Bitmap bitmap = Bitmap.createBitmap(printWidth, Math.max(1, layout.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        layout.draw(canvas);
        return bitmap;
    }

    public static byte[] convertToRaster(Bitmap bitmap) {
        return convertToRaster(bitmap, 0);
    }

    /**
     * Converts the top rows of the bitmap (all of it when rows is 0 or more than its height) to
     * raster data. A bitmap wider than the print width is scaled down first; a narrower one is
     * printed at the left. A dot is dark when it is opaque and its luminance is below half.
     */
    public static byte[] convertToRaster(Bitmap bitmap, int rows) {
        if (rows <= 0 || rows > bitmap.getHeight()) {
            rows = bitmap.getHeight();
        }
        if (rows != bitmap.getHeight()) {
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), rows);
        }
        if (bitmap.getWidth() > printWidth) {
            bitmap = Bitmap.createScaledBitmap(bitmap, printWidth, Math.max(1, rows * printWidth / bitmap.getWidth()), true);
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int bytesPerRow = printWidth / 8;
        byte[] raster = new byte[bytesPerRow * height];
        int[] pixels = new int[width];
        for (int y = 0; y < height; y++) {
            bitmap.getPixels(pixels, 0, width, 0, y, width, 1);
            for (int x = 0; x < width; x++) {
                int p = pixels[x];
                int luminance = (Color.red(p) * 299 + Color.green(p) * 587 + Color.blue(p) * 114) / 1000;
                if (Color.alpha(p) >= 128 && luminance < 128) {
                    raster[y * bytesPerRow + x / 8] |= (byte) (0x80 >> (x % 8));
                }
            }
        }
        return raster;
    }
}
