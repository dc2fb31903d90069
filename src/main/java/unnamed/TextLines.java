/*
 * Keeps an ordered list of strings and turns each newline into a carriage return as it is added.
 */
package unnamed;

import java.util.ArrayList;

public class TextLines {
	ArrayList lines = new ArrayList();

	private String convertNewlines(String source) {
		String target = source.replace('\n', '\r');
		return target;
	}
	public void add(String constLine) {
		String line = convertNewlines(constLine);
		
		lines.add(line);
	}
	
	public String getLine(int num) {
		// An index past the end gives null, but a negative num still reaches get and throws
		// IndexOutOfBoundsException.
		if (num >= lines.size()) {
			return null;
		}
		return (String)lines.get(num);
	}
	
	public int lineCount() {
		return lines.size();
	}
	
	public boolean isBlank() {
		String allLines = "";  
		for (int a = 0; a < lines.size(); a++) {
		    allLines += lines.get(a);
		}
		
		// This is true when there are no lines or only whitespace, including the carriage returns
		// that add produces.
		if (allLines.trim().equals("")) {
		    return true;
		}
		return false;
	}
}
