// Stand-in for SoulPermission (not served here): the permission names of one check-and-request call.
package com.qw.soul.permission.bean;

public class Permissions {

    private final String[] mNames;

    private Permissions(String[] names) {
        mNames = names;
    }

    public static Permissions build(String... permissions) {
        return new Permissions(permissions.clone());
    }

    public String[] getPermissionNames() {
        return mNames.clone();
    }
}
