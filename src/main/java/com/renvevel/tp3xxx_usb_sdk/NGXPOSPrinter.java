/*
 * Drives a USB receipt printer through the Android USB host API from one shared instance, turning
 * text, images, barcodes and formatting requests into byte streams sent over a bulk OUT endpoint.
 * Callers first run initServices to store a context, permission broadcast and status handler, then
 * findAndConnectUSBPrinter to request permission, open the device and mark the state connected.
 * The print paths hand their bytes to writeBytes. For PrinterType.ESCPOS printers those bytes come
 * from the shared EscPosImages command arrays; for other types, text and images are rendered to
 * bitmaps and framed row by row in sendRasterLines. Status, device name and state changes reach
 * the app as messages on the handler, and onActivityDestroy closes the connection and unregisters
 * the receiver.
 */
package com.renvevel.tp3xxx_usb_sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Layout;
import android.text.TextPaint;
import android.util.Log;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.common.primitives.Bytes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class NGXPOSPrinter
{
    /**
     * Created eagerly and returned by getInstance; the constructor is private, so every caller
     * shares one connection, one printer state and one set of command arrays.
     */
    private static final NGXPOSPrinter INSTANCE = new NGXPOSPrinter();
    /**
     * The MESSAGE_ codes are the what values of messages posted to statusHandler, and DEVICE_NAME
     * and STATUS_TEXT are the Bundle keys those messages carry.
     */
    public static final String DEVICE_NAME = "device_name";
    public static final int MESSAGE_DEVICE_NAME = 4;
    public static final int MESSAGE_INITIALIZE_STATUS = 6;
    public static final int MESSAGE_STATE_CHANGE = 1;
    public static final int MESSAGE_STATUS = 5;
    public static final String STATUS_TEXT = "status_text";
    /**
     * Values stored in printerState; the public print methods compare against STATE_CONNECTED
     * before sending.
     */
    public static final int STATE_CONNECTED = 1;
    public static final int STATE_NONE = 0;
    /**
     * Built in initServices and passed to UsbManager.requestPermission, so the permission reply is
     * broadcast under usbPermissionAction to usbReceiver; it stays null until initServices runs.
     */
    private PendingIntent permissionIntent;
    private int printerState;
    /**
     * Null until a handler is set; each method that posts a message checks for null first, so the
     * class works without a handler.
     */
    private Handler statusHandler = null;
    private String deviceName = "";
    private UsbDeviceConnection usbConnection;
    /**
     * The device chosen by findAndConnectUSBPrinter; openUsbConnection opens this device and
     * closeUsbConnection clears it.
     */
    UsbDevice usbDevice = null;
    ArrayAdapter deviceAdapter;
    AlertDialog deviceDialog;
    /**
     * Holds the name that was current before the last setDeviceName call.
     */
    String previousDeviceName = "";
    /**
     * 72 bytes of 8 dots each give the 576-dot default width; setPrinterWidth changes this and
     * maxImageWidth together (48 bytes for 384 dots).
     */
    private int paperBytesPerLine = 72;
    private int maxImageWidth = 576;
    private UsbInterface usbInterface = null;
    /**
     * The OUT bulk endpoint picked by openUsbConnection; writeBytes refuses to send while it is
     * null.
     */
    private UsbEndpoint bulkEndpoint = null;
    /**
     * The style setters patch single bytes of these shared arrays in place before sending them, so
     * each array keeps the last value written until another call changes it.
     */
    private EscPosImages commands = new EscPosImages();
    /**
     * Set from PrinterModels when connecting and selects the ESC/POS command path or the bitmap
     * raster path; while it is null every comparison with ESCPOS fails, so the raster branch is
     * taken.
     */
    PrinterType printerType;
    final ContextHolder contextHolder = new ContextHolder(this);
    /**
     * Registered in initServices for the permission action and for device attach and detach
     * broadcasts.
     */
    private final BroadcastReceiver usbReceiver = new UsbEventReceiver(this);
    /**
     * Created in initServices; the one-argument printText renders with it on non-ESCPOS printers.
     */
    private TextPaint textPaint;
    /**
     * Filled by showDeviceList in the same order as the deviceAdapter entries, so list position i
     * matches element i.
     */
    List foundDevices;
    private AdapterView.OnItemClickListener deviceClickListener = new DeviceClickListener(this);
    /**
     * Set by the two-argument initServices to the package name plus ".USB_PERMISSION"; the
     * permission intent and the receiver filter both use it, so they must be built after it is
     * set.
     */
    static String usbPermissionAction;

    /**
     * Runs once for INSTANCE; resetState leaves the printer with no handler and in STATE_NONE.
     */
    private NGXPOSPrinter()
    {
        char[] tmpc = "0123456789ABCDEF".toCharArray();
        this.resetState();
    }

    /**
     * Returns how many leading bytes of the framed line buffer to send: one past the last nonzero
     * byte, scanning back from the final data byte to index 4. Trailing blank bytes are dropped.
     * If nothing nonzero is found, it returns 4, so only the 4-byte header goes out. Example: 72
     * bytes per line gives a 76-byte buffer and the scan starts at index 75; if index 20 is the
     * last nonzero byte, the result is 21.
     */
    private int trimmedLineLength(byte[] paramArrayOfByte)
    {
        int i = 3 + this.paperBytesPerLine;
        int j = i;
        while (true)
        {
            if (j < 4)
                break;
            if (paramArrayOfByte[j] != 0) {
                j += 1;
                return j;
            }
            j -= 1;
        }

        return 4;
    }

    /**
     * Scales down to paramInt only when the bitmap is wider, keeping the aspect ratio with integer
     * math: 1000×500 at 576 becomes 576×288. Narrower bitmaps are sent unscaled, and the converted
     * raster goes out in a single writeBytes call.
     */
    private void printScaledBitmap(Bitmap paramBitmap, int paramInt)
    {
        int i = paramBitmap.getWidth();
        int k = paramBitmap.getHeight();
        Bitmap bitmap = paramBitmap;
        if (i > paramInt)
            bitmap = Bitmap.createScaledBitmap(paramBitmap, paramInt, k * paramInt / i, true);
        byte[] arrayOfByte = EscPosImages.toRasterBytes(0, bitmap, 1);
        writeBytes(arrayOfByte);
    }

    /**
     * Posts MESSAGE_STATUS with the text under STATUS_TEXT; without a handler it does nothing, so
     * callers still throw after notifying.
     */
    void notifyStatus(String paramString)
    {
        if (this.statusHandler != null)
        {
            Message localMessage = this.statusHandler.obtainMessage(5);
            Bundle localBundle = new Bundle();
            localBundle.putString("status_text", paramString);
            localMessage.setData(localBundle);
            this.statusHandler.sendMessage(localMessage);
        }
    }

    /**
     * Clears the handler before changing the state, so the change to STATE_NONE produces no
     * message.
     */
    private void resetState()
    {
        this.statusHandler = null;
        this.printerState = STATE_NONE;
    }

    /**
     * Keeps the old name in previousDeviceName and posts MESSAGE_DEVICE_NAME carrying the new one.
     */
    private void setDeviceName(String paramString)
    {
        this.previousDeviceName = this.deviceName;
        this.deviceName = paramString;
        if (this.statusHandler != null)
        {
            Message localMessage = this.statusHandler.obtainMessage(4);
            Bundle localBundle = new Bundle();
            localBundle.putString("device_name", paramString);
            localMessage.setData(localBundle);
            this.statusHandler.sendMessage(localMessage);
        }
    }

    /**
     * Frames raster data for non-ESCPOS printers, one header plus data block per row of
     * paperBytesPerLine bytes, with trailing zero bytes of each row dropped, and sends everything
     * as one write. Example at 72 bytes per line: 150 input bytes give two full rows plus a 6-byte
     * partial row.
     */
    private void sendRasterLines(byte[] paramArrayOfByte)
    {
        int k = this.paperBytesPerLine + 4;
        byte[] arrayOfByte = new byte[k];
        int j = 0;
        ArrayList<Byte> localArrayList = new ArrayList<>();
        // Bytes 0 and 1 are a fixed prefix written once; only the length bytes 2 and 3 change per
        // row.
        arrayOfByte[0] = 27;
        arrayOfByte[1] = 49;
        // k is reused here as the count of full rows: 150 / 72 gives 2.
        k = paramArrayOfByte.length / this.paperBytesPerLine;
        while (j < k)
        {
            // Each full row overwrites all data bytes 4 to 75, so no stale data from the previous
            // row survives.
            System.arraycopy(paramArrayOfByte, this.paperBytesPerLine * j, arrayOfByte, 4, this.paperBytesPerLine);
            int n = trimmedLineLength(arrayOfByte);
            byte[] arrayOfByte1 = encodeLengthBytes(n);
            // encodeLengthBytes returns high then low, so the length is stored low byte first at
            // index 2 and high byte at index 3.
            arrayOfByte[2] = arrayOfByte1[1];
            arrayOfByte[3] = arrayOfByte1[0];
            // Only the first n bytes go out, so blank bytes at the row's end are never sent.
            for (int i1 = 0; i1 < n; i1 += 1)
                localArrayList.add(arrayOfByte[i1]);
            j += 1;
        }
        if (paramArrayOfByte.length % this.paperBytesPerLine != 0)
        {
            int remainder = paramArrayOfByte.length % this.paperBytesPerLine;
            // The partial row copies fewer bytes than a full row, so without this fill the tail of
            // the previous row would be sent again; with 150 bytes, indexes 10 onward are cleared.
            Arrays.fill(arrayOfByte, 4, arrayOfByte.length, (byte) 0);
            System.arraycopy(paramArrayOfByte, k * this.paperBytesPerLine, arrayOfByte, 4, remainder);
            int n = trimmedLineLength(arrayOfByte);
            byte[] arrayOfByte1 = encodeLengthBytes(n);
            arrayOfByte[2] = arrayOfByte1[1];
            arrayOfByte[3] = arrayOfByte1[0];
            for (int i = 0; i < n; i += 1)
                localArrayList.add(arrayOfByte[i]);
        }
        // The two closing bytes are appended once, after all rows.
        localArrayList.add((byte)27);
        localArrayList.add((byte)50);
        byte[] outBytes = new byte[localArrayList.size()];
        for (j = 0; j < localArrayList.size(); j += 1)
            outBytes[j] = localArrayList.get(j);
        // The whole frame goes out in one call; writeBytes splits anything over 1024 bytes.
        writeBytes(outBytes);
    }

    /**
     * Subtracts the 4 header bytes to get the data count and returns it high byte then low byte:
     * 21 gives 17 and {0, 17}; 300 gives 296 and {1, 40}.
     */
    private static byte[] encodeLengthBytes(int paramInt)
    {
        paramInt -= 4;
        return new byte[] { (byte)(paramInt >>> 8), (byte)paramInt };
    }

    /**
     * Marks the printer connected after the open attempt; actual sending still depends on
     * writeBytes finding bulkEndpoint.
     */
    final void connectPrinter()
    {
        openUsbConnection();
        setPrinterState(STATE_CONNECTED);
    }

    /**
     * Sends the array over the bulk endpoint, in pieces of at most 1024 bytes. Any failure,
     * checked or not, is rethrown through sneakyThrow, so it reaches callers that declare no
     * exceptions, such as printQRCode and printImageBytesWithCmd.
     */
    private void writeBytes(byte bytes[]) {
        try {
            // A found endpoint with a nonzero number is required; otherwise nothing is sent and
            // the "Not connected" exception is thrown.
            if (bulkEndpoint != null && bulkEndpoint.getEndpointNumber() > 0) {
                if (bytes.length <= 1024) {
                    // A transfer that reports fewer bytes than requested counts as a failure.
                    if (usbConnection.bulkTransfer(bulkEndpoint, bytes, bytes.length, 0) != bytes.length) throw new Exception("USB bulk transfer failed");
                } else {
                    // send in chunks of at most 1024 bytes
                    for (int offset = 0; offset < bytes.length; offset += 1024) {
                        // 2500 bytes go out as 1024, 1024 and 452; the last chunk is sized to what
                        // remains, so no padding is sent.
                        byte[] chunkedBytes = new byte[1024];
                        if (bytes.length - offset < 1024) {
                            chunkedBytes = new byte[bytes.length - offset];
                        }
                        System.arraycopy(bytes, offset, chunkedBytes, 0, chunkedBytes.length);
                        if (usbConnection.bulkTransfer(bulkEndpoint, chunkedBytes, chunkedBytes.length, 0) != chunkedBytes.length) throw new Exception("USB bulk transfer failed");
                    }

                }

            } else {
                throw new Exception("Not connected to any USB printer");
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    final void openUsbConnection()
    {
        String str1;
        // Blocks for up to 3.5 seconds inside requestPermission while waiting for the user to
        // grant access.
        requestPermission(contextHolder.getContext(), this.usbDevice);
        UsbEndpoint outEndPoint = null;
        this.usbInterface = null;
        UsbManager usbManager = (UsbManager)contextHolder.getContext().getSystemService(Context.USB_SERVICE);
        if (usbManager != null)
        {
            // If access is still missing, it asks again and returns with usbInterface null and the
            // connection and endpoint unchanged; the reply arrives later at usbReceiver.
            if (!usbManager.hasPermission(this.usbDevice))
            {
                Log.i("NGX", "has no permission");
                usbManager.requestPermission(this.usbDevice, this.permissionIntent);
                return;
            }
            Log.i("NGX", "has permission");
            // Interface 0 is the one claimed below, whichever interface supplies the endpoint.
            this.usbInterface = this.usbDevice.getInterface(0);
            this.bulkEndpoint = null;
            UsbEndpoint inEndPoint = null;
            if (this.usbDevice != null)
            {
                // Scans every printer or CDC data interface; outEndPoint is not reset between
                // interfaces, so the last OUT bulk endpoint found across all of them is kept.
                for (int i = 0; i < this.usbDevice.getInterfaceCount(); i += 1)
                {
                    UsbInterface localUsbInterface = this.usbDevice.getInterface(i);
                    if ((localUsbInterface.getInterfaceClass() == UsbConstants.USB_CLASS_PRINTER) || (localUsbInterface.getInterfaceClass() == UsbConstants.USB_CLASS_CDC_DATA))
                    {
                        int usbIfaceEndPointCount = localUsbInterface.getEndpointCount();
                        if (usbIfaceEndPointCount > 0)
                        {
                            for (int j = 0; j < usbIfaceEndPointCount; j += 1)
                            {
                                if (localUsbInterface.getEndpoint(j).getType() == 2) // usb bulk
                                {
                                    if (localUsbInterface.getEndpoint(j).getDirection() == 0) // usb out endpoint
                                    {
                                        outEndPoint = localUsbInterface.getEndpoint(j);
                                    }
                                    else if (localUsbInterface.getEndpoint(j).getDirection() == 128) // usb in endpoint
                                    {
                                        inEndPoint = localUsbInterface.getEndpoint(j);
                                    }
                                }
                            }
                            if (outEndPoint != null)
                            {
                                this.bulkEndpoint = outEndPoint;
                            }
                        }
                    }
                }
            }

            // Closes any earlier connection before reopening, so repeated connects do not keep old
            // handles open.
            if (this.usbConnection != null)
                this.usbConnection.close();
            this.usbConnection = usbManager.openDevice(this.usbDevice);
            // openDevice returns null when the device cannot be opened; then nothing is claimed
            // and nothing is logged.
            if (this.usbConnection == null)
            {
                return;
            }
            // With force set to true, claimInterface takes the interface even if a kernel driver
            // holds it; the result is only logged.
            str1 = "value of claimInterface: " + this.usbConnection.claimInterface(this.usbInterface, true);
        }
        else
        {
            str1 = "manager is null";
        }
        Log.i("NGX", str1);
    }

    /**
     * Releases the claimed interface before closing the connection, then clears the device,
     * interface and endpoint so later writeBytes calls throw "Not connected". printerState is left
     * unchanged.
     */
    final void closeUsbConnection()
    {
        if (this.usbConnection != null)
        {
            if (this.usbInterface != null)
            {
                this.usbConnection.releaseInterface(this.usbInterface);
                this.usbInterface = null;
            }
            this.usbConnection.close();
            this.usbConnection = null;
        }
        this.usbDevice = null;
        this.usbInterface = null;
        this.bulkEndpoint = null;
    }

    /**
     * Returns the single shared instance; there is no other way to obtain one.
     */
    public static NGXPOSPrinter getInstance()
    {
        return INSTANCE;
    }

    /**
     * Sends the single line-feed byte from commands.
     */
    public void FeedLine()
            throws Exception
    {
        if (getState() != STATE_CONNECTED)
        {
            notifyStatus("Not connected to any USB printer");
            throw new Exception("Not connected to any USB printer");
        }
        writeBytes(new byte[] { this.commands.lineFeedByte });
    }

    /**
     * Sends drawerKickCommand unchanged.
     */
    public void OpenCashDrawer()
            throws Exception
    {
        if (getState() != STATE_CONNECTED)
        {
            notifyStatus("Not connected to any USB printer");
            throw new Exception("Not connected to any USB printer");
        }
        writeBytes(this.commands.drawerKickCommand);
    }

    /**
     * For ESCPOS, feeds and cut go in one buffer of paramInt + 3 bytes, with cutPaperCommand
     * copied after the feeds, so the cut command must fit in 3 bytes; paramInt 4 gives 7 bytes.
     * Other types get the feeds, then printStatusCommand, as two writes.
     */
    public void PaperFeedAndCut(int paramInt)
            throws Exception
    {
        if (getState() != STATE_CONNECTED)
        {
            notifyStatus("Not connected to any USB printer");
            throw new Exception("Not connected to any USB printer");
        }
        int i = 0;
        byte[] arrayOfByte;
        if (this.printerType == PrinterType.ESCPOS)
        {
            arrayOfByte = new byte[paramInt + 3];
            while (i < paramInt)
            {
                arrayOfByte[i] = this.commands.lineFeedByte;
                i += 1;
            }

            System.arraycopy(this.commands.cutPaperCommand, 0, arrayOfByte, paramInt, this.commands.cutPaperCommand.length);
            writeBytes(arrayOfByte);
        }
        else
        {
            arrayOfByte = new byte[paramInt];
            while (i < paramInt)
            {
                arrayOfByte[i] = this.commands.lineFeedByte;
                i += 1;
            }

            writeBytes(arrayOfByte);
            writeBytes(this.commands.printStatusCommand);
        }
    }

    /**
     * Posts MESSAGE_STATE_CHANGE with the new state as arg1 and -1 as arg2; the log line is
     * written only when a handler is set.
     */
    protected final void setPrinterState(int paramInt)
    {
        this.printerState = paramInt;
        if (this.statusHandler != null)
        {
            this.statusHandler.obtainMessage(1, paramInt, -1).sendToTarget();
            Log.i("NGX", "Printer Status changed - " + paramInt);
        }
    }

    /**
     * Connects to the first listed device whose interface 0 is of printer or CDC data class. The
     * list comes from a HashMap, so with several printers attached, which one wins is not defined.
     * When none is found, it clears usbDevice, sets STATE_NONE and returns false.
     */
    public boolean findAndConnectUSBPrinter()
    {
        HashMap<String, UsbDevice> deviceList = ((UsbManager)this.contextHolder.getContext().getSystemService(Context.USB_SERVICE)).getDeviceList();
        if (deviceList == null)
        {
            Log.i("NGX", "printers are not connected");
            this.usbDevice = null;
            setPrinterState(STATE_NONE);
            return false;
        }
        boolean bool = false;
        for (UsbDevice device : deviceList.values())
        {
            int interfaceClass = device.getInterface(0).getInterfaceClass();
            if ((interfaceClass != UsbConstants.USB_CLASS_PRINTER) && (interfaceClass != UsbConstants.USB_CLASS_CDC_DATA))
                continue;
            // May block for up to 3.5 seconds; connectPrinter then checks the permission again
            // before opening.
            requestPermission(this.contextHolder.getContext(), device);
            String modelName = PrinterModels.findModelName(device.getVendorId(), device.getProductId());
            this.usbDevice = device;
            setDeviceName(modelName);
            this.printerType = PrinterModels.getTypeForModel(modelName);
            connectPrinter();
            bool = true;
            break;
        }
        if (!bool)
        {
            Log.i("NGX", "printer not found");
            this.usbDevice = null;
            setPrinterState(STATE_NONE);
        }
        return bool;
    }

    /**
     * The width that ESCPOS images are scaled down to; setPrinterWidth keeps it in step with
     * ImageUtils.
     */
    public int getMaxImageWidth()
    {
        return this.maxImageWidth;
    }

    public int getMaxImgPrintWidth()
    {
        return ImageUtils.getMaxPrintWidth();
    }

    public int getState()
    {
        return this.printerState;
    }

    /**
     * Must run before anything prints. It relies on usbPermissionAction already being set, which
     * the two-argument overload does. PendingIntent gets FLAG_IMMUTABLE on API 23 and later.
     */
    public boolean initServices(Context paramContext)
    {
        if (paramContext == null)
            throw new IllegalArgumentException("Context cannot be Null");

        contextHolder.setContext(paramContext);
        this.permissionIntent = ( android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M ?
                PendingIntent.getBroadcast(contextHolder.getContext(), 0, new Intent(usbPermissionAction), PendingIntent.FLAG_IMMUTABLE) :
                PendingIntent.getBroadcast(contextHolder.getContext(), 0, new Intent(usbPermissionAction), 0) );
        // One receiver is registered under three filters; the single unregisterReceiver in
        // onActivityDestroy removes all of them.
        contextHolder.getContext().registerReceiver(this.usbReceiver, new IntentFilter(usbPermissionAction));
        contextHolder.getContext().registerReceiver(this.usbReceiver, new IntentFilter("android.hardware.usb.action.USB_DEVICE_ATTACHED"));
        contextHolder.getContext().registerReceiver(this.usbReceiver, new IntentFilter("android.hardware.usb.action.USB_DEVICE_DETACHED"));
        // textPaint is built here, so the one-argument printText needs initServices first.
        this.textPaint = new TextPaint();
        this.textPaint.setColor(-16777216);
        this.textPaint.setTextSize(20.0F);
        // MESSAGE_INITIALIZE_STATUS is posted only when a handler was set beforehand.
        if (this.statusHandler != null)
        {
            Message localMessage = this.statusHandler.obtainMessage(6);
            Bundle localBundle = new Bundle();
            localBundle.putString("status_text", "USB Printer is initialized OK");
            localMessage.setData(localBundle);
            this.statusHandler.sendMessage(localMessage);
        }
        return true;
    }

    /**
     * Stores the handler and builds the permission action before delegating, so the initialization
     * message reaches this handler.
     */
    public boolean initServices(Context paramContext, Handler paramHandler)
    {
        if (paramHandler == null)
            throw new IllegalArgumentException("Handler cannot be Null");

        this.statusHandler = paramHandler;
        usbPermissionAction = paramContext.getPackageName() + ".USB_PERMISSION";
        return initServices(paramContext);
    }

    /**
     * Clearing the handler first means closing sends no status messages. The connection is closed
     * before unregisterReceiver, so a failed unregister does not skip it.
     */
    public void onActivityDestroy()
    {
        resetState();
        try
        {
            if (contextHolder.getContext() != null)
            {
                closeUsbConnection();
                contextHolder.getContext().unregisterReceiver(this.usbReceiver);
            }
        }
        catch (IllegalArgumentException localIllegalArgumentException)
        {
            localIllegalArgumentException.printStackTrace();
        }
    }

    /**
     * Non-ESCPOS printers get printStatusCommand instead of a cut command, as in PaperFeedAndCut.
     */
    public void paperCut()
            throws Exception
    {
        if (getState() != STATE_CONNECTED)
        {
            notifyStatus("Not connected to any USB printer");
            throw new Exception("Not connected to any USB printer");
        }
        if (this.printerType == PrinterType.ESCPOS)
        {
            writeBytes(this.commands.cutPaperCommand);
        }
        else
        {
            writeBytes(this.commands.printStatusCommand);
        }
    }

    /**
     * paramInt1 is the height and paramInt2 the width. Unlike the other print methods, when not
     * connected it only notifies and returns without throwing.
     */
    public void printBarcode(String paramString, NGXBarcodeCommands paramNGXBarcodeCommands, int paramInt1, int paramInt2, Layout.Alignment paramAlignment, boolean paramBoolean)
            throws Exception
    {
        if (getState() != STATE_CONNECTED)
        {
            notifyStatus("Not connected to any USB printer");
            return;
        }
        // For ESCPOS printers only QR codes are printed, through printQRCode with fixed level and
        // no indent; sizes, alignment and the flag are ignored, and other barcode types send
        // nothing.
        if (this.printerType == PrinterType.ESCPOS)
        {
            if (NGXBarcodeCommands.QRCode == paramNGXBarcodeCommands)
                printQRCode(paramString, QRErrorLevel.Error_Level_4, BarcodeStartPosition.No_Indent);
            return;
        }
        // The width is checked against the ImageUtils maximum before the height and positive-width
        // checks.
        if (paramInt2 > getMaxImgPrintWidth())
            throw new Exception("Barcode or QR Code width should be less than " + getMaxImgPrintWidth() + "1, but got " + paramInt2);
        if (paramNGXBarcodeCommands != NGXBarcodeCommands.QRCode)
        {
            // Linear barcodes allow heights from 1 to 255; QR codes allow up to the maximum print
            // width.
            if ((paramInt1 <= 0) || (paramInt1 > 255)) {
                Toast.makeText(contextHolder.getContext(), "Barcode Height should be between 1 and 255, but got " + paramInt1, Toast.LENGTH_LONG).show();
                throw new Exception("Barcode Height should be between 1 and 255, but got " + paramInt1);
            }
        }
        else if ((paramInt1 <= 0) || (paramInt1 > getMaxImgPrintWidth()))
        {
            throw new Exception("QR Code height should be between 1 and  " + getMaxImgPrintWidth() + ", but got " + paramInt1);
        }
        if (paramInt2 <= 0)
        {
            Toast.makeText(contextHolder.getContext(), "\"Minimum Barcode Width should be 1, but got" + paramInt2, Toast.LENGTH_SHORT).show();
            throw new Exception("Minimum Barcode/QRcode Width should be 1, but got " + paramInt2);
        }
        // The generated bitmap is printed through printImage and recycled here.
        Bitmap bitmap = EscPosImages.encodeBarcode(paramString, paramNGXBarcodeCommands, paramInt2, paramInt1, paramAlignment, paramBoolean);
        if (bitmap == null)
            throw new Exception("Exception during Barcode generation.");
        printImage(bitmap);
        bitmap.recycle();
    }

    /**
     * Passes 0 as the row limit, which prints the full height.
     */
    public void printImage(Bitmap paramBitmap)
            throws Exception
    {
        if (paramBitmap == null)
        {
            throw new Exception("Bitmap should not be null");
        }
        else
            printImage(paramBitmap, 0);
    }

    /**
     * paramInt limits how many rows from the top are printed; a value of 0 or less, or one at
     * least the height, means all rows. A bitmap 800 high with 300 prints the top 300 rows.
     */
    public void printImage(Bitmap paramBitmap, int paramInt)
            throws Exception
    {
        if (paramBitmap == null)
        {
            throw new Exception("Bitmap should not be null");
        }
        else if (getState() != STATE_CONNECTED)
        {
            notifyStatus("Not connected to any USB printer");
            throw new Exception("Not connected to any USB printer");
        }
        Bitmap paramBitmap2;
        if ((paramInt <= 0) || (paramInt >= paramBitmap.getHeight()))
            paramInt = paramBitmap.getHeight();

        if (this.printerType == PrinterType.ESCPOS)
        {
            paramBitmap2 = paramBitmap;
            if (paramInt != paramBitmap.getHeight())
            {
                // Crops to the top paramInt rows; the copy is recycled after printing.
                paramBitmap2 = Bitmap.createBitmap(paramBitmap, 0, 0, paramBitmap.getWidth(), paramInt);
            }
            printScaledBitmap(paramBitmap2, this.maxImageWidth);
            // When no crop was needed, this recycles the caller's own bitmap, which then cannot be
            // drawn again.
            paramBitmap2.recycle();
        }
        else
        {
            // The raster path passes the row limit to convertToRaster instead of cropping.
            sendRasterLines(ImageUtils.convertToRaster(paramBitmap, paramInt));
        }
    }

    /**
     * On ESCPOS printers, input is one byte per pixel, each 0 or 1, since they index two-entry
     * tables. Rows are maxImageWidth rounded up to a multiple of 8 pixels. Other types pass the
     * bytes straight to sendRasterLines, which treats them as packed rows of paperBytesPerLine
     * bytes. No connection state check is made.
     */
    public void printImageBytesWithCmd(byte[]  bytes) {
        if (this.printerType == PrinterType.ESCPOS) {

            int imageWidth = maxImageWidth;
            // 576 stays 576; 380 would become 384.
            int width = (imageWidth+7)/8*8;

            int[] p0 = new int[]{0, 128};
            int[] p1 = new int[]{0, 64};
            int[] p2 = new int[]{0, 32};
            int[] p3 = new int[]{0, 16};
            int[] p4 = new int[]{0, 8};
            int[] p5 = new int[]{0, 4};
            int[] p6 = new int[]{0, 2};
            // Integer division drops an incomplete last row: 1000 bytes at 576 give 1 row.
            int height = bytes.length / width;

            int bytesLineLen = width / 8;

            // one GS v 0 raster command per pixel row, each input byte (0 or 1) is one pixel
            int size = bytesLineLen + 8;
            // Each row takes 8 header bytes plus its data bytes: 80 bytes for 576 pixels.
            byte[] clickBytes = new byte[height * size];
            int txat = 0;

            for (int ht = 0; ht < height; ht++) {
                int idx = ht * size;
                clickBytes[idx + 0] = 29;
                clickBytes[idx + 1] = 118;
                clickBytes[idx + 2] = 48;
                clickBytes[idx + 3] = 0;
                // Carries the row's data byte count, 72 for 576 pixels.
                clickBytes[idx + 4] = (byte)bytesLineLen;
                clickBytes[idx + 5] = 0;
                clickBytes[idx + 6] = 1;
                clickBytes[idx + 7] = 0;
                for (int wt = 0; wt < bytesLineLen; wt++) {
                    // Packs 8 pixels with the first as the high bit: 1,0,0,0,0,0,0,1 gives 128 + 1
                    // = 129; the eighth pixel is added directly because its weight is 1.
                    clickBytes[idx + 8 + wt] = (byte)((
                            p0[bytes[txat]] +
                                    p1[bytes[txat + 1]] +
                                    p2[bytes[txat + 2]] +
                                    p3[bytes[txat + 3]] +
                                    p4[bytes[txat + 4]] +
                                    p5[bytes[txat + 5]] +
                                    p6[bytes[txat + 6]] +
                                    bytes[txat + 7])
                    );
                    // txat runs on across rows, since each input row is exactly bytesLineLen × 8
                    // pixels.
                    txat = txat + 8;
                }
            }

            writeBytes(clickBytes);
        }
        else
        {
            sendRasterLines(bytes);
        }
    }

    /**
     * Loads the bitmap from the file path. ESCPOS printers get the whole image scaled to
     * maxImageWidth; other types get it framed as raster rows.
     */
    public void printLogo(String paramString)
            throws Exception
    {
        if ((paramString == null) || (paramString.length() == 0))
        {
            throw new Exception("File path should not be Null or Empty");
        }

        if (getState() != STATE_CONNECTED)
        {
            notifyStatus("Not connected to any USB printer");
            throw new Exception("Not connected to any USB printer");
        }
        Bitmap bitmap = ImageUtils.loadBitmapFromFile(paramString);

        if (bitmap == null)
            throw new Exception("Bitmap is null");

        if (this.printerType == PrinterType.ESCPOS)
        {
            printScaledBitmap(bitmap, this.maxImageWidth);
        }
        else
        {
            sendRasterLines(ImageUtils.convertToRaster(bitmap));
        }
    }

    /**
     * Uses Width_Level_10 as the module size.
     */
    public void printQRCode(String paramString, QRErrorLevel paramQRErrorLevel, BarcodeStartPosition paramBarcodeStartPosition) {
        printQRCode(paramString, paramQRErrorLevel, paramBarcodeStartPosition, QRWidth.Width_Level_10);
    }
    /**
     * Patches the shared QR and position command arrays, then sends them with the data in one
     * write. There is no connection state check; writeBytes throws if no endpoint is open.
     */
    public void printQRCode(String paramString, QRErrorLevel paramQRErrorLevel, BarcodeStartPosition paramBarcodeStartPosition, QRWidth paramQrWidth) {

        // Position is the enum ordinal times 12: ordinal 2 gives 24, stored as 24 low and 0 high.
        int i = paramBarcodeStartPosition.ordinal() * 12;
        int j = paramQRErrorLevel.ordinal() + 1;
        int k = paramQrWidth.getQRWidthLevel();

        // Out-of-range values return silently without sending; j is at least 1, so only error
        // levels past the fourth are rejected.
        if ((j <= 0) || (j > 4) || (k < 0) || (k > 16)) {
            return;
        }
        byte[] qrData = paramString.getBytes();
        commands.absolutePositionCommand[2] = ((byte)(i % 256));
        commands.absolutePositionCommand[3] = ((byte)(i / 256));
        commands.qrSizeCommand[7] = ((byte)k);
        // Error level ordinals 0 to 3 become bytes 48 to 51.
        commands.qrErrorCorrectionCommand[7] = ((byte)(47 + j));
        // Data length plus 3 goes low byte at index 3 and high byte at index 4; since + binds
        // tighter than >> and >> tighter than &, 300 bytes give 303, stored as 47 and 1.
        commands.qrStoreCommand[3] = ((byte)(qrData.length + 3));
        commands.qrStoreCommand[4] = ((byte)(0xFF & qrData.length + 3 >> 8));
        List<Byte> commandList = new ArrayList<>();
        commandList.addAll(Bytes.asList(commands.absolutePositionCommand));
        commandList.addAll(Bytes.asList(commands.qrSizeCommand));
        commandList.addAll(Bytes.asList(commands.qrErrorCorrectionCommand));
        commandList.addAll(Bytes.asList(commands.qrStoreCommand));
        commandList.addAll(Bytes.asList(qrData));
        commandList.addAll(Bytes.asList(commands.qrPrintCommand));
        writeBytes(Bytes.toArray(commandList));
    }

    /**
     * ESCPOS only, with no connection state check. It scales like printScaledBitmap but passes 2
     * instead of 1 as the last toRasterBytes argument.
     */
    public void printRasterImage(Bitmap paramBitmap)
            throws Exception
    {
        if (this.printerType != PrinterType.ESCPOS)
        {
            throw new Exception("This printer does not support ESCPOS commands");
        }
        if (paramBitmap == null)
        {
            throw new Exception("Bitmap should not be null");
        }
        int j = this.maxImageWidth;
        int i = paramBitmap.getWidth();
        int k = paramBitmap.getHeight();

        Bitmap localBitmap = paramBitmap;
        if (i > j) {
            localBitmap = Bitmap.createScaledBitmap(paramBitmap, j, k*j/i, true);
        }

        writeBytes(EscPosImages.toRasterBytes(0, localBitmap, 2));
    }

    /**
     * Checks the text before the connection, the reverse of the three-argument overload. ESCPOS
     * printers get the raw bytes in the platform default charset, under whatever alignment and
     * style were last set; other types render with textPaint at ALIGN_NORMAL.
     */
    public void printText(String paramString)
            throws Exception
    {
        if ((paramString == null) || (paramString.length() == 0))
        {
            notifyStatus("No text to print");
            throw new Exception("No text to print");
        }
        if (getState() != STATE_CONNECTED)
        {
            notifyStatus("Not connected to any USB printer");
            throw new Exception("Not connected to any USB printer");
        }
        if (this.printerType == PrinterType.ESCPOS)
        {
            writeBytes(paramString.getBytes());
        }
        else
        {
            printText(paramString, Layout.Alignment.ALIGN_NORMAL, this.textPaint);
        }
    }

    /**
     * For ESCPOS, the alignment command is sent first and stays in effect for later text.
     */
    public void printText(String paramString, Layout.Alignment paramAlignment, TextPaint paramTextPaint)
            throws Exception
    {
        if (getState() != STATE_CONNECTED)
        {
            notifyStatus("Not connected to any USB printer");
            throw new Exception("Not connected to any USB printer");
        }
        if ((paramString == null) || (paramString.length() == 0))
        {
            notifyStatus("No text to print");
            throw new Exception("No text to print");
        }

        if (this.printerType == PrinterType.ESCPOS)
        {
            setAlign(paramAlignment);
            writeBytes(paramString.getBytes());
        }
        else
        {
            // Renders the text to a bitmap, converts every row (0 means no limit), then recycles
            // the bitmap this method created.
            Bitmap textBitmap = ImageUtils.renderText(paramString, paramAlignment, paramTextPaint);
            sendRasterLines(ImageUtils.convertToRaster(textBitmap, 0));
            textBitmap.recycle();
        }
    }

    /**
     * Writes 0 into the underline byte of the shared command and sends it; setUnderLine writes 2.
     */
    public void removeUnderLine()
            throws Exception
    {
        if (this.printerType != PrinterType.ESCPOS)
        {
            throw new Exception("This printer does not support ESCPOS commands");
        }
        else if (getState() != STATE_CONNECTED)
        {
            notifyStatus("Not connected to any USB printer");
            throw new Exception("Not connected to any USB printer");
        }

        this.commands.underlineCommand[2] = 0;
        writeBytes(this.commands.underlineCommand);
    }

    /**
     * Uses the context from contextHolder, not paramContext. If access is missing, it asks
     * UsbManager, then polls every 50 ms for up to 3.5 seconds, blocking the calling thread, and
     * returns the final hasPermission result.
     */
    public boolean requestPermission(Context paramContext, UsbDevice paramUsbDevice)
    {
        UsbManager usbManager = (UsbManager)contextHolder.getContext().getSystemService(Context.USB_SERVICE);
        if (paramUsbDevice == null) {
            return false;
        }
        if (usbManager.hasPermission(paramUsbDevice)) {
            return true;
        }
        usbManager.requestPermission(paramUsbDevice, this.permissionIntent);
        Calendar.getInstance().add(Calendar.MILLISECOND, 50000);

        Log.i("NGX", "requestPermission111111");

        // wait up to 3.5 seconds for the permission to be granted
        long now = System.currentTimeMillis();
        while (!usbManager.hasPermission(paramUsbDevice) && (System.currentTimeMillis() - now <= 3500L))
        {
            try
            {
                Thread.sleep(50L);
            }
            catch (InterruptedException e)
            {
                // Interruption ends the wait with false; catching InterruptedException clears the
                // thread's interrupt flag.
                e.printStackTrace();
                return false;
            }
        }

        return usbManager.hasPermission(paramUsbDevice);
    }

    /**
     * Sends initCommand with no connection state check; the bytes already patched in the commands
     * arrays keep their values.
     */
    public void resetAll()
            throws Exception
    {
        if (this.printerType != PrinterType.ESCPOS)
        {
            throw new Exception("This printer does not support ESCPOS commands");
        }
        writeBytes(this.commands.initCommand);
    }

    /**
     * Writes the alignment into byte 2 of the shared justifyCommand and sends it; any other enum
     * value leaves whatever the previous call stored.
     */
    public void setAlign(Layout.Alignment paramAlignment)
            throws Exception
    {
        if (this.printerType != PrinterType.ESCPOS)
        {
            throw new Exception("This printer does not support ESCPOS commands");
        }
        else
        {
            byte[] paramAlignment_bytes = this.commands.justifyCommand;
            switch (paramAlignment)
            {
                case ALIGN_NORMAL:
                    paramAlignment_bytes[2] = 0;
                    break;
                case ALIGN_CENTER:
                    paramAlignment_bytes[2] = 1;
                    break;
                case ALIGN_OPPOSITE:
                    paramAlignment_bytes[2] = 2;
                    break;
                default:
                    break;
            }
            writeBytes(paramAlignment_bytes);
        }
    }

    /**
     * Sets byte 2 of the shared boldCommand to 1; setUnBoldStyle sends the same array with 0.
     */
    public void setBoldStyle()
            throws Exception
    {
        if (this.printerType != PrinterType.ESCPOS)
        {
            throw new Exception("This printer does not support ESCPOS commands");
        }
        this.commands.boldCommand[2] = 1;
        writeBytes(this.commands.boldCommand);
    }

    /**
     * Replaces the context used for system services, toasts and the dialog views.
     */
    public void setContext(Context paramContext)
    {
        if (paramContext == null)
        {
            throw new IllegalArgumentException("Context cannot be Null");
        }
        this.contextHolder.setContext(paramContext);
    }

    /**
     * Byte values 1 (height), 16 (width), 17 (both, 16 + 1) and 0 (normal) go into the same shared
     * charSizeCommand.
     */
    public void setDoubleHeight()
            throws Exception
    {
        if (this.printerType != PrinterType.ESCPOS)
        {
            throw new Exception("This printer does not support ESCPOS commands");
        }
        this.commands.charSizeCommand[2] = 1;
        writeBytes(this.commands.charSizeCommand);
    }

    public void setDoubleWidth()
            throws Exception
    {
        if (this.printerType != PrinterType.ESCPOS)
        {
            throw new Exception("This printer does not support ESCPOS commands");
        }
        this.commands.charSizeCommand[2] = 16;
        writeBytes(this.commands.charSizeCommand);
    }

    public void setDoubleWidthAndHeight()
            throws Exception
    {
        if (this.printerType != PrinterType.ESCPOS)
        {
            throw new Exception("This printer does not support ESCPOS commands");
        }
        this.commands.charSizeCommand[2] = 17;
        writeBytes(this.commands.charSizeCommand);
    }

    /**
     * Replaces the handler that receives status, name and state messages.
     */
    public void setHandler(Handler paramHandler)
    {
        if (paramHandler == null)
        {
            throw new IllegalArgumentException("Handler cannot be Null");
        }
        this.statusHandler = paramHandler;
    }

    /**
     * Builds setTabsCommand, then the positions written from index 2, then a closing 0. With a
     * two-byte prefix and positions 8 and 16, it sends 5 bytes: prefix, 8, 16, 0. With no
     * positions it sends the prefix and 0.
     */
    public void setHorizontalTabPosition(byte... paramVarArgs)
            throws Exception
    {
        if (this.printerType != PrinterType.ESCPOS)
        {
            throw new Exception("This printer does not support ESCPOS commands");
        }
        int i = this.commands.setTabsCommand.length + 1 + paramVarArgs.length;
        byte[] arrayOfByte = new byte[i];
        System.arraycopy(this.commands.setTabsCommand, 0, arrayOfByte, 0, this.commands.setTabsCommand.length);
        if (paramVarArgs.length != 0)
            System.arraycopy(paramVarArgs, 0, arrayOfByte, 2, paramVarArgs.length);

        arrayOfByte[(i - 1)] = 0;
        writeBytes(arrayOfByte);
    }

    /**
     * Resets only bold and underline, each with its own write; character size and alignment stay
     * as they were.
     */
    public void setNormalStyle()
            throws Exception
    {
        if (this.printerType != PrinterType.ESCPOS)
        {
            throw new Exception("This printer does not support ESCPOS commands");
        }
        else if (getState() != STATE_CONNECTED)
        {
            notifyStatus("Not connected to any USB printer");
            throw new Exception("Not connected to any USB printer");
        }
        setUnBoldStyle();
        removeUnderLine();
    }

    public void setNormalWidthAndHeight()
            throws Exception
    {
        if (this.printerType != PrinterType.ESCPOS)
        {
            throw new Exception("This printer does not support ESCPOS commands");
        }
        this.commands.charSizeCommand[2] = 0;
        writeBytes(this.commands.charSizeCommand);
    }

    /**
     * PRINT_WIDTH_48MM sets 48 and 384, then falls through into default, which stores them; every
     * other width stores 72 and 576. ImageUtils is updated too, so getMaxImgPrintWidth follows.
     */
    public void setPrinterWidth(PrinterWidth printer_width)
    {
        int i = 72;
        int j = 576;
        switch (printer_width)  {
            case PRINT_WIDTH_48MM:
                i = 48;
                j = 384;
            default:
                this.paperBytesPerLine = i;
                this.maxImageWidth = j;
                ImageUtils.setPrintWidth(j);
                return;
        }

    }

    /**
     * Always throws.
     */
    public void setStyle()
            throws Exception
    {
        throw new Exception("Not implemented");
    }

    public void setUnBoldStyle()
            throws Exception
    {
        if (this.printerType != PrinterType.ESCPOS)
        {
            throw new Exception("This printer does not support ESCPOS commands");
        }
        this.commands.boldCommand[2] = 0;
        writeBytes(this.commands.boldCommand);
    }

    public void setUnderLine()
            throws Exception
    {
        if (this.printerType != PrinterType.ESCPOS)
        {
            throw new Exception("This printer does not support ESCPOS commands");
        }
        else if (getState() != STATE_CONNECTED)
        {
            notifyStatus("Not connected to any USB printer");
            throw new Exception("Not connected to any USB printer");
        }
        this.commands.underlineCommand[2] = 2;
        writeBytes(this.commands.underlineCommand);
    }

    /**
     * Lists devices whose interface 0 is of printer, COMM or CDC data class, which is wider than
     * findAndConnectUSBPrinter accepts. Entries are added to deviceAdapter and foundDevices in the
     * same order. When none match, a "No Printers found" entry is added that has no device behind
     * it. The dialog is kept in deviceDialog, and the progress bar starts hidden.
     */
    public void showDeviceList(Activity paramActivity)
    {
        AlertDialog.Builder localBuilder = new AlertDialog.Builder(paramActivity, android.R.style.Theme_Material_Light_Dialog_Alert);
        this.foundDevices = new ArrayList();
        this.deviceAdapter = new DeviceListAdapter(this, contextHolder.getContext(), android.R.layout.simple_list_item_1);
        HashMap<String, UsbDevice> deviceList = ((UsbManager)contextHolder.getContext().getSystemService(Context.USB_SERVICE)).getDeviceList();
        Log.i("NGX", "Devices Length: " + deviceList.size());
        for (UsbDevice device : deviceList.values())
        {
            int i = device.getInterface(0).getInterfaceClass();
            if ((i != UsbConstants.USB_CLASS_PRINTER) && (i != UsbConstants.USB_CLASS_COMM) && (i != UsbConstants.USB_CLASS_CDC_DATA))
                continue;
            String modelName = PrinterModels.findModelName(device.getVendorId(), device.getProductId());
            Log.i("NGX", "Printer - : " + modelName);
            this.deviceAdapter.add(modelName);
            this.foundDevices.add(device);
        }
        if (this.deviceAdapter.isEmpty())
            this.deviceAdapter.add("No Printers found");

        localBuilder.setTitle("List of USB Printers");
        LinearLayout localLayout = new LinearLayout(contextHolder.getContext());
        localLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(-1, -2);
        localLayout.setLayoutParams(localLayoutParams);
        ListView localListView = new ListView(contextHolder.getContext());
        localListView.setLayoutParams(localLayoutParams);
        localListView.setAdapter(this.deviceAdapter);
        localListView.setOnItemClickListener(this.deviceClickListener);
        localListView.setPadding(15, 3, 10, 0);
        int j = contextHolder.getContext().getResources().getColor(android.R.color.background_dark);
        TextView localTextView = new TextView(contextHolder.getContext());
        localTextView.setTextColor(j);
        localTextView.setText("Available NGX USB Printers");
        localTextView.setPadding(20, 10, 10, 0);
        ProgressBar localProgressBar = new ProgressBar(contextHolder.getContext());
        localProgressBar.setIndeterminate(true);
        localProgressBar.setVisibility(4);
        localProgressBar.setLayoutParams(localLayoutParams);
        localLayout.addView(localTextView, 0);
        localLayout.addView(localListView, 1);
        localLayout.addView(localProgressBar, 2);
        localBuilder.setView(localLayout);
        this.deviceDialog = localBuilder.create();
        this.deviceDialog.show();
    }

    // rethrows any throwable without wrapping it, checked or not
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
