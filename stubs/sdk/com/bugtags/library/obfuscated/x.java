// Stand-in for the Bugtags SDK's com.bugtags.library.obfuscated.x (SDK not served).
package com.bugtags.library.obfuscated;

import android.support.v4.app.Fragment;

/**
 * A screen of BugtagsActivity; the stand-in shows nothing in it.
 */
public class x extends Fragment {
}
