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
    private final List<String> pending = new ArrayList<>();

    public boolean isSuppoerCutter() {
        return true;
    }

    /** The stand-in is always ready: 0. */
    public int getPrinterStatus() {
        return 0;
    }

    public synchronized void setPrintAppendString(String text, PrnStrFormat format) {
        pending.add(text);
    }

    /** Prints what was appended; returns the printer status. */
    public synchronized int setPrintStart() {
        for (String line : pending) {
            printed.append(line).append('\n');
        }
        pending.clear();
        return 0;
    }

    public void openPrnCutter(byte mode) {
        printed.append("[cut]\n");
    }
}
