// Stand-in for the Rongta printer SDK (com.rt.printerlibrary, a vendor jar that no registry serves): PIFactory.
package com.rt.printerlibrary.factory.connect;

import com.rt.printerlibrary.connect.PrinterInterface;

public interface PIFactory {
    PrinterInterface create();
}
