/*
 * Holds the app's custom permission name as a string constant.
 */
package com.dalverix.sudeep;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.dalverix.sudeep.permission.C2D_MESSAGE";
    }
}
