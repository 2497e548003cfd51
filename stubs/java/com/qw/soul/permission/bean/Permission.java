// Stand-in for SoulPermission (not served here): one permission name and whether it is granted.
package com.qw.soul.permission.bean;

public class Permission {

    public final String permissionName;
    /**
     * A boolean replaces the library's int grantResult, and the library's rationale flag is
     * absent.
     */
    public final boolean granted;

    public Permission(String permissionName, boolean granted) {
        this.permissionName = permissionName;
        this.granted = granted;
    }
}
