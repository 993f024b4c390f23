package com.talvilin.android_vk_lib;

public final class R {
    private R() {
    }

    public static final class xml {
        public static final int backup_rules = 2132017154;
        public static final int data_extraction_rules = 2132017156;

        private xml() {
        }
    }

    public static final class style {
        public static final int Theme_Transparent_Full = 2131886581;

        private style() {
        }
    }

    public static final class string {
        public static final int app_name = 2131820752;

        private string() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131623938;
        public static final int ic_launcher_round = 2131623939;

        private mipmap() {
        }
    }

    public static final class drawable {
        public static final int ic_launcher_background = 2131165527;
        public static final int ic_launcher_foreground = 2131165528;

        private drawable() {
        }
    }

    public static final class color {
        public static final int black = 2131034180;
        public static final int purple_200 = 2131034478;
        public static final int purple_500 = 2131034479;
        public static final int purple_700 = 2131034480;
        public static final int teal_200 = 2131034504;
        public static final int teal_700 = 2131034505;
        public static final int white = 2131034513;

        private color() {
        }
    }
}
