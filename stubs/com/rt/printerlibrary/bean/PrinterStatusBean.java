// Stand-in for the Rongta printer SDK (com.rt.printerlibrary, a vendor jar that no registry serves): PrinterStatusBean.
package com.rt.printerlibrary.bean;

/** The outcome of a print job that could not be sent. */
public class PrinterStatusBean {
    public final String error;

    public PrinterStatusBean(String error) {
        this.error = error;
    }
}
