package com.bellatia.util;

import javax.swing.JPanel;

// GenericFrameWithMenu without a menu; closing it ends the program
public class GenericFrame extends GenericFrameWithMenu {

	public GenericFrame(JPanel jc) {
		super(jc, "GenericFrame", null);
		setDefaultCloseOperation(EXIT_ON_CLOSE);
	}
}
