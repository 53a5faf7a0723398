// Stand-in for the Rongta printer SDK (com.rt.printerlibrary, a vendor jar that no registry serves): PrinterInterface.
package com.rt.printerlibrary.connect;

/** A connection to one printer. */
public interface PrinterInterface {
    void setConfigObject(Object config);

    void connect() throws Exception;

    void writeMsg(byte[] data) throws Exception;
}
