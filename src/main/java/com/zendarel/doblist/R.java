package com.zendarel.doblist;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class drawable {
        public static final int ic_launcher=0x7f02008a;
    }
    public static final class layout {
        public static final int loading=0x7f030031;
    }
    public static final class id {
        public static final int loading=0x7f090094;
    }
    public static final class string {
        public static final int app_name=0x7f070000;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f080000;
        public static final int AppTheme=0x7f080001;
    }
}
