/*
 * Mutable label and count pair; the one-argument constructor leaves count at 0.
 */
package unnamed;

public class LabeledCount {
	public String label = "";
	public int count = 0;
	
	public LabeledCount(String aLabel, int aCount){
		label = aLabel;
		count = aCount;
	}
	
	public LabeledCount(String aLabel){
		label = aLabel;
	}
}
