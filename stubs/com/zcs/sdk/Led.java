// Stand-in for the ZCS SDK of the Z100 terminal (com.zcs.sdk, a vendor jar that no registry serves): Led (the app only keeps a reference).
package com.zcs.sdk;

public class Led {
}
