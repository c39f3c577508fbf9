/*
 * Cuts the table out of an HTML page and rewrites it so that an XML parser accepts it.
 */
package com.lanvatia.cube.util;

public final class TextUtil {

	/**
	 * The table of an HTML folder listing as XML that a DOM parser reads: the text from the first
	 * "<table" to the last "</table>", without the HTML elements that have no end tag, with
	 * "&nbsp;" as a space and other bare "&" escaped.
	 */
	public static String toXml(String html) {
		int start = html.indexOf("<table");
		int end = html.lastIndexOf("</table>");
		// When there is no table, or the end tag comes before the start, the whole text is
		// processed.
		String table = start >= 0 && end > start ? html.substring(start, end + "</table>".length()) : html;
		return table.replaceAll("(?i)<(img|hr|br|input|meta|link)\\b[^>]*>", "")
				.replace("&nbsp;", " ")
				.replaceAll("&(?![a-zA-Z]+;|#[0-9]+;)", "&amp;");
	}
}
