/*
 * Exposes the app's package-scoped C2D_MESSAGE permission name as a compile-time string constant
 * for code to reference.
 */
package com.TalneTec.ChristmasPhotoEditor;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.TalneTec.ChristmasPhotoEditor.permission.C2D_MESSAGE";
    }
}
