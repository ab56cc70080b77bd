// Stand-in for the Bugtags SDK's com.bugtags.library.obfuscated.j (SDK not served).
package com.bugtags.library.obfuscated;

/**
 * Bugtags' process-wide state as BugtagsActivity reads it.
 */
public class j {
    /** Whether the runtime permissions were asked for already in this process. */
    private static boolean permissionsAsked;

    public static boolean K() {
        return permissionsAsked;
    }

    public static void d(boolean asked) {
        permissionsAsked = asked;
    }

    /** Location tracking is off: the stand-in never turns it on. */
    public static boolean isTrackingLocation() {
        return false;
    }

    /** READ_PHONE_STATE was granted; the stand-in reads no phone state. */
    public static void B() {
    }
}
