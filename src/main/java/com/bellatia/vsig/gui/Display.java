/*
 * Shows a 240x64 one-bit screen image inside a lowered bevel border, either at 1:1 or doubled with
 * nearest-neighbour scaling, or one of two fixed images in its place. setImage(byte[]) unpacks a
 * frame into screen1x using the static colours fgnd and bgnd, and setImage(int) chooses which
 * image paintComponent draws. The size field, set by setSize, selects both the preferred
 * dimensions and the scale used when painting.
 */
package com.bellatia.vsig.gui;

import com.bellatia.util.GenericFrame;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;
import java.awt.image.RescaleOp;

import javax.swing.JPanel;
import javax.swing.border.BevelBorder;

public class Display extends JPanel
{
	/**
	 * Indexed by size: 0 is 240x64 plus 4, 1 is twice that plus 4; the extra 4 leaves room for the
	 * 2-pixel border on each side, which is why every image is drawn at offset 2,2.
	 */
	public static final int WIDTH[] = { 244,484 };
	public static final int HEIGHT[] = { 68,132 };
	
	public static final int ACTIVE = 0;
	public static final int WELCOME = 1;
	public static final int ERROR = 2;
	
	/**
	 * Static, so shared by every Display; setContrast on one instance changes the foreground for
	 * all of them.
	 */
	protected static Color fgnd = new Color(200,200,200);
	protected static Color bgnd = new Color(30,30,30);
	
	protected static final Welcome welcome = new Welcome();
	protected static final Error error = new Error();
	
	/**
	 * screen2x is sized from size at construction, 480x128, starts with a generated colour
	 * pattern, and is redrawn from screen1x by generateScreen2x.
	 */
	protected BufferedImage screen2x;
	protected BufferedImage screen1x;
	
	protected int size =1;
	
	public static final int sWidth = 240;
	public static final int sHeight = 64;	
	
	/**
	 * Starts at WELCOME, so the welcome image shows until setImage(int) selects another.
	 */
	protected int staticImage = 1;
	
	public Display()
	{
		setPreferredSize(new Dimension(WIDTH[size],HEIGHT[size]));
		
		setBackground(Color.black);
		
		setBorder(new BevelBorder(BevelBorder.LOWERED,new Color(220,220,220),new Color(20,20,20)));
		
		screen2x = new BufferedImage(WIDTH[size]-4,HEIGHT[size]-4,BufferedImage.TYPE_INT_RGB);
		screen1x = new BufferedImage(sWidth,sHeight,BufferedImage.TYPE_INT_RGB);
		
		for (int x = 0 ; x < WIDTH[size]-4 ; x++)
		{
			for (int y = 0 ; y < HEIGHT[size]-4 ; y++)
			{
				screen2x.setRGB(x,y,new Color(x%131,y%179,(x*y)%256).getRGB());				
			}
		}
	}
	
