package me.yokeyword.indexablelistview;

public final class R {
    public static final class attr {
        public static final int indexBar_selected_textColor = 0x7f010202;
        public static final int indexBar_textColor = 0x7f010203;
        public static final int indexBar_textSize = 0x7f010204;
        public static final int indexListView_rightOverlayColor = 0x7f010206;
        public static final int indexListView_type_overlay = 0x7f010205;
    }
    public static final class color {
        public static final int dafault_indexBar_selected_textColor = 0x7f0e0082;
        public static final int default_indexBar_textcolor = 0x7f0e0085;
        public static final int default_indexListView_rightOverlayColor = 0x7f0e0086;
    }
    public static final class dimen {
        public static final int default_indexBar_textSize = 0x7f0a0075;
        public static final int default_indexBar_ttextSize = 0x7f0a0076;
    }
    public static final class drawable {
        public static final int bg_right_overlay = 0x7f0200de;
        public static final int bg_translucent_4dp = 0x7f0200f5;
    }
    public static final class id {
        public static final int center = 0x7f100064;
        public static final int right = 0x7f10003c;
    }
    public static final class string {
        public static final int app_name = 0x7f0900a5;
        public static final int no_results = 0x7f09006a;
    }
    public static final class styleable {
        public static final int IndexableStickyListView_indexBar_selected_textColor = 0;
        public static final int IndexableStickyListView_indexBar_textColor = 1;
        public static final int IndexableStickyListView_indexBar_textSize = 2;
        public static final int IndexableStickyListView_indexListView_rightOverlayColor = 4;
        public static final int IndexableStickyListView_indexListView_type_overlay = 3;
        public static final int[] IndexableStickyListView = {
            0x7f010202, 0x7f010203, 0x7f010204, 0x7f010205,
            0x7f010206
        };
    }
}
