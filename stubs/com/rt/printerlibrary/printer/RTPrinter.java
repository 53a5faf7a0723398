// Stand-in for the Rongta printer SDK (com.rt.printerlibrary, a vendor jar that no registry serves): RTPrinter.
package com.rt.printerlibrary.printer;

import android.os.Handler;
import android.os.Looper;

import com.rt.printerlibrary.bean.PrinterStatusBean;
import com.rt.printerlibrary.connect.PrinterInterface;
import com.rt.printerlibrary.utils.PrintListener;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Sends command bytes to the printer through its PrinterInterface. Asynchronous jobs run one at a
 * time, in the order they were given. A job that cannot be sent is reported to the PrintListener
 * on the main thread.
 */
public class RTPrinter {
    private static final ExecutorService WRITER = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "RTPrinter-writer");
            thread.setDaemon(true);
            return thread;
        }
    });

    private PrinterInterface printerInterface;
    private PrintListener printListener;

    public void setPrinterInterface(PrinterInterface printerInterface) {
        this.printerInterface = printerInterface;
    }

    public void setPrintListener(PrintListener printListener) {
        this.printListener = printListener;
    }

    /** Opens the printer described by config; observers hear of it once it is connected. */
    public void connect(Object config) throws Exception {
        printerInterface.setConfigObject(config);
        printerInterface.connect();
    }

    public void writeMsg(byte[] data) {
        try {
            if (printerInterface == null) {
                throw new IOException("no printer connection");
            }
            printerInterface.writeMsg(data);
        } catch (final Exception e) {
            final PrintListener listener = printListener;
            if (listener != null) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onPrinterStatus(new PrinterStatusBean(e.getMessage()));
                    }
                });
            }
        }
    }

    public void writeMsgAsync(final byte[] data) {
        WRITER.execute(new Runnable() {
            @Override
            public void run() {
                writeMsg(data);
            }
        });
    }
}
