/*
 * Holds one custom permission name as a string constant for code.
 */
package com.dalteza.yesorno;

public final class Manifest {

    public final static class permission {
        public static final String C2D_MESSAGE = "com.dalteza.yesorno.permission.C2D_MESSAGE";
    }

}
