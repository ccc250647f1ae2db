package ru.noties.jlatexmath.android;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int jlmv_alignHorizontal = 0x7f040306;
        public static final int jlmv_alignVertical = 0x7f040307;
        public static final int jlmv_background = 0x7f040308;
        public static final int jlmv_latex = 0x7f040309;
        public static final int jlmv_textColor = 0x7f04030a;
        public static final int jlmv_textSize = 0x7f04030b;

        private attr() {
        }
    }

    public static final class id {
        public static final int center = 0x7f0a01a8;
        public static final int end = 0x7f0a02cd;
        public static final int start = 0x7f0a076d;

        private id() {
        }
    }

    public static final class styleable {
        public static final int[] JLatexMathView = new int[]{0x7f040306, 0x7f040307, 0x7f040308, 0x7f040309, 0x7f04030a, 0x7f04030b};
        public static final int JLatexMathView_jlmv_alignHorizontal = 0;
        public static final int JLatexMathView_jlmv_alignVertical = 1;
        public static final int JLatexMathView_jlmv_background = 2;
        public static final int JLatexMathView_jlmv_latex = 3;
        public static final int JLatexMathView_jlmv_textColor = 4;
        public static final int JLatexMathView_jlmv_textSize = 5;

        private styleable() {
        }
    }
}
