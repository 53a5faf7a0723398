package com.daldatix.mobilepos.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * USB device broadcasts. LoginActivity and BillFragment only declare a field of this type and
 * never register one; the USB printers are connected from those screens directly.
 */
public class UsbDeviceReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
