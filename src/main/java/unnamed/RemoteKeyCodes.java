/*
 * Holds four integer key codes between 52 and 56; instances only keep an ActionCodes reference.
 */
package unnamed;

public class RemoteKeyCodes {
	final ActionCodes actionCodes;

	public static final int KEY_56 = 56;
	 
	public static final int KEY_55 = 55;

	public static final int KEY_53 = 53;

	public static final int KEY_52 = 52;

	public RemoteKeyCodes(ActionCodes actionCodes){
		this.actionCodes = actionCodes;
	}
}
