// Stand-in for the Rongta printer SDK (com.rt.printerlibrary, a vendor jar that no registry serves): UsbConfigBean.
package com.rt.printerlibrary.bean;

import android.app.PendingIntent;
import android.content.Context;
import android.hardware.usb.UsbDevice;

/** Which USB device to open, and the intent that a permission request answers to. */
public class UsbConfigBean {
    public Context context;
    public UsbDevice usbDevice;
    public PendingIntent pendingIntent;

    public UsbConfigBean(Context context, UsbDevice usbDevice, PendingIntent pendingIntent) {
        this.context = context;
        this.usbDevice = usbDevice;
        this.pendingIntent = pendingIntent;
    }
}
