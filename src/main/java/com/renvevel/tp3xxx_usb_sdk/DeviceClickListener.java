/*
 * Handles a tap in the device list dialog. The tapped row's position picks the USB device in
 * foundDevices and the model name in deviceAdapter. The model name sets the printer's width and
 * type before connectPrinter runs.
 */
package com.renvevel.tp3xxx_usb_sdk;

import android.hardware.usb.UsbDevice;
import android.view.View;
import android.widget.AdapterView;

final class DeviceClickListener implements AdapterView.OnItemClickListener {
    private NGXPOSPrinter printer;

    DeviceClickListener(NGXPOSPrinter printer) {
        this.printer = printer;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        try {
            // foundDevices and deviceAdapter must hold the same devices in the same order, and a
            // position missing from either is caught below.
            printer.usbDevice = (UsbDevice) printer.foundDevices.get(position);
            String item = (String) printer.deviceAdapter.getItem(position);
            if (item != null) {
                printer.notifyStatus(item);
                printer.setPrinterWidth(PrinterModels.getWidthForModel(item));
                printer.printerType = PrinterModels.getTypeForModel(item);
                printer.connectPrinter();
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        // The dialog closes even when the selection failed or the row had no name.
        printer.deviceDialog.cancel();
    }
}
