// Stand-in for the built-in printer of Sunmi terminals (reached on the device through Sunmi's
// printer service, which no registry serves). The printer is a device, so this is a plain
// stand-in: it keeps the text it is sent in "printed", for tests to read.
package com.sunmi.printer;

public class BuiltInPrinter {
    /** Everything printed so far. */
    public static final StringBuffer printed = new StringBuffer();

    public static void printText(String text) {
        printed.append(text);
    }
}
