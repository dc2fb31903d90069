package unnamed;

//holds a category and a value
public class NamePair {

	/**
	 * Both values are stored as given; null is not checked.
	 */
	public NamePair(String cat, String val) {
		category = cat;
		value = val;
	}
    public String category;
    public String value;
}
