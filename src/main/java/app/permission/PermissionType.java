/*
 * Groups Android permission strings into request types, each with a display label.
 * EXTERNAL_STORAGE carries two permissions and the others one each; FINE_LOCATION and
 * COARSE_LOCATION share a label.
 */
package app.permission;

public enum PermissionType {
    EXTERNAL_STORAGE(new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, "存储"),
    FINE_LOCATION(new String[]{"android.permission.ACCESS_FINE_LOCATION"}, "位置"),
    COARSE_LOCATION(new String[]{"android.permission.ACCESS_COARSE_LOCATION"}, "位置"),
    PHONE_STATE(new String[]{"android.permission.READ_PHONE_STATE"}, "设备信息"),
    CAMERA(new String[]{"android.permission.CAMERA"}, "相机");
    
    public final String label;
    /**
     * Each array is public and stored as passed, so every caller shares and can change the same
     * instance.
     */
    public final String[] permissions;

    PermissionType(String[] permissions, String label) {
        this.permissions = permissions;
        this.label = label;
    }
}
