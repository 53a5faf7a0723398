package com.daldatix.mobilepos.app;

import android.app.Application;

import com.rt.printerlibrary.printer.RTPrinter;

/**
 * The application object. It holds the connected Rongta USB printer so the report screens can
 * print on the printer that the login screen connected.
 */
public class BaseApplication extends Application {
    public static BaseApplication instance;

    private RTPrinter rtPrinter;
    private int currentCmdType;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    public RTPrinter getRtPrinter() {
        return rtPrinter;
    }

    public void setRtPrinter(RTPrinter rtPrinter) {
        this.rtPrinter = rtPrinter;
    }

    /**
     * The printer command set in use (1 = ESC/POS).
     */
    public void setCurrentCmdType(int currentCmdType) {
        this.currentCmdType = currentCmdType;
    }
}
