package com.selsavio.vivo;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class xml {
        public static final int bd_file_paths=0x7f040000;
        public static final int gdt_file_path=0x7f040001;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f080000;
        public static final int AppTheme=0x7f080001;
        public static final int UnityThemeSelector=0x7f080002;
        public static final int UnityThemeSelector_Translucent=0x7f080003;
    }
    public static final class string {
        public static final int action_settings=0x7f070002;
        public static final int app_name=0x7f070000;
        public static final int hello_world=0x7f070001;
    }
    public static final class menu {
        public static final int main=0x7f090000;
    }
    public static final class layout {
        public static final int activity_banner=0x7f030000;
        public static final int activity_interstial=0x7f030001;
        public static final int activity_main=0x7f030002;
    }
    public static final class id {
        public static final int action_settings=0x7f0a0004;
        public static final int container=0x7f0a0000;
        public static final int front_ali_pay_btn=0x7f0a0003;
        public static final int front_weixin_pay_btn=0x7f0a0002;
        public static final int vivo_pay_btn=0x7f0a0001;
    }
    public static final class drawable {
        public static final int app_banner=0x7f020000;
        public static final int app_icon=0x7f020001;
        public static final int ic_launcher=0x7f020002;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f060000;
        public static final int activity_vertical_margin=0x7f060001;
    }
    public static final class color {
        public static final int colorAccent=0x7f050002;
        public static final int colorPrimary=0x7f050000;
        public static final int colorPrimaryDark=0x7f050001;
    }
    public static final class attr {
    }
}
