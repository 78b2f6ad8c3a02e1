package com.ixrovia.calculator;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int calc_blue=0x7f040000;
        public static final int calc_red=0x7f040001;
    }
    public static final class drawable {
        public static final int button_dark_gray=0x7f020000;
        public static final int button_light_gray=0x7f020001;
        public static final int button_red=0x7f020002;
        public static final int ic_launcher=0x7f020003;
    }
    public static final class id {
        public static final int about=0x7f080016;
        public static final int btn0=0x7f080012;
        public static final int btn1=0x7f08000e;
        public static final int btn2=0x7f08000f;
        public static final int btn3=0x7f080010;
        public static final int btn4=0x7f08000a;
        public static final int btn5=0x7f08000b;
        public static final int btn6=0x7f08000c;
        public static final int btn7=0x7f080006;
        public static final int btn8=0x7f080007;
        public static final int btn9=0x7f080008;
        public static final int btnClear=0x7f080005;
        public static final int btnDivide=0x7f080009;
        public static final int btnEquals=0x7f080014;
        public static final int btnMemoryAdd=0x7f080004;
        public static final int btnMemoryClear=0x7f080003;
        public static final int btnMemoryRetreive=0x7f080002;
        public static final int btnMinus=0x7f080011;
        public static final int btnMultiply=0x7f08000d;
        public static final int btnPeriod=0x7f080013;
        public static final int btnPlus=0x7f080015;
        public static final int txtCalc=0x7f080001;
        public static final int txtMemory=0x7f080000;
    }
    public static final class layout {
        public static final int main=0x7f030000;
    }
    public static final class menu {
        public static final int main_menu=0x7f070000;
    }
    public static final class string {
        public static final int about=0x7f050000;
        public static final int app_name=0x7f050001;
        public static final int license=0x7f050002;
    }
    public static final class style {
        public static final int buttonStyle=0x7f060003;
        public static final int buttonStyleClear=0x7f060002;
        public static final int buttonStyleDigit=0x7f060000;
        public static final int buttonStyleOperation=0x7f060001;
    }
}