	public void setContrast(int c)
	{
		// Grey level is c modulo 256, e.g. 300 gives 44; c must be non-negative or Color rejects
		// the value. Pixels already in screen1x keep the old colour until the next
		// setImage(byte[]) rewrites them.
		fgnd = new Color(c%256,c%256,c%256);
		
		repaint();
	}

	
	public void setImage(byte[] b)
	{
		int x = 0;
		int y = 0;
		
		// The first 29 bytes and the last 2 are skipped; each byte between them yields four
		// pixels, from bit 0x08 down to 0x01, filled row by row. A full screen takes 240*64/4 =
		// 3840 bytes; e.g. 0x0A gives on, off, on, off. A shorter array leaves the rest of the
		// previous frame in place.
		for (int i = 29 ; i < b.length-2 ; i++)
		{	
			byte bb = b[i];
							
			if ((bb&0x08)==0x08)
			{
				screen1x.setRGB(x, y, fgnd.getRGB());
			}
			else
			{
				screen1x.setRGB(x, y, bgnd.getRGB());
			}
			
			// Once the last pixel (239,63) is written the loop stops, so any further bytes are
			// ignored.
			if (x==239)
			{
				if (y==63)
				{
					break;
				}
				else
				{
					x = 0;
					y++;
				}
			}
			else
			{
				x++;
			}
			
			if ((bb&0x04)==0x04)
			{
				screen1x.setRGB(x, y, fgnd.getRGB());
			}
			else
			{
				screen1x.setRGB(x, y, bgnd.getRGB());
			}
		
			if (x==239)
			{
				if (y==63)
				{
					break;
				}
				else
				{
					x = 0;
					y++;
				}		
			}
			else
			{
				x++;
			}
			
			if ((bb&0x02)==0x02)
			{
				screen1x.setRGB(x, y, fgnd.getRGB());
			}
			else
			{
				screen1x.setRGB(x, y, bgnd.getRGB());
			}
			
			if (x==239)
			{
				if (y==63)
				{
					break;
				}
				else
				{
					x = 0;
					y++;
				}		
			}
			else
			{
				x++;
			}
			
			if ((bb&0x01)==0x01)
			{
				screen1x.setRGB(x, y, fgnd.getRGB());
			}
			else
			{
				screen1x.setRGB(x, y, bgnd.getRGB());
			}
			
			if (x==239)
			{
				if (y==63)
				{
					break;
				}
				else
				{
					x = 0;
					y++;
				}		
			}
			else
			{
				x++;
			}
		}
		
		generateScreen2x();
		revalidate();
		repaint();
	}
	
	public void setImage(int which)
	{
		staticImage = which;
		
		revalidate();
		repaint();
	}
	
	protected void generateScreen2x()
	{
        AffineTransform tx = AffineTransform.getScaleInstance(2.0, 2.0);
		((Graphics2D)screen2x.getGraphics()).drawImage(screen1x, new AffineTransformOp(tx,null), 0, 0);
	}
	
	public void paintComponent(Graphics g1)
	{
		super.paintComponent(g1);
		
		// staticImage picks the source; a value other than ACTIVE, WELCOME or ERROR paints only
		// the background.
		Graphics2D g = (Graphics2D)g1;
		
		// draw images
		if (staticImage==ACTIVE)
		{
			if (size==1)
			{
				AffineTransform tx = AffineTransform.getScaleInstance(2.0, 2.0);
	
				g.drawImage(screen1x, new AffineTransformOp(tx,AffineTransformOp.TYPE_NEAREST_NEIGHBOR), 2, 2);
			}
			else
			{
				// An identity RescaleOp draws the image at 1:1 for the small size.
				RescaleOp op = new RescaleOp(1.0f,0.0f,null);
				g.drawImage(screen1x, op, 2, 2);				
			}
		}
		else if (staticImage == WELCOME)
		{
			if (size==1)
			{
				AffineTransform tx = AffineTransform.getScaleInstance(2.0, 2.0);
	
				g.drawImage(welcome, new AffineTransformOp(tx,AffineTransformOp.TYPE_NEAREST_NEIGHBOR), 2, 2);
			}
			else
			{
				RescaleOp op = new RescaleOp(1.0f,0.0f,null);
				g.drawImage(welcome, op, 2, 2);				
			}			
		}
		else if (staticImage == ERROR)
		{
			if (size==1)
			{
				AffineTransform tx = AffineTransform.getScaleInstance(2.0, 2.0);
	
				g.drawImage(error, new AffineTransformOp(tx,AffineTransformOp.TYPE_NEAREST_NEIGHBOR), 2, 2);
			}
			else
			{
				RescaleOp op = new RescaleOp(1.0f,0.0f,null);
				g.drawImage(error, op, 2, 2);				
			}			
		}
	}
	
	public void setSize(boolean large)
	{
		if (large)
		{
			size = 1;			
		}
		else
		{
			size = 0;			
		}
		
		// Only the preferred size changes here; the parent has to lay out again before the new
		// size takes effect.
		setPreferredSize(new Dimension(WIDTH[size],HEIGHT[size]));
	}
	
	public static void main(String Args[])
	{
		Display display = new Display();
		
		GenericFrame gf = new GenericFrame(display);
		
		gf.pack();
		gf.show();
		
		display.setSize(false);
	}
}
