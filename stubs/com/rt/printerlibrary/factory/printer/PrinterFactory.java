// Stand-in for the Rongta printer SDK (com.rt.printerlibrary, a vendor jar that no registry serves): PrinterFactory.
package com.rt.printerlibrary.factory.printer;

import com.rt.printerlibrary.printer.RTPrinter;

public interface PrinterFactory {
    RTPrinter create();
}
