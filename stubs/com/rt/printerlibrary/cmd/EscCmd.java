// Stand-in for the Rongta printer SDK (com.rt.printerlibrary, a vendor jar that no registry serves): EscCmd.
package com.rt.printerlibrary.cmd;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.rt.printerlibrary.bean.Position;
import com.rt.printerlibrary.enumerate.SettingEnum;
import com.rt.printerlibrary.exception.SdkException;
import com.rt.printerlibrary.setting.BitmapSetting;
import com.rt.printerlibrary.setting.CommonSetting;
import com.rt.printerlibrary.setting.TextSetting;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

/** ESC/POS commands. */
public class EscCmd extends Cmd {
    private static final byte ESC = 0x1B;
    private static final byte GS = 0x1D;

    private String charsetName = "UTF-8";

    /** The charset that text is encoded in. */
    public void setChartsetName(String charsetName) {
        this.charsetName = charsetName;
    }

    /** ESC @: resets the printer. */
    @Override
    public byte[] getHeaderCmd() {
        return new byte[]{ESC, '@'};
    }

    /** ESC a n (alignment), then ESC 3 n (line spacing) or ESC 2 (default spacing). */
    @Override
    public byte[] getCommonSettingCmd(CommonSetting commonSetting) {
        int spacing = commonSetting.getEscLineSpacing();
        if (spacing < 0) {
            return new byte[]{ESC, 'a', (byte) commonSetting.getAlign(), ESC, '2'};
        }
        return new byte[]{ESC, 'a', (byte) commonSetting.getAlign(), ESC, '3', (byte) spacing};
    }

    /** ESC a (alignment), ESC E (bold), ESC M (font), ESC $ (position, if set), then the text. */
    public byte[] getTextCmd(TextSetting textSetting, String text) throws UnsupportedEncodingException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(ESC);
        out.write('a');
        out.write(textSetting.getAlign());
        out.write(ESC);
        out.write('E');
        out.write(textSetting.getBold() == SettingEnum.Enable ? 1 : 0);
        out.write(ESC);
        out.write('M');
        out.write(textSetting.getEscFontType().value);
        Position position = textSetting.getTxtPrintPosition();
        if (position != null) {
            out.write(ESC);
            out.write('$');
            out.write(position.x & 0xFF);
            out.write((position.x >> 8) & 0xFF);
        }
        byte[] bytes = text.getBytes(charsetName);
        out.write(bytes, 0, bytes.length);
        return out.toByteArray();
    }

    /** GS V 66 0: feeds the paper to the cutter and cuts. */
    public byte[] getCmdCutNew() {
        return new byte[]{GS, 'V', 66, 0};
    }

    @Override
    public byte[] getLFCRCmd() {
        return new byte[]{'\n', '\r'};
    }

    /**
     * GS v 0: the bitmap as a raster of dots, scaled down to the limit width; a pixel prints when
     * it is opaque and darker than mid-grey.
     */
    @Override
    public byte[] getBitmapCmd(BitmapSetting bitmapSetting, Bitmap bitmap) throws SdkException {
        if (bitmap == null) {
            throw new SdkException("no bitmap to print");
        }
        int limit = bitmapSetting.getBimtapLimitWidth();
        if (limit > 0 && bitmap.getWidth() > limit) {
            bitmap = Bitmap.createScaledBitmap(bitmap, limit, Math.max(1, bitmap.getHeight() * limit / bitmap.getWidth()), true);
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int rowBytes = (width + 7) / 8;
        byte[] cmd = new byte[8 + rowBytes * height];
        cmd[0] = GS;
        cmd[1] = 'v';
        cmd[2] = '0';
        cmd[3] = (byte) bitmapSetting.getBmpPrintMode().value;
        cmd[4] = (byte) rowBytes;
        cmd[5] = (byte) (rowBytes >> 8);
        cmd[6] = (byte) height;
        cmd[7] = (byte) (height >> 8);
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int p = pixels[y * width + x];
                int grey = (Color.red(p) * 299 + Color.green(p) * 587 + Color.blue(p) * 114) / 1000;
                if (Color.alpha(p) > 127 && grey < 128) {
                    cmd[8 + y * rowBytes + x / 8] |= (byte) (0x80 >> (x % 8));
                }
            }
        }
        return cmd;
    }
}
