/*
 * Builds a fixed-layout front panel: a title logo, a VuPanel meter, a Display screen, five yellow
 * LEDs with sample-rate labels, four thin fill bars, four soft buttons, a bypass button with its
 * label, and an A/B label with two red LEDs. Each part is placed by absolute bounds derived from
 * the constants below, and setSize moves all of them between those full-scale positions and halved
 * ones, swapping fonts, button icons, borders and the title logo to match. setImage calls pass
 * straight to the Display, and getALed and getBLed hand the A/B LEDs to callers.
 */
package com.bellatia.vsig.gui;

import com.bellatia.util.FileFinder;
import com.bellatia.util.GenericFrame;
import com.bellatia.util.Util;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.border.Border;

 public class DisplayPanel extends ControlPanel
 {
 	public static final String cvsId = "$Id: DisplayPanel.java,v 1.5 2003/03/23 23:13:14 devuser Exp $";
	
 	public static final int BUTTON_BORDER_THICKNESS = 2;
 	
	/**
	 * Full-size panel; small mode halves it to 325x143.
	 */
	public static final int WIDTH = 650;
	public static final int HEIGHT = 286;
	
	public static final int BUTTON_WIDTH = 58;
	public static final int BUTTON_HEIGHT = 30;
	
	public static final int TITLE_HEIGHT = 56;
	public static final int TITLE_WIDTH = 650;

	public static final int DISPLAY_HEIGHT = 132;
	public static final int DISPLAY_WIDTH = 484;
	
	public static final int FILL_HEIGHT = 118;
	public static final int FILL_WIDTH = 4;

	public static final int VU_WIDTH = 68;
	public static final int VU_HEIGHT = 130;
	
	public static final int LED_WIDTH = 10;
	public static final int LED_HEIGHT = 10;
	
	public static final int LABEL_HEIGHT = 10;
	public static final int LABEL_WIDTH = 50;
	
	public static final int LED_SPACE = 28;
	
	public static final int LED0_Y = 62;
	
	/**
	 * Rows 28 pixels apart: 62, 90, 118, 146 and 174, one per LED. Small mode halves them, e.g. 90
	 * becomes 45.
	 */
	public static final int LED_Y[] = 
	{	
		LED0_Y,
		LED0_Y+LED_SPACE,
		LED0_Y+LED_SPACE+LED_SPACE,
		LED0_Y+LED_SPACE+LED_SPACE+LED_SPACE,		
		LED0_Y+LED_SPACE+LED_SPACE+LED_SPACE+LED_SPACE
	};
	
	public static final int LABEL_SPACE = 28;
	
	public static final int LABEL0_Y = 62;
	
	/**
	 * Same rows as LED_Y, so each label's top lines up with its LED; LABEL_X = 94 puts the text 4
	 * pixels right of the 10-pixel-wide LED at x = 80.
	 */
	public static final int LABEL_Y[] = 
	{	
		LABEL0_Y,
		LABEL0_Y+LABEL_SPACE,
		LABEL0_Y+LABEL_SPACE+LABEL_SPACE,
		LABEL0_Y+LABEL_SPACE+LABEL_SPACE+LABEL_SPACE,		
		LABEL0_Y+LABEL_SPACE+LABEL_SPACE+LABEL_SPACE+LABEL_SPACE,
	};
	
	/**
	 * The Display sits just below the title at (166,56), and its full-size bounds of 484x132 match
	 * Display's own WIDTH[1] and HEIGHT[1].
	 */
	public static final int DISPLAY_X = 166;
	public static final int DISPLAY_Y = TITLE_HEIGHT;
	
	/**
	 * FILL_Y = 56+132 = 188, directly under the display; each fill bar is a 4x118 strip starting
	 * at one FILL_X entry.
	 */
	public static final int FILL_Y = TITLE_HEIGHT+DISPLAY_HEIGHT;
	public static final int FILL_STEP = 121;
	public static final int FILL_X[] = {
		166,
		293,
		408,
		523
	};
	
	public static final int BUTTON_Y = 236;
	/**
	 * Soft button x positions at full size: 203, 324, 439 and 548.
	 */
	public static final int SOFT_X[] = {
		FILL_X[0]+6+60-29,
		FILL_X[1]+60-29,
		FILL_X[2]+60-29,
		FILL_X[3]+60-35		
	};
		
	public static final int VU_X = 4;
	public static final int VU_Y = TITLE_HEIGHT+2;
	
	public static final int LED_X = 80;
	public static final int LABEL_X = LED_X+14;

	public static final int BYPASS_X = 8;
	
	public static final int L_BYPASS_X = BYPASS_X+16;
	/**
	 * Both labels sit 22 pixels above the button row at y = 214; AB_LED_Y = 246 places the A and B
	 * LEDs within the 30-pixel height of the button row that starts at 236.
	 */
	public static final int L_BYPASS_Y = BUTTON_Y-22;
	
	public static final int AB_X = 90;
	public static final int AB_Y = BUTTON_Y-22;

	public static final int AB_LED_Y = BUTTON_Y+10;
	public static final int A_LED_X = 87;
	public static final int B_LED_X = 111;
	
	public static final int AB_WIDTH = 40;
	public static final int L_BYPASS_WIDTH = 40;
	
	protected JLabel title;
	protected JButton soft[];
	protected JButton bypass;
	protected JLabel l_bypass;
	protected JLabel ab;
	
	protected Led a;
	protected Led b;
	
	protected Display display;
	protected VuPanel vu;
	
	protected JLabel fill[];
	
	/**
	 * Panel colours, also given to every label as background and foreground so the labels blend
	 * into the panel.
	 */
	public static final Color bgnd = (Color.gray).darker().darker();

	public static final Color fgnd = new Color(220,220,220);
	
	public static final Color GRAY_BUTTON_COLOR = bgnd.darker();
	
	protected ImageIcon icon0;
	protected ImageIcon icon1;
	
	protected Led led[];
	protected JLabel label[];
	
	/**
	 * Label texts from top to bottom, paired by index with led and LABEL_Y; the array length sets
	 * how many labels are made.
	 */
	protected static final String labels[] = 
	{
		"96 KHz",
		"88 KHz",
		"48 KHz",
		"44 KHz",
		"EXT"
	};
 
	protected BufferedImage logo0;
	protected BufferedImage logo1;
	
	/**
	 * Shared black line borders: 2 pixels for full-size buttons, 1 pixel for small ones.
	 */
	protected static final Border buttonBorder2x = BorderFactory.createLineBorder(Color.black,2);
	protected static final Border buttonBorder1x = BorderFactory.createLineBorder(Color.black,1);
	
	public Led getALed()
	{
		return a;
	}
	
	public Led getBLed()
	{
		return b;
	}

	/**
	 * Both overloads hand over to the embedded Display, which unpacks the frame or selects the
	 * fixed image and then repaints.
	 */
	public void setImage(byte bd[])
	{
		display.setImage(bd);
	}
	
	public void setImage(int w)
	{
		display.setImage(w);
	}
	
	public DisplayPanel() 
	{
		{
			// Logos are read first because icon0 and icon1 are built from them further down; a
			// failed read goes to Util.fatal with the exception text.
			FileFinder ff = new FileFinder();

			try 
			{
				String fs = System.getProperty("file.separator");
				
				String path = "com"+fs+"bellatia"+fs+"vsig"+fs+"gui"+fs;
						
				logo0 = ImageIO.read(ff.getFile(path+"Logo0.jpg"));
				logo1 = ImageIO.read(ff.getFile(path+"Logo1.jpg"));				
			} 
			catch (Exception ex) 
			{
				Util.fatal(ex.toString());
			}	
		}

		setPreferredSize(new Dimension(WIDTH,HEIGHT));
		setBackground(bgnd);
		
		// Five LEDs, one per LED_Y row, each created with Led.OFF.
		led = new Led[5];
		for (int i =0 ; i < led.length ; i++)
		{
			led[i] = new Led(LedFactory.YELLOW,false,Led.OFF);
			led[i].setBounds(new Rectangle(LED_X,LED_Y[i],LED_WIDTH,LED_HEIGHT));
			add(led[i]);
		}
		
		label = new JLabel[labels.length];
		for (int i = 0 ;i < labels.length ; i++)
		{
			label[i] = new JLabel(labels[i]);

			// font9 and font6 are not declared here; the full-size layout uses font9 and the small
			// one font6.
			label[i].setFont(font9);
			label[i].setOpaque(true);
			label[i].setBackground(bgnd);
			label[i].setForeground(fgnd);
			label[i].setVerticalAlignment(JLabel.TOP);

			label[i].setBounds(new Rectangle(LABEL_X,LABEL_Y[i],LABEL_WIDTH,LABEL_HEIGHT));
			
			add(label[i]);
		}
		
		icon0 = new ImageIcon(logo0);
		icon1 = new ImageIcon(logo1);
				
		vu = new VuPanel();
		vu.setBounds(new Rectangle(VU_X,VU_Y,VU_WIDTH,VU_HEIGHT));
		
		// With no layout manager, the bounds set on each child are used exactly as given, so each
		// component needs setBounds before the panel is shown.
		setLayout(null);
		
		fill = new JLabel[4];
		for (int i = 0 ; i < fill.length ; i++)
		{
			fill[i] = new JLabel();
			fill[i].setBackground(fgnd);
			fill[i].setOpaque(true);
			
			fill[i].setBounds(new Rectangle(FILL_X[i],FILL_Y,FILL_WIDTH,FILL_HEIGHT));			
			add(fill[i]);
		}
		
		// Full size starts with logo1; setSize(false) switches the title to logo0.
		title = new JLabel(icon1);
		title.setBounds(new Rectangle(0,0,TITLE_WIDTH,TITLE_HEIGHT));		
		
		display = new Display();
		display.setBounds(new Rectangle(DISPLAY_X,DISPLAY_Y,DISPLAY_WIDTH,DISPLAY_HEIGHT));
				
		soft = new JButton[4];
		for (int i = 0 ; i < soft.length ; i++)
		{
			soft[i] = new JButton();
			// Soft buttons use the BUTTON_DG pair: the normal large icon, and the pressed one
			// while the button is held.
			soft[i].setIcon(ButtonFactory.getButton(ButtonFactory.BUTTON_DG,true,false));
			soft[i].setPressedIcon(ButtonFactory.getButton(ButtonFactory.BUTTON_DG,true,true));
			soft[i].setMargin(new Insets(0,0,0,0));
			soft[i].setBounds(new Rectangle(SOFT_X[i],BUTTON_Y,BUTTON_WIDTH,BUTTON_HEIGHT));
			soft[i].setBorder(buttonBorder2x);
			add(soft[i]);
		}
				
		add(vu);
		add(title);
		add(display);

		bypass = new JButton();		
		// Bypass uses the BUTTON_BK pair in the same way.
		bypass.setIcon(ButtonFactory.getButton(ButtonFactory.BUTTON_BK,true,false));
		bypass.setPressedIcon(ButtonFactory.getButton(ButtonFactory.BUTTON_BK,true,true));
		bypass.setMargin(new Insets(0,0,0,0));
		bypass.setBorder(buttonBorder2x);
		bypass.setBounds(BYPASS_X,BUTTON_Y,BUTTON_WIDTH,BUTTON_HEIGHT);
		
		add(bypass);
		
		l_bypass = new JLabel("BYPASS");

		l_bypass.setFont(font9);
		l_bypass.setOpaque(true);
		l_bypass.setBackground(bgnd);
		l_bypass.setForeground(fgnd);
		l_bypass.setVerticalAlignment(JLabel.TOP);
		l_bypass.setBounds(new Rectangle(L_BYPASS_X,L_BYPASS_Y,L_BYPASS_WIDTH,LABEL_HEIGHT));
		
		add(l_bypass);
		
		ab = new JLabel("A  /  B");

		ab.setFont(font9);
		ab.setOpaque(true);
		ab.setBackground(bgnd);
		ab.setForeground(fgnd);
		ab.setVerticalAlignment(JLabel.TOP);
		ab.setBounds(new Rectangle(AB_X,AB_Y,AB_WIDTH,LABEL_HEIGHT));
				
		add(ab);
		
		// Red LEDs for A and B, returned by getALed and getBLed for callers to drive.
		a = new Led(LedFactory.RED,false,Led.OFF);
		a.setBounds(new Rectangle(A_LED_X,AB_LED_Y,LED_WIDTH,LED_HEIGHT));
		add(a);
		
		b = new Led(LedFactory.RED,false,Led.OFF);
		b.setBounds(new Rectangle(B_LED_X,AB_LED_Y,LED_WIDTH,LED_HEIGHT));
		add(b);
		
	}
	
	
	public void setSize(boolean large)
	{
		// The full-size branch restores every bound, font, icon and border that the small branch
		// changes, so when a component is added both branches need a matching line.
		if (large)
		{	
			vu.setBounds(new Rectangle(VU_X,VU_Y,VU_WIDTH,VU_HEIGHT));
			vu.setSize(true);
			display.setSize(true);
			setPreferredSize(new Dimension(WIDTH,HEIGHT));
			
			for (int i =0 ; i < led.length ; i++)
			{
				led[i].setBounds(new Rectangle(LED_X,LED_Y[i],LED_WIDTH,LED_HEIGHT));				
			}
			
			for (int i = 0 ;i < label.length ; i++)
			{
				label[i].setBounds(new Rectangle(LABEL_X,LABEL_Y[i],LABEL_WIDTH,LABEL_HEIGHT));
				label[i].setFont(font9);				
			}
			
			for (int i = 0 ; i < fill.length ; i++)
			{				
				fill[i].setBounds(new Rectangle(FILL_X[i],FILL_Y,FILL_WIDTH,FILL_HEIGHT));			
			}
			
			title.setBounds(new Rectangle(0,0,TITLE_WIDTH,TITLE_HEIGHT));
			title.setIcon(icon1);

			display.setBounds(new Rectangle(DISPLAY_X,DISPLAY_Y,DISPLAY_WIDTH,DISPLAY_HEIGHT));
			
			for (int i = 0 ; i < soft.length ; i++)
			{
				soft[i].setBounds(new Rectangle(SOFT_X[i],BUTTON_Y,BUTTON_WIDTH,BUTTON_HEIGHT));					
				soft[i].setIcon(ButtonFactory.getButton(ButtonFactory.BUTTON_DG,true,false));				
				soft[i].setPressedIcon(ButtonFactory.getButton(ButtonFactory.BUTTON_DG,true,true));
				soft[i].setBorder(buttonBorder2x);
			}
			
			bypass.setBounds(BYPASS_X,BUTTON_Y,BUTTON_WIDTH,BUTTON_HEIGHT);
			bypass.setIcon(ButtonFactory.getButton(ButtonFactory.BUTTON_BK,true,false));
			bypass.setPressedIcon(ButtonFactory.getButton(ButtonFactory.BUTTON_BK,true,true));
			bypass.setBorder(buttonBorder2x);
			
			l_bypass.setBounds(new Rectangle(L_BYPASS_X,L_BYPASS_Y,L_BYPASS_WIDTH,LABEL_HEIGHT));
	
			l_bypass.setFont(font9);
	
			ab.setBounds(new Rectangle(AB_X,AB_Y,AB_WIDTH,LABEL_HEIGHT));
			
			ab.setFont(font9);
			
			a.setBounds(new Rectangle(A_LED_X,AB_LED_Y,LED_WIDTH,LED_HEIGHT));
	
			b.setBounds(new Rectangle(B_LED_X,AB_LED_Y,LED_WIDTH,LED_HEIGHT));
		}
		else
		{
			vu.setSize(false);
			// Halving uses integer division, e.g. VU_X 4 becomes 2 and VU_HEIGHT 130 becomes 65.
			vu.setBounds(new Rectangle(VU_X/2,VU_Y/2,VU_WIDTH/2,VU_HEIGHT/2));
			display.setSize(false);			
			
			setPreferredSize(new Dimension(WIDTH/2,HEIGHT/2));
			
			for (int i =0 ; i < led.length ; i++)
			{
				led[i].setBounds(new Rectangle(LED_X/2,LED_Y[i]/2,LED_WIDTH/2,LED_HEIGHT/2));								
			}

			for (int i = 0 ;i < label.length ; i++)
			{
				label[i].setFont(font6);
				// Small labels get a fixed 31x6 box rather than half of the 50x10 one.
				label[i].setBounds(new Rectangle(LABEL_X/2,LABEL_Y[i]/2,31,6));
			}
			
			for (int i = 0 ; i < fill.length ; i++)
			{				
				fill[i].setBounds(new Rectangle(FILL_X[i]/2,FILL_Y/2,FILL_WIDTH/2,FILL_HEIGHT/2));			
			}
			
			title.setIcon(icon0);
			title.setBounds(new Rectangle(0,0,TITLE_WIDTH/2,TITLE_HEIGHT/2));
			display.setBounds(new Rectangle(DISPLAY_X/2,DISPLAY_Y/2,DISPLAY_WIDTH/2,DISPLAY_HEIGHT/2));
		
			for (int i = 0 ; i < soft.length ; i++)
			{
				soft[i].setIcon(ButtonFactory.getButton(ButtonFactory.BUTTON_DG,false,false));								
				soft[i].setPressedIcon(ButtonFactory.getButton(ButtonFactory.BUTTON_DG,false,true));				
				// Small buttons get a fixed 28x14, not half of 58x30 (29x15); e.g. the first soft
				// button goes to x = 203/2 = 101, y = 236/2 = 118.
				soft[i].setBounds(new Rectangle(SOFT_X[i]/2,BUTTON_Y/2,28,14));				
				soft[i].setBorder(buttonBorder1x);
			}
			
			bypass.setIcon(ButtonFactory.getButton(ButtonFactory.BUTTON_BK,false,false));
			bypass.setPressedIcon(ButtonFactory.getButton(ButtonFactory.BUTTON_BK,false,true));
			bypass.setBounds(BYPASS_X/2,BUTTON_Y/2,28,14);
			bypass.setBorder(buttonBorder1x);
			
			l_bypass.setFont(font6);
			// Fixed boxes again: 30x7 for BYPASS and 25x6 for A / B.
			l_bypass.setBounds(new Rectangle(L_BYPASS_X/2,L_BYPASS_Y/2,30,7));

			ab.setFont(font6);
			ab.setBounds(new Rectangle(AB_X/2,AB_Y/2,25,6));
			
			a.setBounds(new Rectangle(A_LED_X/2,AB_LED_Y/2,LED_WIDTH/2,LED_HEIGHT/2));

			b.setBounds(new Rectangle(B_LED_X/2,AB_LED_Y/2,LED_WIDTH/2,LED_HEIGHT/2));
			
			setPreferredSize(new Dimension(WIDTH/2,HEIGHT/2));
		}
	}
	
	public static void main(String Args[])
	{
		DisplayPanel dp = new DisplayPanel();
		
		GenericFrame gf = new GenericFrame(dp);
		
		// pack() below sizes the frame from the preferred sizes of its contents, replacing the
		// sizes set here; the 20,20 location from setBounds stays.
		gf.setSize(new Dimension(WIDTH,HEIGHT));     

		gf.setBounds(20,20,WIDTH,HEIGHT);
		
		gf.getContentPane().setSize(new Dimension(WIDTH,HEIGHT));
		gf.getContentPane().setBounds(20,20,WIDTH,HEIGHT);
		
		gf.setResizable(false);

		gf.pack();
		gf.show();
	}
}
