// Stand-in for the ZCS SDK of the Z100 terminal (com.zcs.sdk, a vendor jar that no registry serves): BluetoothManager (the app only declares a field of this type).
package com.zcs.sdk.bluetooth;

public class BluetoothManager {
}
