/*
 * Holds one Hashtable made at construction; put fills it and getTable exposes it.
 */
package unnamed;

import java.util.Hashtable;

public class HashtableStore {
	private Hashtable table;
	
	public HashtableStore() {
		table = new Hashtable();
	}
	
	public void put(Object key, Object value) {
		table.put(key, value);
	}
	
	public Hashtable getTable() {
		return table;
	}
}
