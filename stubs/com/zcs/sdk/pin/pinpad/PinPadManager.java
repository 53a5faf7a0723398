// Stand-in for the ZCS SDK of the Z100 terminal (com.zcs.sdk, a vendor jar that no registry serves): PinPadManager (the app only keeps a reference).
package com.zcs.sdk.pin.pinpad;

public class PinPadManager {
}
