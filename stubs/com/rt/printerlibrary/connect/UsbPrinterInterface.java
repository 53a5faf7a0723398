// Stand-in for the Rongta printer SDK (com.rt.printerlibrary, a vendor jar that no registry serves): the USB PrinterInterface that UsbFactory makes.
package com.rt.printerlibrary.connect;

import android.content.Context;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import com.rt.printerlibrary.bean.UsbConfigBean;
import com.rt.printerlibrary.observer.PrinterObserverManager;

import java.io.IOException;

/**
 * Opens the configured USB device, claims the interface that has a bulk-OUT endpoint and writes
 * command bytes to that endpoint. Observers hear state 1 when it is connected and state 0 when a
 * write fails (the printer is gone).
 */
public class UsbPrinterInterface implements PrinterInterface {
    private static final int CHUNK = 4096;
    private static final int TIMEOUT_MS = 5000;

    private UsbConfigBean config;
    private volatile UsbDeviceConnection connection;
    private UsbEndpoint bulkOut;

    @Override
    public void setConfigObject(Object config) {
        this.config = (UsbConfigBean) config;
    }

    @Override
    public void connect() throws IOException {
        UsbManager usbManager = (UsbManager) config.context.getSystemService(Context.USB_SERVICE);
        for (int i = 0; i < config.usbDevice.getInterfaceCount(); i++) {
            UsbInterface usbInterface = config.usbDevice.getInterface(i);
            for (int e = 0; e < usbInterface.getEndpointCount(); e++) {
                UsbEndpoint endpoint = usbInterface.getEndpoint(e);
                if (endpoint.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK
                        && endpoint.getDirection() == UsbConstants.USB_DIR_OUT) {
                    UsbDeviceConnection opened = usbManager.openDevice(config.usbDevice);
                    if (opened == null || !opened.claimInterface(usbInterface, true)) {
                        if (opened != null) {
                            opened.close();
                        }
                        throw new IOException("cannot open USB printer " + config.usbDevice.getDeviceName());
                    }
                    bulkOut = endpoint;
                    connection = opened;
                    PrinterObserverManager.getInstance().notifyObservers(this, 1);
                    return;
                }
            }
        }
        throw new IOException("USB device has no bulk-out endpoint");
    }

    @Override
    public void writeMsg(byte[] data) throws IOException {
        UsbDeviceConnection conn = connection;
        if (conn == null) {
            throw new IOException("printer not connected");
        }
        for (int off = 0; off < data.length; off += CHUNK) {
            int len = Math.min(CHUNK, data.length - off);
            if (conn.bulkTransfer(bulkOut, data, off, len, TIMEOUT_MS) != len) {
                conn.close();
                connection = null;
                PrinterObserverManager.getInstance().notifyObservers(this, 0);
                throw new IOException("USB write failed");
            }
        }
    }
}
