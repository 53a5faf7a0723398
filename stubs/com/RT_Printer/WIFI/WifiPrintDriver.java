// Stand-in for com.RT_Printer.WIFI.WifiPrintDriver, the Rongta Wi-Fi printer driver (a vendor jar
// that no registry serves).
package com.RT_Printer.WIFI;

import android.content.Context;
import android.os.Handler;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Talks to a network receipt printer over TCP. The connection is shared by all drivers, as the
 * static SetDefaultLineSpacing needs one; WIFISocket replaces it. Text is sent as given and each
 * Set... call sends its ESC/POS command. A failed write closes the connection and throws.
 */
public class WifiPrintDriver {
    private static final int CONNECT_TIMEOUT_MS = 5000;
    private static Socket socket;
    private static OutputStream out;

    public WifiPrintDriver(Context context, Handler handler) {
    }

    /** Connects to the printer at ip:port, closing any earlier connection; true when connected. */
    public boolean WIFISocket(String ip, int port) {
        close();
        Socket s = new Socket();
        try {
            s.connect(new InetSocketAddress(ip, port), CONNECT_TIMEOUT_MS);
            out = s.getOutputStream();
            socket = s;
            return true;
        } catch (IOException e) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
            return false;
        }
    }

    public boolean IsNoConnection() {
        return socket == null || socket.isClosed();
    }

    public void WIFI_Write(String text) {
        send(text.getBytes());
    }

    /** ESC M n */
    public void SetCharacterFont(byte n) {
        send(new byte[]{0x1B, 'M', n});
    }

    /** GS ! n: width and height multiples. */
    public void SetFontEnlarge(byte n) {
        send(new byte[]{0x1D, '!', n});
    }

    /** ESC E n */
    public void SetBold(byte n) {
        send(new byte[]{0x1B, 'E', n});
    }

    /** ESC a n: 0 left, 1 centre, 2 right. */
    public void SetAlignMode(byte n) {
        send(new byte[]{0x1B, 'a', n});
    }

    /** ESC 3 n */
    public void SetLineSpacing(byte n) {
        send(new byte[]{0x1B, '3', n});
    }

    /** ESC 2 */
    public static void SetDefaultLineSpacing() {
        send(new byte[]{0x1B, '2'});
    }

    /** GS V 66 n: feeds n lines past the cutter and cuts. */
    public void FeedAndCutPaper(byte n) {
        send(new byte[]{0x1D, 'V', 66, n});
    }

    private static synchronized void send(byte[] data) {
        if (out == null) {
            throw new IllegalStateException("printer not connected");
        }
        try {
            out.write(data);
            out.flush();
        } catch (IOException e) {
            close();
            throw new IllegalStateException("printer write failed", e);
        }
    }

    private static synchronized void close() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
        socket = null;
        out = null;
    }
}
