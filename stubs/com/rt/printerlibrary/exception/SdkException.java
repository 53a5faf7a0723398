// Stand-in for the Rongta printer SDK (com.rt.printerlibrary, a vendor jar that no registry serves): SdkException.
package com.rt.printerlibrary.exception;

public class SdkException extends Exception {
    public SdkException(String message) {
        super(message);
    }
}
