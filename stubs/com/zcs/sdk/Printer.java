// Stand-in for the ZCS SDK of the Z100 terminal (com.zcs.sdk, a vendor jar that no registry serves): Printer.
// The built-in printer is a device, so this is a plain stand-in: text appended with
// setPrintAppendString goes to the static "printed" paper, one line each, when setPrintStart runs;
// a cut adds a "[cut]" line.
package com.zcs.sdk;

import com.zcs.sdk.print.PrnStrFormat;

import java.util.ArrayList;
import java.util.List;

public class Printer {
    /** What the printer has printed, for tests to read. */
    public static final StringBuffer printed = new StringBuffer();
    /** What getPrinterStatus reports: 0 ready, -1403 out of paper. */
    public static int status = 0;

    private final List<String> pending = new ArrayList<>();

    public boolean isSuppoerCutter() {
        return true;
    }

    public int getPrinterStatus() {
        return status;
    }

    public synchronized void setPrintAppendString(String text, PrnStrFormat format) {
        pending.add(text);
    }

    /** Prints what was appended; returns the printer status. */
    public synchronized int setPrintStart() {
        if (status == 0) {
            for (String line : pending) {
                printed.append(line).append('\n');
            }
        }
        pending.clear();
        return status;
    }

    public void openPrnCutter(byte mode) {
        printed.append("[cut]\n");
    }
}
