package com.haarman.supertooltips;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class color {
        public static final int holo_blue=0x7f050001;
        public static final int holo_green=0x7f050003;
        public static final int holo_orange=0x7f050004;
        public static final int holo_purple=0x7f050002;
        public static final int holo_red=0x7f050005;
        public static final int white=0x7f050000;
    }
    public static final class dimen {
        public static final int bg_tooltip_padding_bottom=0x7f060003;
        public static final int bg_tooltip_padding_left=0x7f060001;
        public static final int bg_tooltip_padding_right=0x7f060002;
        public static final int bg_tooltip_padding_top=0x7f060000;
        public static final int bg_tooltip_pointer_padding_bottom=0x7f060004;
    }
    public static final class drawable {
        public static final int ic_android=0x7f020087;
        public static final int ic_launcher=0x7f02008a;
        public static final int inner_textbox_shape=0x7f020092;
        public static final int quickcontact_drop_shadow=0x7f0200b8;
        public static final int textbox_shape=0x7f0200c3;
        public static final int textbox_shape_tooltip=0x7f0200c4;
        public static final int textbox_shape_top=0x7f0200c5;
        public static final int tooltip_arrow_down=0x7f0200c6;
        public static final int tooltip_arrow_up=0x7f0200c7;
        public static final int tooltip_bottom_frame=0x7f0200c8;
        public static final int tooltip_top_frame=0x7f0200c9;
    }
    public static final class layout {
        public static final int activity_main=0x7f03001b;
        public static final int custom_tooltip=0x7f030027;
        public static final int tooltip=0x7f03003a;
    }
    public static final class id {
        public static final int tooltip_bottomframe=0x7f0900a2;
        public static final int tooltip_contentholder=0x7f09009f;
        public static final int tooltip_contenttv=0x7f0900a0;
        public static final int tooltip_pointer_down=0x7f0900a3;
        public static final int tooltip_pointer_up=0x7f09009e;
        public static final int tooltip_shadow=0x7f0900a1;
        public static final int tooltip_topframe=0x7f09009d;
    }
    public static final class string {
        public static final int app_name=0x7f070000;
        public static final int blue=0x7f070003;
        public static final int green=0x7f070002;
        public static final int orange=0x7f070005;
        public static final int purple=0x7f070004;
        public static final int red=0x7f070001;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f080000;
        public static final int AppTheme=0x7f080001;
    }
}
