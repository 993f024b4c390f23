package com.talvilin.android_vk_lib;

public final class R {
    private R() {}

    public static final class string {
        private string() {}

        public static final int app_name = 2131820756;
    }

    public static final class style {
        private style() {}

        public static final int Theme_Transparent_Full = 2131886581;
    }

    public static final class color {
        private color() {}

        public static final int black = 2131034180;

        public static final int purple_200 = 2131034478;

        public static final int purple_500 = 2131034479;

        public static final int purple_700 = 2131034480;

        public static final int teal_200 = 2131034504;

        public static final int teal_700 = 2131034505;

        public static final int white = 2131034513;
    }

    public static final class drawable {
        private drawable() {}

        public static final int ic_launcher_background = 2131165528;

        public static final int ic_launcher_foreground = 2131165529;
    }

    public static final class mipmap {
        private mipmap() {}

        public static final int ic_launcher = 2131623938;

        public static final int ic_launcher_round = 2131623939;
    }

    public static final class xml {
        private xml() {}

        public static final int backup_rules = 2132017154;

        public static final int data_extraction_rules = 2132017156;
    }
}
