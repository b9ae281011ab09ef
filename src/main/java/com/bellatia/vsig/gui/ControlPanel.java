/*
 * Abstract Swing panel base that lays out its children with a GridBagLayout and handles their
 * button events itself. Subclasses style and wire buttons through setupButton, then place each
 * component with setConstraints, and override actionPerformed to act on the action commands.
 */
package com.bellatia.vsig.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;

public abstract class ControlPanel extends JPanel implements ActionListener
{
	public static final String cvsId = "$Id: ControlPanel.java,v 1.4 2003/03/23 23:13:14 devuser Exp $";
	
	/**
	 * One constraints object is reused for every placement. This works because GridBagLayout
	 * stores its own copy, and the fields setConstraints never assigns keep their defaults.
	 */
	protected GridBagConstraints c = new GridBagConstraints();
	
	protected GridBagLayout gl = new GridBagLayout();
	
	public static final Font font6 = new Font("Luxi Sans",Font.PLAIN,6);
	public static final Font font7 = new Font("Luxi Sans",Font.PLAIN,7);
	public static final Font font8 = new Font("Luxi Sans",Font.PLAIN,8);
	public static final Font font9 = new Font("Luxi Sans",Font.PLAIN,9);
	public static final Font font10 = new Font("Luxi Sans",Font.PLAIN,10);
	public static final Font font11 = new Font("Luxi Sans",Font.PLAIN,11);
	public static final Font font12 = new Font("Luxi Sans",Font.PLAIN,12);
	
	/**
	 * Does nothing by default, so buttons wired here have no effect until a subclass overrides
	 * this.
	 */
	public void actionPerformed(ActionEvent ae)
	{		
	}

	/**
	 * A null font or colour leaves the button's current value. The action command and this panel
	 * as listener are always set.
	 */
	protected void setupButton(AbstractButton b, Font f, Color fg, Color bg, String ac, boolean addBorder)
	{
		if (f != null) b.setFont(f);
		if (fg != null) b.setForeground(fg);
		if (bg != null) b.setBackground(bg);
		b.setActionCommand(ac);
		b.addActionListener(this);
		if (addBorder)
		{
			b.setBorderPainted(true);
			b.setBorder(new BevelBorder(BevelBorder.RAISED));
		}		
	}
	
	public ControlPanel()
	{
		setLayout(gl);
	}
	
	/**
	 * Call only after the constructor has installed gl, since layout and add both depend on it.
	 */
	protected void setConstraints(Component comp, int gridx, int gridy,
										int gridwidth, int gridheight,
										double weightx, double weighty,
										int anchor, int fill, Insets insets)
	{
		c.gridx = gridx;
		c.gridy = gridy;
		c.gridwidth = gridwidth;
		c.gridheight = gridheight;
		c.weightx = weightx;
		c.weighty = weighty;
		c.anchor = anchor;
		c.fill = fill;
		c.insets = insets;
		gl.setConstraints(comp,c);
		add(comp);
		
	}
}
