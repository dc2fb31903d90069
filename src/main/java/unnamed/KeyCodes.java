/*
 * Holds integer codes: named key codes and numbered EVENT_ ids whose names repeat their values.
 * Most are static final compile-time constants, which Java copies into every class that uses them,
 * so changing one requires recompiling its users. RED_KEY, GREEN_KEY, YELLOW_KEY, BLUE_KEY and
 * INFO_KEY are plain statics that ColorKeyCodes.init overwrites at run time. Apart from ENTER_KEY
 * and SELECT_KEY, no two values here are equal.
 */
package unnamed;

public abstract class KeyCodes
{
	public static final int MENU_KEY = 200;
	/**
	 * ENTER_KEY and SELECT_KEY share 10, so a switch cannot list both as case labels, and a test
	 * for one also matches the other.
	 */
	public static final int ENTER_KEY = 10;
	public static final int SELECT_KEY = 10;
	public static final int FAST_FORWARD_KEY = 417;
	public static final int REWIND_KEY = 412;
	public static final int SPACE_KEY = 32;
	public static final int PAUSE_KEY = 20;
	public static final int BACKSPACE_KEY = 8;
	public static final int LEFT_KEY = 37;
	public static final int UP_KEY = 38;
	public static final int RIGHT_KEY = 39;
	public static final int DOWN_KEY = 40;
	/**
	 * Digits run from 48 to 57 without gaps, so the digit is the code minus DIGIT_0_KEY. For
	 * example, 53 - 48 = 5.
	 */
	public static final int DIGIT_0_KEY = 48;
	public static final int DIGIT_1_KEY = 49;
	public static final int DIGIT_2_KEY = 50;
	public static final int DIGIT_3_KEY = 51;
	public static final int DIGIT_4_KEY = 52;
	public static final int DIGIT_5_KEY = 53;
	public static final int DIGIT_6_KEY = 54;
	public static final int DIGIT_7_KEY = 55;
	public static final int DIGIT_8_KEY = 56;
	public static final int DIGIT_9_KEY = 57;
	/**
	 * Letter codes span 65 (A) to 90 (Z). Only some letters have names, but a range test between
	 * LETTER_A_KEY and LETTER_Z_KEY covers them all.
	 */
	public static final int LETTER_A_KEY = 65;
	public static final int LETTER_C_KEY = 67;
	public static final int LETTER_Z_KEY = 90;
	public static final int COMMA_KEY = 188;
	public static final int PRINT_KEY = 44;
	public static final int QUOTE_KEY = 222;
	public static final int PERIOD_KEY = 190;
	public static final int DELETE_KEY = 46;
	public static final int SLASH_KEY = 191;
	public static final int HELP_KEY = 47;
	
	// Color keys are reassigned at runtime by ColorKeyCodes.
	public static int RED_KEY = 403;
	/**
	 * The defaults equal 403 plus the starting offsets in ColorKeyCodes: red 0, green 1, blue 2,
	 * yellow 3. That is why YELLOW_KEY is 406 and BLUE_KEY is 405. init replaces these values.
	 */
	public static int GREEN_KEY = 404;
	public static int YELLOW_KEY = 406;
	public static int BLUE_KEY = 405;

	/**
	 * Numpad codes run from 96 to 105, so the digit is the code minus NUMPAD_0_KEY. For example,
	 * 100 gives 4.
	 */
	public static final int NUMPAD_0_KEY = 96;
	public static final int NUMPAD_9_KEY = 105;

	/**
	 * ColorKeyCodes.init changes this only on PC, where it becomes 79. Elsewhere it stays 461.
	 */
	public static int INFO_KEY = 461;
	
	public static final int PLAY_KEY = 600;
	public static final int STOP_KEY = 601;
	
	public static final int LETTER_E_KEY = 69;
	public static final int LETTER_R_KEY = 82;
	public static final int LETTER_X_KEY = 88;
	


	/**
	 * The EVENT_ names repeat their values, so a new id needs a value that no other field here
	 * uses.
	 */
	public static final int EVENT_800 = 800;
	public static final int EVENT_801 = 801;
	public static final int EVENT_802 = 802;

	public static final int EVENT_810 = 810;
	public static final int EVENT_811 = 811;
	public static final int EVENT_812 = 812;
	public static final int EVENT_813 = 813;
	public static final int EVENT_814 = 814;

	public static final int EVENT_820 = 820;
	public static final int EVENT_822 = 822;
	public static final int EVENT_823 = 823;
	
	public static final int EVENT_830 = 830;
	public static final int EVENT_831 = 831;
	public static final int EVENT_832 = 832;
	public static final int EVENT_833 = 833;

	public static final int EVENT_900 = 900;
	public static final int EVENT_901 = 901;
	public static final int EVENT_902 = 902;

	public static final int EVENT_1000 = 1000;
	public static final int EVENT_1100 = 1100;
	
	public static final int EVENT_1001 = 1001;
	public static final int EVENT_1002 = 1002;
	public static final int EVENT_1003 = 1003;
	
