package com.calroro.w10launcher;

/**
 * Permission names kept as string constants so code can refer to them without repeating the
 * literals.
 */
public final class Manifest {
   /* Name of the storage permission group */
    public static final class permission_group {
        public static final String STORAGE = "android.permission-group.STORAGE";
    }
/* Name of the cloud-to-device messaging permission */
    public static final class permission {
        public static final String C2D_MESSAGE = "com.real.launcher.wp.ten.permission.C2D_MESSAGE";
    }
}
