/*
 * Fixed field values of four kinds: int, boxed Integer, String, two-row int array.
 */
package com.bellatia.util;

// sample object for XMLEncoder.main
public class TestData {

	protected int count = 3;
	protected Integer number = Integer.valueOf(7);
	protected String name = "orville";
	protected int[][] grid = {{1, 2, 3}, {4, 5, 6}};
}
