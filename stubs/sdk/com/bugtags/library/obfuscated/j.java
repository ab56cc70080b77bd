// Stand-in for the Bugtags SDK's com.bugtags.library.obfuscated.j (SDK not served).
package com.bugtags.library.obfuscated;

/**
 * Bugtags' process-wide state as BugtagsActivity reads it.
 */
public class j {
    /** Whether the runtime permissions were asked for already in this process. */
    private static boolean permissionsAsked;
    /** Location tracking is off unless the SDK turns it on. */
    private static boolean trackingLocation;
    /** Whether the phone state can be read, once READ_PHONE_STATE is granted. */
    private static boolean phoneStateReadable;

    public static boolean K() {
        return permissionsAsked;
    }

    public static void d(boolean asked) {
        permissionsAsked = asked;
    }

    public static boolean isTrackingLocation() {
        return trackingLocation;
    }

    /** READ_PHONE_STATE was granted. */
    public static void B() {
        phoneStateReadable = true;
    }
}
