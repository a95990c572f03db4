package com.dalsarix.adapter;

public final class R {
    private R() {
    }

    public static final class attr {
        private attr() {
        }

        public static final int layoutManager = 0x7f0100c4;
        public static final int reverseLayout = 0x7f0100c6;
        public static final int spanCount = 0x7f0100c5;
        public static final int stackFromEnd = 0x7f0100c7;
    }

    public static final class dimen {
        private dimen() {
        }

        public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f070079;
        public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f07007a;
        public static final int item_touch_helper_swipe_escape_velocity = 0x7f07007b;
    }

    public static final class id {
        private id() {
        }

        public static final int item_touch_helper_previous_elevation = 0x7f0b0005;
        public static final int tag_adapter_helper = 0x7f0b0009;
    }

    public static final class styleable {
        private styleable() {
        }

        public static final int[] RecyclerView = {
                android.R.attr.orientation, android.R.attr.descendantFocusability,
                attr.layoutManager, attr.spanCount, attr.reverseLayout, attr.stackFromEnd
        };
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_layoutManager = 2;
        public static final int RecyclerView_spanCount = 3;
        public static final int RecyclerView_reverseLayout = 4;
        public static final int RecyclerView_stackFromEnd = 5;
    }
}
