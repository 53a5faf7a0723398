// Stand-in for the Rongta printer SDK (com.rt.printerlibrary, a vendor jar that no registry serves): SettingEnum.
package com.rt.printerlibrary.enumerate;

public enum SettingEnum {
    Enable,
    Disable
}
