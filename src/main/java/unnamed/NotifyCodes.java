/*
 * Holds two notification codes, 920 and 921; instances only keep an ActionCodes reference.
 */
package unnamed;

public class NotifyCodes {
	final ActionCodes actionCodes;
	
	public static final int NOTIFY_920 = 920;
	
	public static final int NOTIFY_921 = 921;

	public NotifyCodes(ActionCodes actionCodes){
		this.actionCodes = actionCodes;
	}
}
