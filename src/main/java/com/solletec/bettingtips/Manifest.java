/*
 * Holds the app's C2D_MESSAGE permission name as a string constant.
 */
package com.solletec.bettingtips;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.solletec.bettingtips.permission.C2D_MESSAGE";
    }
}
