// Stand-in for the Rongta printer SDK (com.rt.printerlibrary, a vendor jar that no registry serves): ThermalPrinterFactory.
package com.rt.printerlibrary.factory.printer;

import com.rt.printerlibrary.printer.RTPrinter;

/** Makes an ESC/POS receipt printer (the only kind this stand-in drives). */
public class ThermalPrinterFactory implements PrinterFactory {
    @Override
    public RTPrinter create() {
        return new RTPrinter();
    }
}
