// Stand-in for the RxPermissions library's result: one asked permission, whether it is granted and,
// if not, whether the app should explain why it needs it (false after "don't ask again").
package com.f.a;

public class Permission {

    public final boolean granted;
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }
}
