/*
 * Interface for types that offer a single no-argument load operation.
 */
package unnamed;

public interface Loadable {
	public void load();
}
