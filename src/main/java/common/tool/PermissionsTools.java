/*
 * Checks runtime permissions with ContextCompat and reads the grant results of a permission
 * request.
 */
package common.tool;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * 运行时权限检查
 */
public class PermissionsTools {

    /**
     * 缺少其中任一权限时返回 true
     */
    public static boolean lacksPermissions(Context context, String... permissions) {
        // Stops at the first missing permission; an empty list gives false.
        for (String permission : permissions) {
            if (lacksPermission(context, permission)) {
                return true;
            }
        }
        return false;
    }

    public static boolean lacksPermission(Context context, String permission) {
        // Only PERMISSION_DENIED counts as lacking.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED;
    }

    /**
     * 申请结果全部为允许时返回 true
     */
    public static boolean hasAllPermissionsGranted(int[] grantResults) {
        // An empty array gives true.
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }
}
