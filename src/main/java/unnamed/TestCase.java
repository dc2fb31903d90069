/*
 * Mutable holder for one parsed test: number, name, description, type, an optional loop target,
 * and the maps of firmware state, steps and expected results. Getters hand out the live
 * collections, so callers such as TestCaseParser fill them in place. The copy constructor gives a
 * new object with its own maps and list, while the values inside stay shared.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

public class TestCase {
	/**
	 * This starts as an empty string rather than null.
	 */
	private String type = "";
	private int number;
	private String name;
	private String description;
	private HashMap firmwareState;
	private HashMap steps;
	private HashMap expectedStreams;
	/**
	 * TestCaseParser stores $EXPECTED_CARDS lists in expectedStreams under EXPECTED_CARDS_KEY and
	 * does not fill this list.
	 */
	private ArrayList expectedCards;
	private boolean looping;
	private String loopSfs;
	
	public boolean isLooping() {
	    return looping;
	}
	
	public void setLooping(boolean looping) {
	    this.looping = looping;
	}
	
	public String getLoopSfs() {
	    return loopSfs;
	}
	
	public void setLoopSfs(String loopSfs) {
	    this.loopSfs = loopSfs;
	}
	
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public TestCase(int testNumber, String testName, String testDescription) {
		number = testNumber;
		name = testName;
		description = testDescription;
		firmwareState = new HashMap();
		steps = new HashMap();
		expectedStreams = new HashMap();
		expectedCards = new ArrayList();
	}
	
	/**
	 * Copies number, name, description and the four collections; type, looping and loopSfs keep
	 * their defaults of "", false and null.
	 */
	public TestCase(TestCase copy) {
		number = copy.number;
		name = copy.name;
		description = copy.description;
		firmwareState = new HashMap(copy.firmwareState);
		steps = new HashMap(copy.steps);
		expectedStreams = new HashMap(copy.expectedStreams);
		expectedCards = new ArrayList(copy.expectedCards);
	}
	
	/**
	 * For example, number 3 and name "Audio" give "Test Case # 3 : Audio".
	 */
	public String toString() {
		return new StringBuffer().append("Test Case # ").append(number).append(" : ").append(name).toString();
	}
	
	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public HashMap getFirmwareState() {
		return firmwareState;
	}

	public void setFirmwareState(HashMap firmwareState) {
		this.firmwareState = firmwareState;
	}

	public HashMap getSteps() {
		return steps;
	}

	public void setSteps(HashMap steps) {
		this.steps = steps;
	}

	public HashMap getExpectedStreams() {
		return expectedStreams;
	}

	public void setExpectedStreams(HashMap expectedStreams) {
		this.expectedStreams = expectedStreams;
	}

    public void setExpectedCards(ArrayList expectedCards) {
        this.expectedCards = expectedCards;
    }
    
    public ArrayList getExpectedCards() {
        return expectedCards;
    }

}
