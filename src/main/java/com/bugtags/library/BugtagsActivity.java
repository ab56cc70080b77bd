/*
 * On a fresh start, reads the integer extra "type" to push one of two fragment classes. On Android
 * 6.0 and later it then requests location (when isTrackingLocation is true), phone-state and
 * storage permissions that are not yet granted. Granted location and phone-state results trigger
 * further calls, and the activity finishes once its fragment stack reports empty.
 */
package com.bugtags.library;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import com.bugtags.library.obfuscated.a_2;
import com.bugtags.library.obfuscated.e;
import com.bugtags.library.obfuscated.g;
import com.bugtags.library.obfuscated.j;
import com.bugtags.library.obfuscated.x;
import com.bugtags.library.obfuscated.y;

import java.util.ArrayList;
import java.util.List;

public class BugtagsActivity extends a_2 {
    private static final boolean DEBUG = true;
    
    /**
     * Ties the request made in askPermission to the check in onRequestPermissionsResult.
     */
    private final int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 124;
    
    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.btg_activity);
        
        // Fragments are pushed only on first creation, not when the activity is recreated with
        // saved state.
        if (savedInstanceState == null) {
            if (getIntent() != null) {
                // A missing extra defaults to 100, which pushes y with the intent extras. 300
                // pushes x with no arguments, and any other value, such as 200, pushes nothing.
                int type = getIntent().getIntExtra("type", 100);
                if (type == 100) {
                    pushFragmentToPushStack(y.class, getIntent().getExtras(),
                            false, 0);
                } else if (type == 300) {
                    pushFragmentToPushStack(x.class, null, false, 0);
                }
            }
        }

        // Runs on every onCreate, including recreation. The j.K() check inside decides whether a
        // request is made.
        askPermission();
    }
    
    @Override
    protected void onResume () {
        super.onResume();
    }
    
    @TargetApi(Build.VERSION_CODES.M)
    private void askPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !j.K()) {
            // j.d(true) is called before the list is built, even when no permission ends up being
            // requested.
            j.d(true);
    
            List<String> permissions = new ArrayList<>();
            if (j.isTrackingLocation()) {
                addPermission(permissions, Manifest.permission.ACCESS_COARSE_LOCATION);
                addPermission(permissions, Manifest.permission.ACCESS_FINE_LOCATION);
            }
            addPermission(permissions, Manifest.permission.READ_PHONE_STATE);
            addPermission(permissions, Manifest.permission.READ_EXTERNAL_STORAGE);
            addPermission(permissions, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        
            // When every permission is already granted, the list is empty and no request is made.
            if (permissions.size() > 0) {
                requestPermissions(permissions.toArray(new String[permissions.size()]), REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
            }
        }
    }
    
    @TargetApi(Build.VERSION_CODES.M)
    private void addPermission(List permissionsList, String permission) {
        if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(permission);
        }
    }
    
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // permissions and grantResults are read by the same index.
        if (requestCode == REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS) {
            for (int i  = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                int result = grantResults[i];
            
                // With location tracking on, each granted location permission calls g.d().h(), so
                // granting both coarse and fine calls it twice.
                if (j.isTrackingLocation() && (permission.equals(Manifest.permission.ACCESS_COARSE_LOCATION) && result == PackageManager.PERMISSION_GRANTED || permission.equals(Manifest.permission.ACCESS_FINE_LOCATION) && result == PackageManager.PERMISSION_GRANTED))  {
                    g.d().h();
                }
                if (permission.equals(Manifest.permission.READ_PHONE_STATE) && result == PackageManager.PERMISSION_GRANTED) {
                    j.B();
                }
            }
        }
    }
    
    @Override
    public void onStackEmpty (e stack) {
        super.onStackEmpty(stack);
        // An empty fragment stack closes the activity.
        finish();
    }
}
