/*
 * Provides static UTF-8 text file helpers. parseFileInto reads a delimited file and passes each
 * content line's tokens to a LineCallback. readLines and writeLines move a list of lines to and
 * from a file that PersistentStorage resolves. writeRegistry writes key, divider, value lines
 * under a header, and readResource loads a file under AppConfig.RESOURCES_PATH as one string.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;
import java.util.StringTokenizer;

public class FileUtils {
	/**
	 * Returns false without reading when the collector is null or the file is missing or
	 * unreadable; otherwise returns true after feeding every data line.
	 */
	public static boolean parseFileInto(String fileName, LineCallback collector, String delim,
			boolean unquoteStrings) throws IOException {
		if (collector == null) return false;
		File file = new File(fileName);
		if ((file == null) || (!file.exists()) || (!file.canRead())) {
			return false;
		}
		 
		FileInputStream bluRayFileInputStream = new FileInputStream(file);
		BufferedReader reader = new BufferedReader(new InputStreamReader(bluRayFileInputStream, "UTF-8"));
		String s = "";
		
		int index = 0;
		String line;
		// the first line is a header and is skipped
		reader.readLine();
		for (line = reader.readLine(); line != null; line = reader.readLine()) {
			line = line.trim();
			// Blank lines and lines starting with '#' are skipped without advancing index, so the
			// callback sees consecutive indexes 0, 1, 2 for data lines only.
			if ((line.trim().equals("")) || (line.trim().startsWith("#"))) {
				continue;
			}
			String[] tokens = tokenize(line, delim);
			if (unquoteStrings) {
				unquoteAll(tokens);
			}

			// A key with an empty value is padded: with delim "=", the line "key=" tokenizes to
			// ["key"] and indexOf is 3, so the tokens become ["key", ""]; "=value" has indexOf 0
			// and is left as ["value"].
			if ((tokens.length == 1) && (line.indexOf(delim) > 0)) {
				tokens = new String[] { tokens[0], "" };
			}
			collector.accept(index, tokens);
			index++;
		}
		reader.close();

		return true;
	}
	
	/**
	 * StringTokenizer treats each character of delim as a separator and merges runs of separators,
	 * so "a,,b" with "," yields ["a", "b"] and empty fields are dropped.
	 */
	public static String[] tokenize(String line, String delim) {
		StringTokenizer st = new StringTokenizer(line, delim);
		String[] tokens = new String[st.countTokens()];
		int idx = 0;
		while (st.hasMoreTokens()) {
			tokens[idx] = st.nextToken();
			idx++;
		}
		return tokens;
	}
	
	private static void unquoteAll(String[] strings) {
		for (int i = 0; i < strings.length; i++) {
			strings[i] = unquote(strings[i]);
		}
	}
	
	// strips the surrounding quotes and removes inner quote characters
	private static String unquote(String quotedString) {
		String unquoted = quotedString;
		if ((quotedString.startsWith("\"")) && (quotedString.endsWith("\"")))
		{
			StringBuffer quotedBuffer = new StringBuffer(quotedString);
			quotedBuffer.deleteCharAt(quotedString.length() - 1);
			
			quotedBuffer.deleteCharAt(0);
			
			String QuotedMiddleString = quotedBuffer.toString();
			// Searches the unmodified middle text from its end and then from two places before
			// each hit, deleting from the buffer right to left so earlier indexes stay valid; for
			// the token "a""b" wrapped in quotes, the middle a""b loses the quote at index 2 and
			// becomes a"b. A quote at index 0 is kept because the loop requires i > 0.
			for (int i = QuotedMiddleString.lastIndexOf('"'); i > 0; i = QuotedMiddleString
					.lastIndexOf('"', i - 2)) {
				quotedBuffer.deleteCharAt(i);
			}
			unquoted = quotedBuffer.toString();
		}
		return unquoted;
	}
	
	/**
	 * Returns an empty list when the resolved file is null or missing; otherwise returns every
	 * line in order, blank ones included, without line terminators.
	 */
	public static ArrayList readLines(String arg) throws IOException {
		File file = PersistentStorage.getInstance().resolveFile(arg, false);

		ArrayList v = new ArrayList();
		if ((file == null) || (!file.exists())) {
			return v;
		}
		FileInputStream bluRayFileInputStream = new FileInputStream(file);
		BufferedReader reader = new BufferedReader(new InputStreamReader(bluRayFileInputStream, "UTF-8"));
		String s = "";

		s = reader.readLine();
		for (; s != null; s = reader.readLine()) {
			v.add(s);
		}
		reader.close();
		return v;
	}
	
	/**
	 * FileOutputStream opens without append, so earlier contents are replaced; each element is
	 * written with its toString plus "\n".
	 */
	public static void writeLines(String arg, ArrayList v) throws IOException {
		File file = PersistentStorage.getInstance().resolveFile(arg, false);

		if (!file.exists()) {
			file.createNewFile();
		}
		OutputStreamWriter out = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");

		BufferedWriter bufWriter = new BufferedWriter(out);
		for (int i = 0; i < v.size(); i++) {
			bufWriter.write(new StringBuffer(String.valueOf(v.get(i)
					.toString())).append("\n").toString());
		}
		bufWriter.close();
	}
	
	/**
	 * The first line is a '#' header with the current date, which parseFileInto skips as its
	 * header line. Each entry follows as key, div and value in the map's keySet order.
	 */
	public static void writeRegistry(String arg, Map map, String div)
			throws IOException {
		File file = PersistentStorage.getInstance().resolveFile(arg, false);
		if (!file.exists()) {
			file.createNewFile();
		}
		OutputStreamWriter out = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");

		BufferedWriter bufWriter = new BufferedWriter(out);

		bufWriter.write(new StringBuffer("#Registry File:").append(new Date())
				.append("\n").toString());
		for (Object key : map.keySet()) {
			bufWriter.write(new StringBuffer(String.valueOf(key.toString()))
					.append(div).append(map.get(key).toString()).append("\n")
					.toString());
		}
		bufWriter.close();
	}
	
	/**
	 * The path is RESOURCES_PATH and arg joined with no separator added. A missing file yields "",
	 * and every line, including the last, gets a trailing "\n".
	 */
	public static String readResource(String arg) {
		File resFile = new File(new StringBuffer(String
				.valueOf(AppConfig.RESOURCES_PATH)).append(arg).toString());
		if (!resFile.exists()) {
			return "";
		}
		StringBuffer sb = new StringBuffer();
		try {
			FileInputStream inStream = new FileInputStream(resFile);
			InputStreamReader isReader = new InputStreamReader(inStream, "UTF-8");
			BufferedReader reader = new BufferedReader(isReader);

			String s = reader.readLine();
			for (; s != null; s = reader.readLine()) {
				sb.append(s);
				sb.append("\n");
			}
			reader.close();
			inStream.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sb.toString();
	}
}