	public static final int EVENT_1500 = 1500;
	public static final int EVENT_1501 = 1501;
	public static final int EVENT_1502 = 1502;
	public static final int EVENT_1503 = 1503;
	public static final int EVENT_1504 = 1504;
	public static final int EVENT_1505 = 1505;
	public static final int EVENT_1506 = 1506;
	public static final int EVENT_1507 = 1507;
	
	public static final int EVENT_1999 = 1999;

	public static final int EVENT_2000 = 2000;
	public static final int EVENT_2001 = 2001;
	public static final int EVENT_2007 = 2007;
	public static final int EVENT_2008 = 2008;
	public static final int EVENT_2009 = 2009;
	public static final int EVENT_2015 = 2015;
	public static final int EVENT_2016 = 2016;
	public static final int EVENT_2017 = 2017;
	public static final int EVENT_2018 = 2018;
	public static final int EVENT_2019 = 2019;
	public static final int EVENT_2020 = 2020;

	public static final int EVENT_3000 = 3000;
	public static final int EVENT_3004 = 3004;
	
	public static final int EVENT_3100 = 3100;
	
	public static final int EVENT_3200 = 3200;
	public static final int EVENT_3250 = 3250;
	
	public static final int EVENT_3500 = 3500;

	/**
	 * The 4000 block skips 4016, 4017, 4019, 4023 and 4024. Registering the range 4000 to 4025
	 * with addListenerRange would also cover those unnamed ids.
	 */
	public static final int EVENT_4000 = 4000;
	public static final int EVENT_4001 = 4001;
	public static final int EVENT_4002 = 4002;
	public static final int EVENT_4003 = 4003;
	public static final int EVENT_4004 = 4004;
	public static final int EVENT_4005 = 4005;
	public static final int EVENT_4006 = 4006;
	public static final int EVENT_4007 = 4007;
	public static final int EVENT_4008 = 4008;
	public static final int EVENT_4009 = 4009;
	public static final int EVENT_4010 = 4010;
	public static final int EVENT_4011 = 4011;
	public static final int EVENT_4012 = 4012;
	public static final int EVENT_4013 = 4013;
	public static final int EVENT_4014 = 4014;
	public static final int EVENT_4015 = 4015;
	public static final int EVENT_4018 = 4018;
	public static final int EVENT_4020 = 4020;
	public static final int EVENT_4021 = 4021;
	public static final int EVENT_4022 = 4022;
	public static final int EVENT_4025 = 4025;

	public static final int EVENT_4101 = 4101;
	public static final int EVENT_4102 = 4102;
	public static final int EVENT_4103 = 4103;
	public static final int EVENT_4104 = 4104;
	public static final int EVENT_4105 = 4105;
	public static final int EVENT_4106 = 4106;
	
	public static final int EVENT_5000 = 5000;
	public static final int EVENT_5001 = 5001;
	public static final int EVENT_5002 = 5002;

	/**
	 * Between 6002 and 6007 no ids are named here.
	 */
	public static final int MOUSE_MOVED = 6001;
	public static final int MOUSE_CLICKED = 6002;
	public static final int MOUSE_DRAGGED = 6007;
	
	public static final int EVENT_7000 = 7000;
	public static final int EVENT_7001 = 7001;
	public static final int EVENT_7002 = 7002;
	public static final int EVENT_7003 = 7003;

	public static final int EVENT_8000 = 8000;
	public static final int EVENT_8001 = 8001;

	public static final int EVENT_9000 = 9000;
	public static final int EVENT_9001 = 9001;
	public static final int EVENT_9002 = 9002;
	public static final int EVENT_9020 = 9020;

	/**
	 * Declarations are not in numeric order. These come after the 9000 block and before 13001.
	 */
	public static final int EVENT_5555 = 5555;
	public static final int EVENT_5556 = 5556;
	public static final int EVENT_5557 = 5557;

	public static final int EVENT_13001 = 13001;
	public static final int EVENT_13002 = 13002;
	public static final int EVENT_13003 = 13003;
	public static final int EVENT_13004 = 13004;

	public static final int LETTER_P_KEY = 80;
	
	/**
	 * Each LETTER_CODE_n field equals n.
	 */
	public static final int LETTER_CODE_33 = 33;
	public static final int LETTER_CODE_34 = 34;
	public static final int LETTER_CODE_66 = 66;
	public static final int LETTER_CODE_78 = 78;
	public static final int LETTER_CODE_70 = 70;
	public static final int LETTER_CODE_68 = 68;
	
	public static final int LETTER_CODE_84 = 84;
	public static final int LETTER_CODE_83 = 83;

	/**
	 * These four ids are consecutive, 4555 to 4558, and could be registered with a single
	 * addListenerRange call.
	 */
	public static final int EVENT_4555 = 4555;
	public static final int EVENT_4556 = 4556;
	public static final int EVENT_4557 = 4557;
	public static final int EVENT_4558 = 4558;

	public static final int EVENT_9988 = 9988;
	public static final int EVENT_9989 = 9989;
	
	public static final int EVENT_9999 = 9999;
	
}
