package app.util;

/** util.PermissionUtil under the name CachedFileUploader uses. */
public class PermissionUtil extends util.PermissionUtil {
}
