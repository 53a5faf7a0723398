// Stand-in for the Rongta printer SDK (com.rt.printerlibrary, a vendor jar that no registry serves): PrinterStatusPareseUtils.
package com.rt.printerlibrary.utils;

import com.rt.printerlibrary.bean.PrinterStatusBean;

public class PrinterStatusPareseUtils {
    /** The text to show for a status: empty when nothing went wrong. */
    public static String getPrinterStatusStr(PrinterStatusBean status) {
        return status.error == null ? "" : status.error;
    }
}
