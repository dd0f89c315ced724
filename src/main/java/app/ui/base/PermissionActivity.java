/*
 * A base activity that routes runtime permission results to EasyPermissions, which reports them
 * back through the two callbacks with this activity as the receiver. Here both callbacks only
 * check that perms is non-null.
 */
package app.ui.base;

import android.annotation.SuppressLint;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import pub.devrel.easypermissions.EasyPermissions;

@SuppressLint("Registered")
public class PermissionActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks {
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        // The super call keeps the framework's own delivery before EasyPermissions sorts the
        // results into granted and denied lists.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        Intrinsics.checkNotNullParameter(perms, "perms");
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Intrinsics.checkNotNullParameter(perms, "perms");

    }
}
