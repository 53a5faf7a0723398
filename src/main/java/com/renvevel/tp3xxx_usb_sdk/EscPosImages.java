/*
 * Builds ESC/POS byte sequences for a receipt printer: fixed command arrays kept as public fields,
 * and raster image data made from bitmaps. For barcodes, encodeBarcode has ZXing produce a bit
 * matrix, and renderBarcode paints it, optionally with a label, onto a bitmap as wide as
 * ImageUtils.getPrinterWidth reports. toRasterBytes turns any bitmap gray and reduces it to black
 * and white by thresholding or error diffusion. It then packs eight pixels per byte and cuts the
 * result into bands of up to 24 rows, each led by a GS v 0 header. The image helpers are static
 * and share no state, while the command arrays belong to each instance and can be changed.
 */
package com.renvevel.tp3xxx_usb_sdk;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.Log;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EscPosImages {

    /**
     * Where a command ends in a parameter byte (justify, character size, bold, underline), that
     * byte starts as 0; changing an array in place changes it for every later use of this
     * instance.
     */
    byte[] initCommand = {0x1B, 0x40};
    public byte[] setTabsCommand = {0x1B, 0x44};
    public byte lineFeedByte = (byte) 0x0A;
    public byte[] cutPaperCommand = {0x1d, 0x56, 0x00};
    /**
     * ESC $ takes the absolute position as two trailing bytes, low then high, here both 0.
     */
    public byte[] absolutePositionCommand = {27, 36, 0, 0};
    public byte[] justifyCommand = {0x1B, 0x61, 0x00};
    public byte[] charSizeCommand = {0x1d, 0x21, 0x00};
    public byte[] boldCommand = {0x1b, 0x45, 0x00};
    public byte[] underlineCommand = {0x1b, 0x2D, 0x00};
    /**
     * The QR commands are GS ( k with a parameter length of 3 given as pL 3, pH 0; their last byte
     * is the argument of the function chosen by the byte before it.
     */
    public byte[] qrSizeCommand = {0x1d, 0x28, 0x6b, 3, 0, 0x31, 0x43, 0x03};
    public byte[] qrErrorCorrectionCommand = {0x1d, 0x28, 0x6b, 3, 0, 0x31, 0x45,
            0x30};
    public byte[] qrStoreCommand = {0x1d, 0x28, 0x6b, 3, 0, 0x31, 0x50,
            0x30};
    public byte[] qrPrintCommand = {0x1d, 0x28, 0x6b, 3, 0, 0x31, 0x51,
            0x30};

    /**
     * Pulses both cash drawer pins (ESC p 0 and ESC p 1).
     */
    public byte[] drawerKickCommand = {0x1b, 0x70, 0x00, 0x19, (byte) 0xff, 0x1b, 0x70, 0x01, 0x19, (byte) 0xff};
    public byte[] printStatusCommand = {0x1b, 0x48};

    public EscPosImages() {
    }

    /**
     * Converts a gray scale bitmap to a binary (monochrome) bitmap, using the mean of the red channel as threshold.
     *
     * @param bitmap Bitmap to be converted
     * @return Returns a monochrome bitmap
     */
    private static Bitmap binarize(Bitmap bitmap) {
        int bmpWidth = bitmap.getWidth();
        int bmpHeight = bitmap.getHeight();
        int size = bmpWidth * bmpHeight;

        int[] inPixels = new int[size];
        int[] outPixels = new int[size];
        int r, g, b, a;
        double sum = 0;
        int pixel = 0;

        bitmap.getPixels(inPixels, 0, bmpWidth, 0, 0, bmpWidth, bmpHeight);

        // Only the red channel is read, since toRasterBytes passes a desaturated bitmap whose red,
        // green and blue are equal.
        for (int i = 0; i < bmpHeight; i++) {
            for (int j = 0; j < bmpWidth; j++) {
                sum += ((inPixels[i * bmpWidth + j] >> 16) & 0xff);
            }
        }

        // Example: red values 0, 100, 200 and 255 sum to 555, so the threshold is 138; the first
        // two become black and the last two white. A uniform image equals its own mean everywhere
        // and turns all white.
        int threshold = (int) (sum / size);

        for (int i = 0; i < bmpHeight; i++) {
            for (int j = 0; j < bmpWidth; j++) {
                pixel = ((inPixels[i * bmpWidth + j] >> 16) & 0xff);
                if (pixel >= threshold) {
                    r = g = b = 255;
                } else {
                    r = g = b = 0;
                }
                a = 0xFF;
                outPixels[i * bmpWidth + j] = (a << 24) | (r << 16) | (g << 8) | b;
            }
        }

        // RGB_565 drops the alpha written above; black reads back with red 0, which is what
        // packBits tests for.
        Bitmap outBitmap = Bitmap.createBitmap(bmpWidth, bmpHeight, Bitmap.Config.RGB_565);
        outBitmap.setPixels(outPixels, 0, bmpWidth, 0, 0, bmpWidth, bmpHeight);
        return outBitmap;
    }

    /**
     * Draws the barcode matrix, optionally with its text below it, aligned on a bitmap as wide as the printer.
     */
    private static Bitmap renderBarcode(String encodedString, BitMatrix bitMatrix, Layout.Alignment alignment, boolean printLabel) {
        int width = bitMatrix.getWidth();
        int height = bitMatrix.getHeight();
        int[] pixels = new int[width * height];
        // ZXing's matrix is indexed as (x, y); set modules become black pixels and all others
        // white.
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (bitMatrix.get(x, y)) {
                    pixels[(y * width) + x] = Color.BLACK;
                } else {
                    pixels[(y * width) + x] = Color.WHITE;
                }
            }
        }
        Log.i("NGX", "Width: " + width + " Height: " + height);
        Bitmap baseImage = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        baseImage.setPixels(pixels, 0, width, 0, 0, width, height);

        Bitmap finalBitmap;
        if (printLabel) {
            TextPaint paint = new TextPaint();
            paint.setColor(Color.BLACK);
            paint.setTextSize(16.0f);
            // The label is laid out as wide as the barcode and always centred under it, whatever
            // alignment is asked for the barcode itself.
            StaticLayout textLabel = new StaticLayout(encodedString, paint, baseImage.getWidth(), Layout.Alignment.ALIGN_CENTER, 1, 0, false);

            Bitmap textBitmap = Bitmap.createBitmap(baseImage.getWidth(), textLabel.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas1 = new Canvas(textBitmap);
            canvas1.drawColor(Color.WHITE);
            textLabel.draw(canvas1);

            Bitmap resultBitmap = Bitmap.createBitmap(baseImage.getWidth(), baseImage.getHeight() + textLabel.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas2 = new Canvas(resultBitmap);
            canvas2.drawColor(Color.WHITE);
            canvas2.drawBitmap(baseImage, 0, 0, null);
            // The label is drawn starting at the barcode's height, so it sits directly beneath the
            // bars.
            canvas2.drawBitmap(textBitmap, 0, height, null);

            finalBitmap = resultBitmap;
            textBitmap.recycle();
        } else {
            finalBitmap = baseImage;
        }

        // The output always has the printer's width and the image's height, with white around the
        // barcode.
        Bitmap outputBmp = Bitmap.createBitmap(ImageUtils.getPrinterWidth(), finalBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas1 = new Canvas(outputBmp);
        canvas1.drawColor(Color.WHITE);

        switch (alignment) {
            case ALIGN_NORMAL:
                canvas1.drawBitmap(finalBitmap, 0, 0, null);
                break;
            case ALIGN_CENTER:
                // Example: a printer width of 384 and an image width of 200 give left 92 here and
                // 184 for ALIGN_OPPOSITE; an image wider than the printer gets a negative offset
                // and is clipped on both sides.
                int left = (ImageUtils.getPrinterWidth() - finalBitmap.getWidth()) / 2;
                canvas1.drawBitmap(finalBitmap, left, 0, null);
                break;
            case ALIGN_OPPOSITE:
                left = ImageUtils.getPrinterWidth() - finalBitmap.getWidth();
                canvas1.drawBitmap(finalBitmap, left, 0, null);
                break;
        }

        // The intermediate bitmaps are released here because only outputBmp is handed back.
        finalBitmap.recycle();
        baseImage.recycle();
        return outputBmp;
    }

    /**
     * Encode a single barcode into a Bitmap
     *
     * @param contents    Required barcode content for the image
     * @param commands    An enum defining the barcode type
     * @param width       Set a fixed width for output bitmap, to crop, or fit the barcode
     * @param height      Set a fixed height for output bitmap, to crop, or fit the barcode
     * @param justify     The alignment of the image
     * @param printLabels Displays the contents below the barcode (never for QR codes)
     * @return The bitmap given the barcode specifications
     * @throws Exception If the contents have the wrong length or the barcode could not be encoded
     */
    protected static Bitmap encodeBarcode(String contents, NGXBarcodeCommands commands, int width, int height, Layout.Alignment justify, boolean printLabels) throws Exception {
        BitMatrix bitMatrix = null;
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.MARGIN, 0); /* setting 0 to leave no margin. */

        // Only UPC-A, EAN-13 and EAN-8 are length-checked here; every other format leaves invalid
        // contents for the ZXing writer to reject with its own exception.
        switch (commands) {
            case CODE39:
                bitMatrix = (new MultiFormatWriter()).encode(contents, BarcodeFormat.CODE_39, width, height, hints);
                break;
            case UPCA:
                /* UPC-A expects 11 digits, or 12 including the check digit */
                if (contents.length() != 11 && contents.length() != 12) {
                    throw new Exception("Requested contents should be 11 or 12 digits long, but got " + contents.length());
                }
                bitMatrix = (new MultiFormatWriter()).encode(contents, BarcodeFormat.UPC_A, width, height, hints);
                break;
            case JAN13_EAN13:
                if (contents.length() != 12 && contents.length() != 13) {
                    throw new Exception("Requested contents should be 12 or 13 digits long, but got " + contents.length());
                }
                bitMatrix = (new MultiFormatWriter()).encode(contents, BarcodeFormat.EAN_13, width, height, hints);
                break;
            case JAN8_EAN8:
                if (contents.length() != 8) {
                    throw new Exception("Requested contents should be 8 digits long, but got " + contents.length());
                }
                bitMatrix = (new MultiFormatWriter()).encode(contents, BarcodeFormat.EAN_8, width, height, hints);
                break;
            case ITF:
                bitMatrix = (new MultiFormatWriter()).encode(contents, BarcodeFormat.ITF, width, height, hints);
                break;
            case CODABAR:
                bitMatrix = (new MultiFormatWriter()).encode(contents, BarcodeFormat.CODABAR, width, height, hints);
                break;
            case CODE128:
                bitMatrix = (new MultiFormatWriter()).encode(contents, BarcodeFormat.CODE_128, width, height, hints);
                break;
            case QRCode:
                bitMatrix = (new MultiFormatWriter()).encode(contents, BarcodeFormat.QR_CODE, width, height, hints);
                printLabels = false;
                break;

            case PDF417:
                bitMatrix = (new MultiFormatWriter()).encode(contents, BarcodeFormat.PDF_417, width, height, hints);
                break;
            case AZTEC:
                bitMatrix = (new MultiFormatWriter()).encode(contents, BarcodeFormat.AZTEC, width, height, hints);
                break;
            case DATAMATRIX:
                bitMatrix = (new MultiFormatWriter()).encode(contents, BarcodeFormat.DATA_MATRIX, width, height, hints);
                break;
        }
        // bitMatrix stays null only when commands matches none of the cases, and then null is
        // returned instead of a bitmap.
        if (bitMatrix != null) {
            return renderBarcode(contents, bitMatrix, justify, printLabels);
        }

        return null;
    }

    /**
     * Turns a bitmap into ESC/POS raster commands. A ditherAlgorithm of 1 or any unknown value
     * thresholds at the mean gray, and 2 uses error diffusion. The packed rows are then split into
     * bands of at most 24 rows, each sent after its own 8-byte header.
     */
    public static byte[] toRasterBytes(int max_width, Bitmap bmp, int ditherAlgorithm) {
        int height = bmp.getHeight();
        Bitmap grayBitmap = Bitmap.createBitmap(bmp.getWidth(), height, Bitmap.Config.RGB_565);

        Canvas canvas = new Canvas(grayBitmap);
        // Filling white first makes transparent parts of the source print as blank paper, since
        // RGB_565 has no alpha.
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint();
        ColorMatrix colorMatrix = new ColorMatrix();
        // Saturation 0 maps every color to gray, so red, green and blue are equal and the helpers
        // can read red alone.
        colorMatrix.setSaturation(0);
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
        paint.setColorFilter(filter);
        canvas.drawBitmap(bmp, 0, 0, paint);

        Bitmap monochrome = null;

        switch (ditherAlgorithm) {
            case 1: /* Binarize -> Simple thresholding */
                monochrome = binarize(grayBitmap);
                break;
            case 2: /* Error diffusion dithering */
                monochrome = ditherBitmap(grayBitmap);
                break;
            default:
                monochrome = binarize(grayBitmap);
        }

        int[] pixels;
        int wd = monochrome.getWidth();
        pixels = new int[wd * monochrome.getHeight()];
        monochrome.getPixels(pixels, 0, wd, 0, 0, wd, monochrome.getHeight());

        byte[] imagePixels = null;

        imagePixels = packBits(pixels, wd, monochrome.getHeight());
        // Bytes per row round up: a width of 384 gives 48 (wl 48, wh 0), and a width of 2100 gives
        // 263 (wl 7, wh 1).
        int width = (wd + 7) / 8;
        final byte wl = (byte) (width % 256);
        byte wh = (byte) (width / 256);
        int blockHeight = 24;
        // Ceiling division: a height of 50 gives 3 bands of 24, 24 and 2 rows, while a height of
        // 48 gives exactly 2 full bands.
        int nBlock = ((monochrome.getHeight() + (blockHeight - 1)) / blockHeight);
        byte[] bmpBlock;
        byte[] pList;
        // buff grows by one header plus one band per loop, ending at 8 bytes per band plus width
        // times height; for 48 bytes by 50 rows that is 24 + 2400 = 2424 bytes.
        List<Byte> buff = new ArrayList<>();
        /* GS v 0 raster bit image header: width in bytes (low, high), block height (low, high) */
        pList = new byte[8];
        pList[0] = 0x1d;
        pList[1] = 0x76;
        pList[2] = 0x30;
        pList[3] = 0x00;
        pList[4] = wl;
        pList[5] = wh;
        // A band is at most 24 rows high, so the high byte of its height is always 0.
        pList[6] = (byte) blockHeight;
        pList[7] = 0;

        for (int i = 0; i < nBlock; i++) {
            // Only the final band can be short; it rewrites pList[6], which cannot touch earlier
            // headers because each was already copied into buff.
            if (i == (nBlock - 1)) {//is last block height
                int lastLine = (monochrome.getHeight() % blockHeight);
                if (lastLine != 0) {
                    pList[6] = (byte) lastLine;
                    byte[] temp = new byte[lastLine * width];
                    // Band i starts i * 24 rows into the packed data, each row being width bytes
                    // long.
                    System.arraycopy(imagePixels, i * blockHeight * width, temp, 0, temp.length);
                    bmpBlock = temp;
                } else {
                    pList[6] = (byte) blockHeight;
                    byte[] temp = new byte[blockHeight * width];
                    System.arraycopy(imagePixels, i * blockHeight * width, temp, 0, temp.length);
                    bmpBlock = temp;
                }
            } else {
                byte[] temp = new byte[blockHeight * width];
                System.arraycopy(imagePixels, i * blockHeight * width, temp, 0, temp.length);
                bmpBlock = temp;
            }

            for (byte b : pList) {
                buff.add(b);
            }

            for (byte b : bmpBlock) {
                buff.add(b);
            }
        }

        byte[] f = new byte[buff.size()];
        for (int j = 0; j < f.length; j++) {
            f[j] = buff.get(j);
        }

        return f;
    }

    /**
     * Packs 8 pixels of a binarized bitmap into each byte, one bit set per dark pixel; rows are padded with white.
     *
     * @param pixels The pixels to be packed
     * @param width  The width of the bitmap
     * @param height The height of the bitmap
     * @return A byte array
     */
    private static byte[] packBits(int[] pixels, int width, int height) {
        // Example: a width of 10 gives 2 bytes per row, so bits 10 to 15 of each row are padding.
        int bytesPerRow = (width + 7) / 8;
        byte[] res = new byte[bytesPerRow * height];
        for (int i = 0; i < height; i++) {
            // Bits fill from the most significant end: pixel j goes to bit 7 - j % 8 of byte j / 8
            // in its row, so the leftmost pixel is the top bit.
            for (int j = 0; j < (bytesPerRow * 8); j++) {
                if (j < width) {
                    int v = (pixels[i * width + j] >> 16) & 0xff;
                    // Any non-zero red counts as light here; with input from binarize or
                    // ditherBitmap, that means exactly the white pixels.
                    if (v != 0)
                        res[i * bytesPerRow + j / 8] |= 1 << (7 - j % 8);
                } else if (j >= width) {
                    // Padding
                    res[i * bytesPerRow + j / 8] |= 1 << (7 - j % 8);
                }
            }
        }
        // Invert, so that dark pixels end up as set bits.
        for (int i = 0; i < bytesPerRow * height; i++) {
            // XOR with all ones flips all 8 bits of the byte, so the light and padding bits set
            // above become 0 and padding prints blank.
            res[i] ^= 0xffffffff;
        }
        return res;
    }

    /**
     * To dither a bitmap, renders the image from a set of sampled colors.
     * <p>
     * Error diffusion spreads 3/8 of the error to the right, 3/8 below and 1/4 diagonally below right.
     *
     * @param bmp The bitmap to be dithered.
     * @return The dithered image
     */
    private static Bitmap ditherBitmap(Bitmap bmp) {
        int width = bmp.getWidth();
        int height = bmp.getHeight();
        int size = width * height;

        int[] pixels = new int[size];
        int[] gray_buff = new int[size];
        bmp.getPixels(pixels, 0, width, 0, 0, width, height);

        int next_pixel, dither_pixel, pixel, e;
        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                pixel = i * width + j;
                // gray_buff holds plain ints, so error added to a pixel can push it below 0 or
                // above 255 without clipping, and the threshold still applies.
                gray_buff[pixel] = ((pixels[pixel] >> 16) & 0xff);
            }
        }

        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                pixel = i * width + j;
                dither_pixel = gray_buff[pixel];
                // A value of 128 or more prints white and carries value minus 255 as a negative
                // error; a lower value prints black and carries the value itself.
                if (dither_pixel >= 0x80) {
                    pixels[pixel] = 0xFFFFFFFF;
                    dither_pixel -= 0xFF;
                } else {
                    pixels[pixel] = 0xFF000000;
                }

                // Example: a value of 100 prints black with error 100, adding 300 / 8 = 37 to the
                // right, 37 below and 25 diagonally. A value of 200 prints white with error -55,
                // adding -20, -20 and -13, since Java division truncates toward zero.
                if ((j < (width - 1)) && (i < (height - 1))) {
                    next_pixel = pixel + 1;
                    gray_buff[next_pixel] = gray_buff[next_pixel] + (dither_pixel * 3 / 8);

                    next_pixel = pixel + width;
                    gray_buff[next_pixel] = gray_buff[next_pixel] + (dither_pixel * 3 / 8);

                    next_pixel = pixel + width + 1;
                    gray_buff[next_pixel] = gray_buff[next_pixel] + (dither_pixel / 4);

                } else if ((j == (width - 1)) && (i < (height - 1))) {
                    next_pixel = pixel + width;
                    gray_buff[next_pixel] = gray_buff[next_pixel] + (dither_pixel * 3 / 8);

                } else if ((j < (width - 1)) && (i == (height - 1))) {
                    next_pixel = pixel + 1;
                    gray_buff[next_pixel] = gray_buff[next_pixel] + (dither_pixel / 4);
                }
            }
        }

        Bitmap outBmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        outBmp.setPixels(pixels, 0, width, 0, 0, width, height);
        return outBmp;
    }
}
