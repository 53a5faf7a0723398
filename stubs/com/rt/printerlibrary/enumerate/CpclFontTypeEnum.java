// Stand-in for the Rongta printer SDK (com.rt.printerlibrary, a vendor jar that no registry serves): CpclFontTypeEnum (the app only names this value; nothing prints with it).
package com.rt.printerlibrary.enumerate;

public enum CpclFontTypeEnum {
    Font_Chinese_24x24
}
