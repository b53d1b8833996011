// Stand-in for the whty interfaces library (not served): the library's own key-state flag. The app's
// AESkeyUtils does the key exchange itself, so the library never has a key to reload.
package com.whty.interfaces.util;

public class InterfaceRequester {

    public static boolean needReloadKey() {
        return false;
    }
}
