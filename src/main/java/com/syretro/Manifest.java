/*
 * Holds three custom permission name strings, each prefixed with the com.syretro package, for code
 * that checks permissions by name.
 */
package com.syretro;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.syretro.permission.C2D_MESSAGE";
        public static final String RECEIVE_ADM_MESSAGE = "com.syretro.permission.RECEIVE_ADM_MESSAGE";
        public static final String UA_DATA = "com.syretro.permission.UA_DATA";
    }
}
