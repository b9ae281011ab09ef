/*
 * Builds a Swing menu of radio-button items for choosing serial-line settings: baud rate, data
 * bits, stop bits, parity and port. Each category is a labelled section between separators, with
 * its own ButtonGroup so only one item per category can be selected, and one item preselected as
 * the default. Every item carries an action command of the form "KEY value", such as "BAUD 9600",
 * so a single listener can tell the category and the chosen value from the command alone.
 */
package com.bellatia.vsig;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JSeparator;

public class SerialPortMenu extends JMenu	{

	/**
	 * Prefixes of the action commands. A single space always separates the prefix from the value,
	 * so splitting on the first space yields, for example, "STOP" and "2".
	 */
	public static final String BAUD = "BAUD";
	public static final String DATA = "DATA";
	public static final String STOP = "STOP";
	public static final String PARITY = "PARITY";
	public static final String PORT = "PORT";

	/**
	 * Each group only enforces that one item is selected. The group is never added to the menu;
	 * the items are added separately.
	 */
	protected ButtonGroup		dataGroup = new ButtonGroup();
	protected ButtonGroup		baudGroup = new ButtonGroup();
	protected ButtonGroup		stopGroup = new ButtonGroup();
	protected ButtonGroup		parityGroup = new ButtonGroup();
	protected ButtonGroup		portGroup = new ButtonGroup();

	/**
	 * This item is built at field initialisation, and the rest in the constructor. Its action
	 * command is still set in the constructor.
	 */
	protected JRadioButtonMenuItem	b115200 = new JRadioButtonMenuItem("115200");
	protected JRadioButtonMenuItem	b57600;
	protected JRadioButtonMenuItem	b38400;
	protected JRadioButtonMenuItem	b19200;
	protected JRadioButtonMenuItem	b9600;
	protected JRadioButtonMenuItem	b4800;
	protected JRadioButtonMenuItem	b2400;

	protected JRadioButtonMenuItem	data8;
	protected JRadioButtonMenuItem	data7;

	protected JRadioButtonMenuItem	stop2;
	protected JRadioButtonMenuItem	stop1;

	protected JRadioButtonMenuItem	pnone;
	protected JRadioButtonMenuItem	peven;
	protected JRadioButtonMenuItem	podd;

	protected JRadioButtonMenuItem	com1;
	protected JRadioButtonMenuItem	com2;
	protected JRadioButtonMenuItem	com3;
	protected JRadioButtonMenuItem	com4;


	public SerialPortMenu()	{

		super("Serial-Port");

		// construct menu items
		b115200.setActionCommand(BAUD + " 115200");
		b57600 = new JRadioButtonMenuItem("57600");
		b57600.setActionCommand(BAUD + " 57600");
		b38400 = new JRadioButtonMenuItem("38400");
		b38400.setActionCommand(BAUD + " 38400");
		b19200 = new JRadioButtonMenuItem("19200");
		b19200.setActionCommand(BAUD + " 19200");
		b9600 = new JRadioButtonMenuItem("9600");
		b9600.setActionCommand(BAUD + " 9600");
		b4800 = new JRadioButtonMenuItem("4800");
		b4800.setActionCommand(BAUD + " 4800");
		b2400 = new JRadioButtonMenuItem("2400");
		b2400.setActionCommand(BAUD + " 2400");

		// add above to logical group
		baudGroup.add(b115200);
		baudGroup.add(b57600);
		baudGroup.add(b38400);
		baudGroup.add(b19200);
		baudGroup.add(b9600);
		baudGroup.add(b4800);
		baudGroup.add(b2400);

		// make 115200 default
		b115200.setSelected(true);

		// add above to menu object
		this.add(new JLabel("Baud Rate"));
		this.add(new JSeparator());
		this.add(b115200);
		this.add(b57600);
		this.add(b38400);
		this.add(b19200);
		this.add(b9600);
		this.add(b4800);
		this.add(b2400);

		// construct menu items
		data7 = new JRadioButtonMenuItem("7 data bits");
		data7.setActionCommand(DATA + " 7");

		data8 = new JRadioButtonMenuItem("8 data bits");
		data8.setActionCommand(DATA + " 8");
 
		// label
		this.add(new JSeparator());
		// A non-selectable JLabel acts as the section heading. The separators on both sides keep
		// it apart from the previous section.
		this.add(new JLabel("Databits"));
		this.add(new JSeparator());

		// add above to logical group
		dataGroup.add(data7);
		dataGroup.add(data8);

		// make 8 bits default
		data8.setSelected(true);

		// add above to menu object
		this.add(data7);
		this.add(data8);

		// construct menu items
		stop1 = new JRadioButtonMenuItem("1 stop bit");
		stop1.setActionCommand(STOP + " 1");

		stop2 = new JRadioButtonMenuItem("2 stop bits");
		stop2.setActionCommand(STOP + " 2");

		// label
		this.add(new JSeparator());
		this.add(new JLabel("Stopbits"));
		this.add(new JSeparator());

		// add above to logical group
		stopGroup.add(stop1);
		stopGroup.add(stop2);

		// make 2 stop bits default
		stop2.setSelected(true);

		// add above to menu object
		this.add(stop1);
		this.add(stop2);

		// construct menu items
		pnone = new JRadioButtonMenuItem("No parity");
		// These are written as literals rather than built from the PARITY constant. They still
		// produce the same "PARITY ..." prefix a listener matches on.
		pnone.setActionCommand("PARITY NONE");

		peven = new JRadioButtonMenuItem("Even parity");
		peven.setActionCommand("PARITY EVEN");

		podd = new JRadioButtonMenuItem("Odd parity");
		podd.setActionCommand("PARITY ODD");

		// label
		this.add(new JSeparator());
		this.add(new JLabel("Parity"));
		this.add(new JSeparator());

		// add above to logical group
		parityGroup.add(pnone);
		parityGroup.add(peven);
		parityGroup.add(podd);

		// make no parity default
		pnone.setSelected(true);

		// add above to menu object
		this.add(pnone);
		this.add(peven);
		this.add(podd);

		// construct menu items
		com1 = new JRadioButtonMenuItem("COM1");
		com1.setActionCommand(PORT + " COM1");

		com2 = new JRadioButtonMenuItem("COM2");
		com2.setActionCommand(PORT + " COM2");

		com3 = new JRadioButtonMenuItem("COM3");
		com3.setActionCommand(PORT + " COM3");

		com4 = new JRadioButtonMenuItem("COM4");
		com4.setActionCommand(PORT + " COM4");

		this.add(new JSeparator());
		this.add(new JLabel("COMM PORT"));
		this.add(new JSeparator());

		// add above to logical group
		portGroup.add(com1);
		portGroup.add(com2);
		portGroup.add(com3);
		portGroup.add(com4);

		// make COM1 default
		com1.setSelected(true);

		this.add(com1);
		this.add(com2);
		this.add(com3);
		this.add(com4);

	}
}
