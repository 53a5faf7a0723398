/*
 * Holds one Android Context for the printer code, which stays null until setContext is called; the
 * constructor ignores its printer argument.
 */
package com.renvevel.tp3xxx_usb_sdk;

import android.content.Context;

public final class ContextHolder {
    private Context context;

    protected ContextHolder(NGXPOSPrinter printer) {

    }

    final Context getContext() {
        return context;
    }

    final void setContext(Context context) {
        this.context = context;
    }
}
