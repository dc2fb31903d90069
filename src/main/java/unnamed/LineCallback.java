/*
 * Callback that FileUtils.parseFileInto calls once per data line, passing that line's running
 * index and its tokens.
 */
package unnamed;

public interface LineCallback {
	public void accept(int lineIndex, String[] lineToken);
}
