// Stand-in for the ZCS SDK of the Z100 terminal (com.zcs.sdk, a vendor jar that no registry serves): Sys (plain stand-in: the SDK is always ready).
package com.zcs.sdk;

public class Sys {
    /** 0: the SDK is ready. */
    public int sdkInit() {
        return 0;
    }

    public void sysPowerOn() {
    }
}
