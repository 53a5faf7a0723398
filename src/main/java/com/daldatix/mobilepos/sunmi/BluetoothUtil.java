package com.daldatix.mobilepos.sunmi;

/**
 * Printer connection state for the Sunmi printer. True means the receipts go to a Bluetooth
 * printer; the app only connects the built-in printer, so it stays false.
 */
public class BluetoothUtil {
    public static boolean isBlueToothPrinter = false;
}
