package unnamed;

/**
 * Replaces the characters that may not appear as such in XML text or attribute values
 * by their entity references.
 */
public class XmlEscaper {

	public static final XmlEscaper instance = new XmlEscaper();

	public String escape(String text) {
		// Sized for the unescaped text; each escaped character lengthens the result, so "a<b" (3
		// chars) becomes "a&lt;b" (6).
		StringBuffer sb = new StringBuffer(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&apos;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}
}
