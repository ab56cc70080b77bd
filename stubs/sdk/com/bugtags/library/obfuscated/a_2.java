// Stand-in for the Bugtags SDK's com.bugtags.library.obfuscated.a_2 (SDK not served).
package com.bugtags.library.obfuscated;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.bugtags.library.R;

/**
 * Activity showing a stack of fragments in the btg_activity layout's container (the subclass sets
 * that layout). Back shows the fragment below the top one; popping the last calls onStackEmpty.
 */
public class a_2 extends FragmentActivity {
    private final e stack = new e();

    /**
     * Shows a new fragment of the class, with args as its arguments, on top of the stack. The
     * stand-in shows it without animation, whatever animated and animation say.
     */
    public void pushFragmentToPushStack(Class<? extends Fragment> fragmentClass, Bundle args, boolean animated, int animation) {
        Fragment fragment = Fragment.instantiate(this, fragmentClass.getName(), args);
        stack.push(fragment);
        show(fragment);
    }

    @Override
    public void onBackPressed() {
        stack.pop();
        if (stack.isEmpty()) {
            onStackEmpty(stack);
        } else {
            show(stack.peek());
        }
    }

    /**
     * Called when the last fragment left the stack.
     */
    public void onStackEmpty(e stack) {
    }

    private void show(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.btg_container, fragment).commit();
    }
}
