// Stand-in for the Blu-ray player's BD-J platform (see README): only what this app calls.
package javax.tv.service.selection;

public class ServiceContextException extends Exception {
	public ServiceContextException(String s) { super(s); }
}
