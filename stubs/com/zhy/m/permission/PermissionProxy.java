// Stand-in for MPermissions PermissionProxy: the checked-in <Class>$$PermissionProxy routes a result to the annotated methods.
package com.zhy.m.permission;

public interface PermissionProxy<T> {
    void grant(T source, int requestCode);

    void denied(T source, int requestCode);

    void rationale(T source, int requestCode);

    boolean needShowRationale(int requestCode);
}
