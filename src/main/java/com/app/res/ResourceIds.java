/*
 * Holds fixed integer resource IDs grouped by kind; FrescoConfig.loadPlaceholders reads the two
 * drawable IDs. The values must match the app's generated resources, or lookups fail or return the
 * wrong item.
 */
package com.app.res;

public final class ResourceIds {
    public static final class DrawableIds{
        public static final int error = 0x7f060001;
        public static final int placeholder = 0x7f060000;
    }

    public static final class MipmapIds {
        public static final int ic_launcher = 0x7f02008d;
    }

    public static final class StringIds {
        public static final int app_name = 0x7f070000;
    }

    public static final class StyleIds {
        public static final int AppBaseTheme = 0x7f080000;
        public static final int AppTheme = 0x7f080001;
    }
}
