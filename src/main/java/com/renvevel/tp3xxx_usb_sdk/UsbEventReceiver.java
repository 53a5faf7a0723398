/*
 * Reacts to USB broadcasts for the shared NGXPOSPrinter: the result of a permission request, and
 * devices being attached or detached. Each path looks only at the device's first interface and
 * goes on only for the printer or CDC data class. From there it sets the printer's usbDevice and
 * calls openUsbConnection, or calls closeUsbConnection. Status text and printer state (1 on
 * reattach, 0 on detach) go through notifyStatus and setPrinterState, and toasts report denial and
 * disconnection.
 */
package com.renvevel.tp3xxx_usb_sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.util.Log;
import android.widget.Toast;

final class UsbEventReceiver extends BroadcastReceiver {
    private NGXPOSPrinter printer;

    UsbEventReceiver(NGXPOSPrinter printer) {
        this.printer = printer;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // An intent without an action cannot be routed, so it is reported and ignored.
        if (action == null) {
            Toast.makeText(context, "Action found null", Toast.LENGTH_SHORT).show();
            return;
        }

        if (action.equals(NGXPOSPrinter.usbPermissionAction)) {
            // Handling of permission results is serialised on this receiver object.
            synchronized (this) {
                UsbDevice usbDevice = (UsbDevice) intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);

                if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {// user granted permission for this usb device
                    if (null != usbDevice) {
                        // Only interface 0 is inspected, and a granted device of any other class
                        // is left unconnected with no message.
                        if (usbDevice.getInterface(0).getInterfaceClass() == UsbConstants.USB_CLASS_PRINTER || usbDevice.getInterface(0).getInterfaceClass() == UsbConstants.USB_CLASS_CDC_DATA) {
                            printer.usbDevice = usbDevice;
                            printer.openUsbConnection();
                        }
                    }
                } else {// user denied permission for this usb device
                    // This toast uses the context stored in contextHolder rather than the context
                    // passed with the broadcast.
                    Toast.makeText(printer.contextHolder.getContext(), "permission denied for device " + usbDevice, Toast.LENGTH_LONG).show();
                }
            }
        } else if (action.equals(UsbManager.ACTION_USB_DEVICE_ATTACHED)) {
            UsbDevice usbDevice = (UsbDevice) intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
            /* Get the interface using the interface index */
            UsbInterface deviceInterface = usbDevice.getInterface(0);

            if (deviceInterface.getInterfaceClass() == UsbConstants.USB_CLASS_PRINTER || deviceInterface.getInterfaceClass() == UsbConstants.USB_CLASS_CDC_DATA) {
                // The vendor and product IDs give a model name, which is compared with
                // previousDeviceName and then selects the printer type.
                String deviceName = PrinterModels.findModelName(usbDevice.getVendorId(), usbDevice.getProductId());

                /* Reconnect only if it is the device that was used before */
                if (deviceName.equals(printer.previousDeviceName)) {
                    printer.usbDevice = usbDevice;
                    printer.printerType = PrinterModels.getTypeForModel(deviceName);

                    // The connection is opened before the status text and state 1 are set.
                    printer.openUsbConnection();

                    printer.notifyStatus(deviceName);
                    printer.setPrinterState(1);
                    Log.i("NGX", "Printer Connected");
                }
            }
        } else if (action.equals(UsbManager.ACTION_USB_DEVICE_DETACHED)) {
            UsbDevice usbDevice = (UsbDevice) intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
            if (usbDevice != null) {

                /* Get the interface using the interface index */
                UsbInterface deviceInterface = usbDevice.getInterface(0);

                if (deviceInterface.getInterfaceClass() == UsbConstants.USB_CLASS_PRINTER || deviceInterface.getInterfaceClass() == UsbConstants.USB_CLASS_CDC_DATA) {

                    /* Make sure it's one of our valid printers */
                    if (PrinterModels.isSupportedCombination(usbDevice.getVendorId(), usbDevice.getProductId())) {

                        /* Make sure we close connection to the one that got detached */
                        if (printer.usbDevice != null && usbDevice.getProductId() == printer.usbDevice.getProductId()) {
                            // The detached device is matched to the connected one by product ID
                            // only; the status text is reset and state 0 is set before the
                            // connection closes.
                            printer.notifyStatus("device_name");
                            printer.setPrinterState(0);
                            printer.closeUsbConnection();
                            Toast.makeText(printer.contextHolder.getContext(), "Printer Disconnected", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }
        }
    }
}
