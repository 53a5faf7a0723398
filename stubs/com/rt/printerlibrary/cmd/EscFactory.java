// Stand-in for the Rongta printer SDK (com.rt.printerlibrary, a vendor jar that no registry serves): EscFactory.
package com.rt.printerlibrary.cmd;

public class EscFactory {
    public EscCmd create() {
        return new EscCmd();
    }
}
