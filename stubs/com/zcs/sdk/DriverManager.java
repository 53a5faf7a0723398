// Stand-in for the ZCS SDK of the Z100 terminal (com.zcs.sdk, a vendor jar that no registry serves): DriverManager.
// The terminal is a device, so this is a plain stand-in: it hands out one Sys and one Printer.
package com.zcs.sdk;

import com.zcs.sdk.bluetooth.emv.BluetoothHandler;
import com.zcs.sdk.card.CardReaderManager;
import com.zcs.sdk.pin.pinpad.PinPadManager;

public class DriverManager {
    private static final DriverManager INSTANCE = new DriverManager();
    private final Sys sys = new Sys();
    private final Printer printer = new Printer();

    public static DriverManager getInstance() {
        return INSTANCE;
    }

    public Sys getBaseSysDevice() {
        return sys;
    }

    public Printer getPrinter() {
        return printer;
    }

    public CardReaderManager getCardReadManager() {
        return new CardReaderManager();
    }

    public PinPadManager getPadManager() {
        return new PinPadManager();
    }

    public Beeper getBeeper() {
        return new Beeper();
    }

    public Led getLedDriver() {
        return new Led();
    }

    public BluetoothHandler getBluetoothHandler() {
        return new BluetoothHandler();
    }
}
