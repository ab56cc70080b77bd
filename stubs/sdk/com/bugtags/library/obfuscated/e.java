// Stand-in for the Bugtags SDK's com.bugtags.library.obfuscated.e (SDK not served).
package com.bugtags.library.obfuscated;

import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The stack of fragments an a_2 activity has pushed, the top one shown.
 */
public class e {
    private final List<Fragment> fragments = new ArrayList<Fragment>();

    void push(Fragment fragment) {
        fragments.add(fragment);
    }

    /** Removes the top fragment; nothing on an empty stack. */
    void pop() {
        if (!fragments.isEmpty()) {
            fragments.remove(fragments.size() - 1);
        }
    }

    Fragment peek() {
        return fragments.get(fragments.size() - 1);
    }

    boolean isEmpty() {
        return fragments.isEmpty();
    }
}
