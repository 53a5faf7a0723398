// Stand-in for the Rongta printer SDK (com.rt.printerlibrary, a vendor jar that no registry serves): UsbFactory.
package com.rt.printerlibrary.factory.connect;

import com.rt.printerlibrary.connect.PrinterInterface;
import com.rt.printerlibrary.connect.UsbPrinterInterface;

public class UsbFactory implements PIFactory {
    @Override
    public PrinterInterface create() {
        return new UsbPrinterInterface();
    }
}
