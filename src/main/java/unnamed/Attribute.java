/*
 * Holds a priority, text, category, description and an untyped payload; every constructor chains
 * to the (priority, text, payload) one, so fields it leaves unset keep their declared defaults.
 */
package unnamed;

public class Attribute {
	
	protected Attribute(String categ, int prio, String val, String descr) {
		this(prio, val, null);
		category = categ;
		description = descr;
	}
	
	public Attribute(int pri) {
		this(pri, "");
	}
	
	
	public Attribute(int pri, String val) {
		this(pri, val, null);
	}
	
	public Attribute(String categ, int pri, String val, Object payload) {
		this(pri, val, payload);
		category = categ;
	}

	public Attribute(int pri, String val, Object obj) {
		priority = pri;
		text = val;
		payload = obj;
	}
    
	public String category = "";
	public String text = "";
	public String description = "";
	public Object payload = null;
	
    public int priority = 1;
}
