/*
 * Holds integer command codes in the 500, 600 and 800 ranges, where each name ends in its own
 * value. An instance only keeps the ActionCodes reference passed to its constructor. Every
 * constant is static, so the codes can be read without creating an instance.
 */
package unnamed;

public class CommandCodes {
	/**
	 * Set once by the constructor and never reassigned.
	 */
	final ActionCodes actionCodes;

	public static final int COMMAND_500 = 500;
	public static final int COMMAND_504 = 504;
	public static final int COMMAND_505 = 505;
	/**
	 * 605 sits among the 500 codes; other 600 codes appear the same way at 612, 615 and 616.
	 */
	public static final int COMMAND_605 = 605;
	public static final int COMMAND_506 = 506;
	public static final int COMMAND_507 = 507;
	public static final int COMMAND_508 = 508;
	public static final int COMMAND_509 = 509;
	public static final int COMMAND_510 = 510;
	public static final int COMMAND_511 = 511;
	public static final int COMMAND_612 = 612;
	public static final int COMMAND_513 = 513;
	public static final int COMMAND_514 = 514;
	public static final int COMMAND_615 = 615;
	public static final int COMMAND_616 = 616;
	public static final int COMMAND_517 = 517;
	public static final int COMMAND_518 = 518;
	/**
	 * 556 is listed in the slot where 519 would fall in order; lookups must go by value, not
	 * position.
	 */
	public static final int COMMAND_556 = 556;
	public static final int COMMAND_520 = 520;
	public static final int COMMAND_521 = 521;
	public static final int COMMAND_522 = 522;
	public static final int COMMAND_523 = 523;
	public static final int COMMAND_524 = 524;
	public static final int COMMAND_525 = 525;
	public static final int COMMAND_526 = 526;
	public static final int COMMAND_527 = 527;
	public static final int COMMAND_528 = 528;
	public static final int COMMAND_529 = 529;
	public static final int COMMAND_530 = 530;
	public static final int COMMAND_531 = 531;
	public static final int COMMAND_532 = 532;
	public static final int COMMAND_533 = 533;
	public static final int COMMAND_534 = 534;
	public static final int COMMAND_535 = 535;
	public static final int COMMAND_536 = 536;
	public static final int COMMAND_537 = 537;
	public static final int COMMAND_539 = 539;
	public static final int COMMAND_540 = 540;
	public static final int COMMAND_541 = 541;
	public static final int COMMAND_542 = 542;
	public static final int COMMAND_543 = 543;
	public static final int COMMAND_544 = 544;
	public static final int COMMAND_545 = 545;
	public static final int COMMAND_546 = 546;
	public static final int COMMAND_547 = 547;
	public static final int COMMAND_548 = 548;
	public static final int COMMAND_549 = 549;
	public static final int COMMAND_550 = 550;
	public static final int COMMAND_551 = 551;
	public static final int COMMAND_552 = 552;
	public static final int COMMAND_553 = 553;
	public static final int COMMAND_554 = 554;
	public static final int COMMAND_555 = 555;
	/**
	 * The 800 codes leave out 809 and 812 to 814, which ActionCodes defines as KEY_ACTION_D and
	 * KEY_ACTION_A to C.
	 */
	public static final int COMMAND_800 = 800;
	public static final int COMMAND_801 = 801;
	public static final int COMMAND_802 = 802;
	public static final int COMMAND_803 = 803;
	public static final int COMMAND_804 = 804;
	public static final int COMMAND_805 = 805;
	/**
	 * These four are short rather than int, so they widen to int when compared with the other
	 * codes; 815 is listed where 809 would fall in order.
	 */
	public static final short COMMAND_806 = 806;
	public static final short COMMAND_807 = 807;
	public static final short COMMAND_808 = 808;
	public static final short COMMAND_815 = 815;
	public static final int COMMAND_810 = 810;
	public static final int COMMAND_811 = 811;

	/**
	 * Only stores the given reference; a null argument is accepted as is.
	 */
	public CommandCodes(ActionCodes actionCodes){
		this.actionCodes = actionCodes;
	}
}
