// Stand-in for the Bugtags SDK's com.bugtags.library.obfuscated.g (SDK not served).
package com.bugtags.library.obfuscated;

/**
 * Bugtags' location tracker, one per process.
 */
public class g {
    private static g instance;

    public static g d() {
        if (instance == null) {
            instance = new g();
        }
        return instance;
    }

    /** Starts tracking the location; the stand-in tracks nothing. */
    public void h() {
    }
}
