// Stand-in for the Rongta printer SDK (com.rt.printerlibrary, a vendor jar that no registry serves): TscFontTypeEnum (the app only names this value; nothing prints with it).
package com.rt.printerlibrary.enumerate;

public enum TscFontTypeEnum {
    Font_TSS24_BF2_For_Simple_Chinese
}
