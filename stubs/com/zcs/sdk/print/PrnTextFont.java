// Stand-in for the ZCS SDK of the Z100 terminal (com.zcs.sdk, a vendor jar that no registry serves): PrnTextFont.
package com.zcs.sdk.print;

public enum PrnTextFont {
    CUSTOM,
    MONOSPACE
}
