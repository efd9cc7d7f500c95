/*
 * Declares the app's cloud-to-device message permission name as a string constant inside a nested
 * permission class.
 */
package app.zalsabex.selfiecamera.bothiecamera;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "app.zalsabex.selfiecamera.bothiecamera.permission.C2D_MESSAGE";
    }
}
