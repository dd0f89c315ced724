package app.ui.base;

import android.annotation.SuppressLint;

import app.common.CommonUtils;

import c.b.k.h_2;

import java.util.List;

/**
 * Routes permission results into the shared dispatcher, with this activity as the callback.
 */
@SuppressLint("Registered")
public class PermissionActivity extends h_2 implements h.a.a.b_2 {
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        g.l.c.h_2.e(permissions, "permissions");
        g.l.c.h_2.e(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        CommonUtils.dispatchPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Granted and denied callbacks do nothing beyond the null check; subclasses override to react.
     */
    @Override
    public void j(int i, List<String> list) {
        g.l.c.h_2.e(list, "perms");
    }

    @Override
    public void m(int i, List<String> list) {
        g.l.c.h_2.e(list, "perms");

    }
}
