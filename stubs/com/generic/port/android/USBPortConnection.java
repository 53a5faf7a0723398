// Stand-in for com.generic.port.android.USBPortConnection (a vendor printer-port jar that no registry serves).
// LoginActivity and BillFragment only declare fields of this type and never use them.
package com.generic.port.android;

public class USBPortConnection {
}
