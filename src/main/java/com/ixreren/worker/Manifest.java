/*
 * Holds the app's custom JPush message permission name as a constant string.
 */
package com.ixreren.worker;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.ixreren.worker.permission.JPUSH_MESSAGE";
    }
}
