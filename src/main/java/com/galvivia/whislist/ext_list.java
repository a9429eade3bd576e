/*
 * Wraps one private text string, readable only through a getter.
 */
package com.galvivia.whislist;

public class ext_list {
	private String text;
	public String getRowText() {
		return text;
	} 

}
