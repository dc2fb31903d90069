package unnamed;

import java.util.ArrayList;

/**
 * The trivia track's events, read once from the trivia file.
 */
public class TriviaEvents {
	private static ArrayList events = new ArrayList();

	public static void add(RangeWindow event) {
		events.add(event);
	}

	/**
	 * Returns the shared list itself, not a copy, so adds made later show through to callers.
	 */
	public static ArrayList getAll() {
		return events;
	}
}
