/*
 * Loads every button image named in png once, when the class is first used, and keeps a full-size
 * and a half-size icon of each for callers to fetch by button constant. Images sit in pairs, the
 * normal state at an even index and the pressed state right after it, so each constant below is
 * half the index of its pair. getButton turns a constant and two flags into that index and picks
 * the large or the small set.
 */
package com.bellatia.vsig.gui;

import com.bellatia.util.FileFinder;
import com.bellatia.util.Util;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;

import javax.imageio.ImageIO;
import javax.swing.Icon;
import javax.swing.ImageIcon;

public class ButtonFactory 
{
	/**
	 * Base names of the PNG resources, in pairs of normal then pressed; the order must match the
	 * constants below, since getButton reads index constant*2 or constant*2+1.
	 */
	public static final String png[] = 
	{
		"zero",
		"zero_p",
		"one",
		"one_p",
		"two",
		"two_p",
		"three",
		"three_p",
		"four",
		"four_p",
		"five",
		"five_p",
		"six",
		"six_p",
		"seven",
		"seven_p",
		"eight",
		"eight_p",
		"nine",
		"nine_p",
		"dot",
		"dot_p",
		"minus",
		"minus_p",
		"up",
		"up_p",
		"down",
		"down_p",
		"cxl",
		"cxl_p",
		"ent",
		"ent_p",
		"button_bk",
		"button_bk_p",
		"button_dg",
		"button_dg_p",
		"button_lg",
		"button_lg_p",
		"pwr_off",
		"pwr_on",
		"button_dg_up",
		"button_dg_up_p",
		"button_dg_left",
		"button_dg_left_p",
		"button_dg_down",
		"button_dg_down_p",
		"button_dg_right",
		"button_dg_right_p"
	};
	
	public static final int ZERO	  				= 0;
	public static final int ONE						= 1;
	public static final int TWO						= 2;
	public static final int THREE					= 3;
	public static final int FOUR					= 4;
	public static final int FIVE					= 5;
	public static final int SIX						= 6;
	public static final int SEVEN					= 7;
	public static final int EIGHT					= 8;
	public static final int NINE					= 9;
	public static final int DOT						=10;
	public static final int MINUS					=11;
	public static final int UP						=12;
	public static final int DOWN					=13
	;
	public static final int CXL						=14;
	public static final int ENT						=15;
	public static final int BUTTON_BK				=16;
	public static final int BUTTON_DG				=17;
	public static final int BUTTON_LG				=18;
	/**
	 * For this pair the entry reached with pressed set is "pwr_on": index 19*2+1 = 39.
	 */
	public static final int PWR						=19;
	public static final int BUTTON_UP				=20;
	public static final int BUTTON_LEFT				=21;
	public static final int BUTTON_DOWN				=22;
	public static final int BUTTON_RIGHT			=23;
	
	/**
	 * Parallel arrays with one slot per png entry, filled in the static block and read only
	 * through getButton.
	 */
	protected static BufferedImage[] button;
	protected static BufferedImage[] smallButton;

	protected static ImageIcon[] ibutton;
	protected static ImageIcon[] smallIButton;
	
	static
	{
		FileFinder ff = new FileFinder();
		
		button = new BufferedImage[png.length];
		ibutton = new ImageIcon[png.length];
		
		smallButton = new BufferedImage[png.length];
		smallIButton = new ImageIcon[png.length];
		
        // Half scale on both axes; the small image is width/2 by height/2 with integer division,
        // so an odd size such as 59 gives 29.
        AffineTransform tx = AffineTransform.getScaleInstance(.5, .5);

		try 
		{
			for (int i = 0 ; i < png.length ; i++)
			{
				// The resource path is built with the platform file separator and handed to
				// FileFinder, e.g. com/bellatia/vsig/gui/zero.png where the separator is "/".
				String fs = System.getProperty("file.separator");
				
				String path = "com"+fs+"bellatia"+fs+"vsig"+fs+"gui"+fs;
				
				button[i] = ImageIO.read(ff.getFile(path+png[i]+".png"));
				
				ibutton[i] = new ImageIcon(button[i]);
				
				smallButton[i] = new BufferedImage(button[i].getWidth()/2,button[i].getHeight()/2,BufferedImage.TYPE_INT_RGB);
				((Graphics2D)smallButton[i].getGraphics()).drawImage(button[i], new AffineTransformOp(tx,null), 0, 0);
				smallIButton[i] = new ImageIcon(smallButton[i]);
			}
		} catch (Exception ex) 
		{
			// A failed read or decode for any entry ends in Util.fatal with the exception text;
			// slots after the failing one stay null.
			Util.fatal(ex.toString());
		}		
	}
	
	public static Icon getButton(int button, boolean large,boolean pressed)
	{
		// Example: BUTTON_DG is 17, so index 34 ("button_dg"), or 35 ("button_dg_p") when pressed.
		// A constant below 0 or above 23 falls outside the arrays.
		int index = button*2;
		if (pressed) index++;
		
		if (large)
		{
			return ibutton[index];
		}
		else
		{
			return smallIButton[index];
		}
	}
}
