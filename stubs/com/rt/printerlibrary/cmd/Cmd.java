// Stand-in for the Rongta printer SDK (com.rt.printerlibrary, a vendor jar that no registry serves): Cmd.
package com.rt.printerlibrary.cmd;

import android.graphics.Bitmap;

import com.rt.printerlibrary.exception.SdkException;
import com.rt.printerlibrary.setting.BitmapSetting;
import com.rt.printerlibrary.setting.CommonSetting;

import java.io.ByteArrayOutputStream;

/** Builds the commands of one print job: each get...Cmd returns bytes, append collects them in order. */
public abstract class Cmd {
    private final ByteArrayOutputStream appended = new ByteArrayOutputStream();

    public void append(byte[] cmd) {
        appended.write(cmd, 0, cmd.length);
    }

    public byte[] getAppendCmds() {
        return appended.toByteArray();
    }

    public abstract byte[] getHeaderCmd();

    public abstract byte[] getCommonSettingCmd(CommonSetting commonSetting);

    public abstract byte[] getBitmapCmd(BitmapSetting bitmapSetting, Bitmap bitmap) throws SdkException;

    public abstract byte[] getLFCRCmd();
}
