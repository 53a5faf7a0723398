// Stand-in for com.daldatix.palmtecandro.palmtecandro, the JNI wrapper of the Palmtec device's
// native printer library (no registry serves it). The printer is a device, so this is a plain
// stand-in: it keeps every byte it is sent in "written", for tests to read.
package com.daldatix.palmtecandro;

import java.io.ByteArrayOutputStream;

public class palmtecandro {
    /** Every byte sent to the printer so far. */
    public static final ByteArrayOutputStream written = new ByteArrayOutputStream();

    /** Sends the first size values of buffer to the printer, one byte each. */
    public static void jnidevDataWrite(int[] buffer, int size) {
        for (int i = 0; i < size; i++) {
            written.write(buffer[i] & 0xFF);
        }
    }
}
