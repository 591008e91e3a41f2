package androidx.cardview;

/**
 * An enclosing class to hold constants for cardview package. This class has several inner classes
 * that holds specific resources.
 */
public final class R {

    private R() {
    }

    /**
     * Attributes for CardView.
     */
    public static final class attr {

        public static final int cardBackgroundColor = 0x7f0400be;
        public static final int cardCornerRadius = 0x7f0400bf;
        public static final int cardElevation = 0x7f0400c0;
        public static final int cardMaxElevation = 0x7f0400c2;
        public static final int cardPreventCornerOverlap = 0x7f0400c3;
        public static final int cardUseCompatPadding = 0x7f0400c4;
        public static final int cardViewStyle = 0x7f0400c5;
        public static final int contentPadding = 0x7f040152;
        public static final int contentPaddingBottom = 0x7f040153;
        public static final int contentPaddingLeft = 0x7f040155;
        public static final int contentPaddingRight = 0x7f040156;
        public static final int contentPaddingTop = 0x7f040158;

        private attr() {
        }
    }

    /**
     * Color definitions for CardView.
     */
    public static final class color {

        public static final int cardview_dark_background = 0x7f060049;
        public static final int cardview_light_background = 0x7f06004a;
        public static final int cardview_shadow_end_color = 0x7f06004b;
        public static final int cardview_shadow_start_color = 0x7f06004c;

        private color() {
        }
    }

    /**
     * Dimension definitions for CardView.
     */
    public static final class dimen {

        public static final int cardview_compat_inset_shadow = 0x7f070378;
        public static final int cardview_default_elevation = 0x7f070379;
        public static final int cardview_default_radius = 0x7f07037a;

        private dimen() {
        }
    }

    /**
     * Style definitions for CardView.
     */
    public static final class style {

        public static final int Base_CardView = 0x7f140031;
        public static final int CardView = 0x7f140133;
        public static final int CardView_Dark = 0x7f140134;
        public static final int CardView_Light = 0x7f140135;

        private style() {
        }
    }

    /**
     * A representation of styleable attributes used in the CardView.
     */
    public static final class styleable {

        public static final int CardView_android_minHeight = 0x00000001;
        public static final int CardView_android_minWidth = 0x00000000;
        public static final int CardView_cardBackgroundColor = 0x00000002;
        public static final int CardView_cardCornerRadius = 0x00000003;
        public static final int CardView_cardElevation = 0x00000004;
        public static final int CardView_cardMaxElevation = 0x00000005;
        public static final int CardView_cardPreventCornerOverlap = 0x00000006;
        public static final int CardView_cardUseCompatPadding = 0x00000007;
        public static final int CardView_contentPadding = 0x00000008;
        public static final int CardView_contentPaddingBottom = 0x00000009;
        public static final int CardView_contentPaddingLeft = 0x0000000a;
        public static final int CardView_contentPaddingRight = 0x0000000b;
        public static final int CardView_contentPaddingTop = 0x0000000c;

        /**
         * <p>Attributes that can be used with a CardView.
         */
        public static final int[] CardView = {
                0x0101013f,
                0x01010140,
                R.attr.cardBackgroundColor,
                R.attr.cardCornerRadius,
                R.attr.cardElevation,
                R.attr.cardMaxElevation,
                R.attr.cardPreventCornerOverlap,
                R.attr.cardUseCompatPadding,
                R.attr.contentPadding,
                R.attr.contentPaddingBottom,
                R.attr.contentPaddingLeft,
                R.attr.contentPaddingRight,
                R.attr.contentPaddingTop
        };

        private styleable() {
        }
    }
}
