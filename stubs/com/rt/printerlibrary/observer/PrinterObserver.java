// Stand-in for the Rongta printer SDK (com.rt.printerlibrary, a vendor jar that no registry serves): PrinterObserver.
package com.rt.printerlibrary.observer;

import com.rt.printerlibrary.connect.PrinterInterface;

public interface PrinterObserver {
    /** state 1: the printer is connected; state 0: it is disconnected. */
    void printerObserverCallback(PrinterInterface printerInterface, int state);

    void printerReadMsgCallback(PrinterInterface printerInterface, byte[] bytes);
}
