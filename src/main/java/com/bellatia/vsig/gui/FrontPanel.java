/*
 * Builds a Swing model of a device front panel: a display, a knob, a keypad, a card slot, ten push
 * buttons, a power toggle, five LEDs and nine text labels. Every child is placed at absolute
 * coordinates, in either a large layout or a half-size one that setSize chooses. Button and key
 * presses arrive here as action or change events. Each is passed on, as a KeyCode command string,
 * to every ActionListener in the listeners list, the first of which is the LedManager built in the
 * constructor. Plain action events are dropped while the busy LED is lit. The PROGRAM, PARAMETER
 * and BYPASS buttons use a press-and-hold path that shares the hold flag and the timer task field.
 */
package com.bellatia.vsig.gui;

import com.bellatia.util.GenericFrame;
import com.bellatia.vsig.sysex.KeyCode;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.AffineTransform;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ButtonModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Serves as the listener for its own buttons, soft keys and keypad keys, so one instance both
 * draws the controls and relays their commands.
 */
public class FrontPanel extends ControlPanel
        implements ActionListener, ChangeListener {
    public final static String cvsId =
            "$Id: FrontPanel.java,v 1.6 2003/03/24 03:54:15 devuser Exp $";
    /**
     * Preferred size of the large layout in pixels; the small layout in setSize is exactly half of
     * it, 740 by 151.
     */
    public final static int WIDTH = 1480;
    public final static int HEIGHT = 302;

    /**
     * Raw list of ActionListener objects that receive relayed commands in insertion order; it is
     * public, so entries can be added directly as well as through addActionListener, and the
     * constructor adds the LedManager first.
     */
    public ArrayList listeners;
    protected DisplayPanel display;
    protected Knob knob;
    protected Slot slot;
    protected Keypad keypad;
    protected LedManager ledManager;

    protected JButton dsp_ab, program, param, select, up, down, next, previous;
    protected JButton levels, setup;
    protected JToggleButton power;
    protected Led pgm_led, param_led, levels_led, setup_led, busy_led;
    protected JLabel l_dsp_ab, l_pgm, l_param, l_levels, l_setup, l_power;
    protected JLabel l_multi, l_card, l_busy;
    /**
     * Graphics of an off-screen 300 by 60 image compatible with the default screen, used only to
     * measure text in getStringHeight and getStringWidth. It must stay declared above the fonts
     * and the label coordinates that call those helpers, because static fields initialize in
     * textual order and an earlier use would find it null. Getting the default screen device fails
     * in a headless environment, so loading this class needs a display.
     */
    protected static Graphics graphics =
            GraphicsEnvironment.getLocalGraphicsEnvironment()
            .getDefaultScreenDevice().getDefaultConfiguration()
            .createCompatibleImage(300, 60).getGraphics();
    /**
     * f1 is the bold label font of the large layout and f0 the font of the small layout.
     */
    protected static Font f1 = ControlPanel.font10.deriveFont(Font.BOLD);
    protected static Font f0 = ControlPanel.font6;
    /**
     * fx1 and fx0 stretch f1 and f0 to 1.7 times their width with the height unchanged; only the
     * MULTI-CHANNEL heading uses them.
     */
    protected static Font fx1 =
            f1.deriveFont(AffineTransform.getScaleInstance(1.7, 1.0));
    protected static Font fx0 =
            f0.deriveFont(AffineTransform.getScaleInstance(1.7, 1.0));

    /**
     * Sizes for the large layout; the small layout hard-codes its own sizes, close to half of
     * these.
     */
    protected final static int BUTTON_WIDTH = 58;
    protected final static int BUTTON_HEIGHT = 30;
    protected final static int LABEL1_WIDTH = 80;
    protected final static int LABEL2_WIDTH = 40;
    protected final static int LABEL_HEIGHT = 12;
    protected final static int PWR_WIDTH = 56;
    protected final static int PWR_HEIGHT = 78;
    protected final static int LED_WIDTH = 10;
    protected final static int LED_HEIGHT = 10;

    /**
     * Large-layout origins for each control. The small layout in setSize and setupButtons uses
     * separate literal coordinates instead of halving these; only the labels are halved, in
     * setupLabels.
     */
    protected final static int DISPLAY_X = 20;
    protected final static int DISPLAY_Y = 8;

    protected final static int DSP_X = 798;
    protected final static int DSP_Y = 26;
    protected final static int PGM_X = 798;
    protected final static int PGM_Y = 70;
    protected final static int PARAM_X = 798;
    protected final static int PARAM_Y = 114;
    protected final static int SEL_X = 798;
    protected final static int SEL_Y = 158;
    protected final static int UP_X = 798;
    protected final static int UP_Y = 210;
    protected final static int DOWN_X = 798;
    protected final static int DOWN_Y = 246;
    protected final static int NEXT_X = 866;
    protected final static int NEXT_Y = 246;
    protected final static int PREV_X = 730;
    protected final static int PREV_Y = 246;

    /**
     * Each label origin sits 100 pixels left of its button and 9 pixels lower, so an 80-pixel
     * right-aligned label ends 20 pixels before the button, e.g. 698 + 80 = 778 against DSP_X 798.
     */
    protected final static int L_DSP_X = 698;
    protected final static int L_DSP_Y = 35;
    protected final static int L_PGM_X = 698;
    protected final static int L_PGM_Y = 79;
    protected final static int L_PARAM_X = 698;
    protected final static int L_PARAM_Y = 123;
    protected final static int L_SEL_X = 698;
    protected final static int L_SEL_Y = 167;

    /**
     * The PROGRAM and PARAMETER LEDs sit 15 pixels left of their buttons, in the gap between label
     * and button, and 10 pixels below the button top.
     */
    protected final static int PGM_LED_X = 783;
    protected final static int PGM_LED_Y = 80;
    protected final static int PARAM_LED_X = 783;
    protected final static int PARAM_LED_Y = 124;
    protected final static int KNOB_X = 921;
    protected final static int KNOB_Y = 52;
    protected final static int KEY_X = 1139;
    protected final static int KEY_Y = 26;
    protected final static int SLOT_X = 1113;
    protected final static int SLOT_Y = 248;
    protected final static int LEVEL_LED_X = 1393;
    protected final static int LEVEL_LED_Y = 36;
    protected final static int SETUP_LED_X = 1393;
    protected final static int SETUP_LED_Y = 106;
    protected final static int BUSY_LED_X = 1087;
    protected final static int BUSY_LED_Y = 256;

    protected final static int L_LEVEL_X = 1413;
    protected final static int L_LEVEL_Y = 35;
    protected final static int L_SETUP_X = 1413;
    protected final static int L_SETUP_Y = 105;
    protected final static int L_MULTI_X = 1139;
    protected final static int L_MULTI_Y = 4;
    /**
     * Worked out from text width when the class loads, using f1 and the static graphics above. The
     * MEMORY CARD label is placed left of 1247 by half its width plus 15; a measured width of 100
     * gives 1247 - (50 + 15) = 1182.
     */
    protected final static int L_CARD_X =
            1247 - (getStringWidth(f1, "MEMORY CARD") / 2 + 15);
    protected final static int L_CARD_Y = 278;
    /**
     * Centers the BUSY label on 1092, the middle of the busy LED (BUSY_LED_X 1087 plus half of
     * LED_WIDTH 10).
     */
    protected final static int L_BUSY_X =
            (1087 + 5) - getStringWidth(f1, "BUSY") / 2;
    protected final static int L_BUSY_Y = 278;

    protected final static int LEVELS_X = 1393;
    protected final static int LEVELS_Y = 56;
    protected final static int SETUP_X = 1393;
    protected final static int SETUP_Y = 126;
    protected final static int PWR_X = 1394;
    protected final static int PWR_Y = 198;
    /**
     * Centers the POWER label on 1422, the middle of the power button (PWR_X 1394 plus half of
     * PWR_WIDTH 56).
     */
    protected final static int L_PWR_X =
            1422 - getStringWidth(f1, "POWER") / 2;
    protected final static int L_PWR_Y = 176;
    /**
     * Set when PROGRAM, PARAMETER or BYPASS is pressed and cleared on a matching release; all
     * three buttons share this flag and tt, so a second press before release replaces the
     * reference to the first task.
     */
    protected boolean hold;
    /**
     * The timer task scheduled by the latest press, kept so that the release path can cancel it.
     */
    protected TimerTask tt;


    public FrontPanel() {
        super();
        // With a null layout every child is placed by setBounds, so a size change must reposition
        // each component explicitly, as setSize does.
        setLayout(null);


        listeners = new ArrayList(1);

        this.setPreferredSize(new Dimension(WIDTH, HEIGHT));
        this.setBackground(DisplayPanel.fgnd);
        display = new DisplayPanel();
        display.setBounds(DISPLAY_X, DISPLAY_Y,
                DisplayPanel.WIDTH, DisplayPanel.HEIGHT);
        this.add(display);

        knob = new Knob();
        knob.setBounds(KNOB_X, KNOB_Y, Knob.WIDTH, Knob.HEIGHT);
        this.add(knob);

        keypad = new Keypad();
        keypad.setBounds(KEY_X, KEY_Y, Keypad.WIDTH, Keypad.HEIGHT);
        this.add(keypad);

        slot = new Slot();
        slot.setBounds(SLOT_X, SLOT_Y, Slot.WIDTH, Slot.HEIGHT);
        this.add(slot);

        // The buttons are created bare and configured by setupButtons; passing true as the second
        // argument also registers listeners and commands, which the later calls from setSize skip
        // so nothing is registered twice.
        dsp_ab = new JButton();
        program = new JButton();
        param = new JButton();
        select = new JButton();
        up = new JButton();
        down = new JButton();
        next = new JButton();
        previous = new JButton();
        levels = new JButton();
        setup = new JButton();
        power = new JToggleButton();
        setupButtons(true, true);

        this.add(dsp_ab);
        this.add(program);
        this.add(select);
        this.add(param);
        this.add(up);
        this.add(down);
        this.add(next);
        this.add(previous);
        this.add(levels);
        this.add(setup);
        this.add(power);

        pgm_led = new Led(LedFactory.GREEN, true, Led.OFF);
        param_led = new Led(LedFactory.GREEN, true, Led.OFF);
        levels_led = new Led(LedFactory.GREEN, true, Led.OFF);
        setup_led = new Led(LedFactory.GREEN, true, Led.OFF);
        busy_led = new Led(LedFactory.YELLOW, true, Led.OFF);

        pgm_led.setBounds(PGM_LED_X, PGM_LED_Y,
                LED_WIDTH, LED_HEIGHT);
        param_led.setBounds(PARAM_LED_X, PARAM_LED_Y,
                LED_WIDTH, LED_HEIGHT);
        levels_led.setBounds(LEVEL_LED_X, LEVEL_LED_Y,
                LED_WIDTH, LED_HEIGHT);
        setup_led.setBounds(SETUP_LED_X, SETUP_LED_Y,
                LED_WIDTH, LED_HEIGHT);
        busy_led.setBounds(BUSY_LED_X, BUSY_LED_Y,
                LED_WIDTH, LED_HEIGHT);
        this.add(pgm_led);
        this.add(param_led);
        this.add(levels_led);
        this.add(setup_led);
        this.add(busy_led);

        // Soft keys on the display get SOFT1 to SOFT4 in index order; the loop is bounded by this
        // array, so display.soft needs at least four entries.
        String[] softCommands =
        {KeyCode.SOFT1,
                KeyCode.SOFT2,
                KeyCode.SOFT3,
                KeyCode.SOFT4
        };

        for (int idx = 0; idx < softCommands.length; idx++) {
            display.soft[idx].addActionListener(this);
            display.soft[idx].setActionCommand(softCommands[idx]);
        }

        // BYPASS is routed through stateChanged rather than actionPerformed so that press and
        // release can be told apart for the hold timer.
        display.bypass.addChangeListener(this);
        display.bypass.setActionCommand(KeyCode.BYPASS);

        // Commands are matched to keypad.keys by the same [r][c] indices. The loops below are
        // bounded by keypad.keys, so each row here must be at least as long as the matching keypad
        // row, or the lookup throws ArrayIndexOutOfBoundsException.
        String[][] keyCommands =
        {{KeyCode.ONE,
          KeyCode.FOUR,
          KeyCode.SEVEN,
          KeyCode.DOT
         },
         {KeyCode.TWO,
          KeyCode.FIVE,
          KeyCode.EIGHT,
          KeyCode.ZERO
         },
         {KeyCode.THREE,
          KeyCode.SIX,
          KeyCode.NINE,
          KeyCode.MINUS
         },
         {KeyCode.INC,
          KeyCode.DEC,
          KeyCode.CXL,
          KeyCode.ENT
         }
        };

        for (int r = 0; r < keypad.keys.length; r++) {
            for (int c = 0; c < keypad.keys[r].length; c++) {
                keypad.keys[r][c].addActionListener(this);
                keypad.keys[r][c].setActionCommand(keyCommands[r][c]);
            }
        }

        l_dsp_ab = new JLabel("DSP A/B");
        l_pgm = new JLabel("PROGRAM");
        l_param = new JLabel("PARAMETER");
        l_levels = new JLabel("LEVELS");
        l_setup = new JLabel("SETUP");
        l_power = new JLabel("POWER");
        l_multi = new JLabel("MULTI-CHANNEL EFFECTS SYSTEM");
        l_card = new JLabel("MEMORY CARD");
        l_busy = new JLabel("BUSY");


        // Labels placed left of their buttons are right-aligned so their text ends beside the
        // control; the LEVELS, SETUP and POWER labels are centered within their bounds.
        l_dsp_ab.setHorizontalAlignment(SwingConstants.RIGHT);
        l_pgm.setHorizontalAlignment(SwingConstants.RIGHT);
        l_param.setHorizontalAlignment(SwingConstants.RIGHT);
        l_levels.setHorizontalAlignment(SwingConstants.CENTER);
        l_setup.setHorizontalAlignment(SwingConstants.CENTER);
        l_power.setHorizontalAlignment(SwingConstants.CENTER);
        setupLabels(true);


        this.add(l_dsp_ab);
        this.add(l_pgm);
        this.add(l_param);
        this.add(l_levels);
        this.add(l_setup);
        this.add(l_power);
        this.add(l_multi);
        this.add(l_card);
        this.add(l_busy);

        // LedManager gets the display's A and B LEDs plus the five panel LEDs. It is then added as
        // the first relay listener, so it sees each command before any listener registered later.
        ledManager =
                new LedManager(display.getALed(),
                display.getBLed(),
                pgm_led, param_led,
                levels_led, setup_led, busy_led);

        this.addActionListener(ledManager);

    }


    /**
     * Turns off all seven LEDs, including the A and B LEDs inside the display; clearing the busy
     * LED also lets actionPerformed relay events again.
     */
    public void shutOffLeds() {
        pgm_led.setState(Led.OFF);
        param_led.setState(Led.OFF);
        levels_led.setState(Led.OFF);
        setup_led.setState(Led.OFF);
        busy_led.setState(Led.OFF);
        display.a.setState(Led.OFF);
        display.b.setState(Led.OFF);
    }

    /**
     * Switches between the large and the small layout. Both branches resize the child components
     * and then reposition them, and call setupButtons with listeners false so the listeners
     * registered by the constructor are not added again. The small branch places everything at
     * literal coordinates near half the large ones, such as the display at (10, 4) instead of (20,
     * 8).
     */
    public void setSize(boolean large) {
        if (large) {
            display.setSize(large);
            knob.setSize(large);
            keypad.setSize(large);
            slot.setSize(large);

            this.setPreferredSize(new Dimension(WIDTH, HEIGHT));

            display.setBounds(DISPLAY_X, DISPLAY_Y,
                    DisplayPanel.WIDTH, DisplayPanel.HEIGHT);

            knob.setBounds(KNOB_X, KNOB_Y, Knob.WIDTH, Knob.HEIGHT);

            keypad.setBounds(KEY_X, KEY_Y, Keypad.WIDTH, Keypad.HEIGHT);

            slot.setBounds(SLOT_X, SLOT_Y, Slot.WIDTH, Slot.HEIGHT);

            setupLabels(true);

            setupButtons(true, false);

            pgm_led.setBounds(PGM_LED_X, PGM_LED_Y,
                    LED_WIDTH, LED_HEIGHT);
            param_led.setBounds(PARAM_LED_X, PARAM_LED_Y,
                    LED_WIDTH, LED_HEIGHT);
            levels_led.setBounds(LEVEL_LED_X, LEVEL_LED_Y,
                    LED_WIDTH, LED_HEIGHT);
            setup_led.setBounds(SETUP_LED_X, SETUP_LED_Y,
                    LED_WIDTH, LED_HEIGHT);
            busy_led.setBounds(BUSY_LED_X, BUSY_LED_Y,
                    LED_WIDTH, LED_HEIGHT);

            pgm_led.setSize(large);
            param_led.setSize(large);
            levels_led.setSize(large);
            setup_led.setSize(large);
        } else {
            display.setSize(large);
            knob.setSize(large);
            keypad.setSize(large);
            slot.setSize(large);

            setupLabels(false);
            setupButtons(false, false);

            // Exactly half of WIDTH and HEIGHT: 370 * 2 = 740 = 1480 / 2 and 76 * 2 - 1 = 151 =
            // 302 / 2.
            this.setPreferredSize(new Dimension(370 * 2, 76 * 2 - 1));

            display.setBounds(10, 4,
                    325, 143);

            knob.setBounds(460, 26, 83, 83);

            keypad.setBounds(569, 13, 108, 105);

            slot.setBounds(556, 124, 134, 13);

            pgm_led.setSize(large);
            param_led.setSize(large);
            levels_led.setSize(large);
            setup_led.setSize(large);

            // Small LEDs are 5 by 5, half of LED_WIDTH and LED_HEIGHT.
            pgm_led.setBounds(391, 40, LED_WIDTH / 2, LED_HEIGHT / 2);
            param_led.setBounds(391, 62, LED_WIDTH / 2, LED_HEIGHT / 2);
            levels_led.setBounds(696, 18, LED_WIDTH / 2, LED_HEIGHT / 2);
            setup_led.setBounds(696, 53, LED_WIDTH / 2, LED_HEIGHT / 2);
            busy_led.setBounds(543, 128, LED_WIDTH / 2, LED_HEIGHT / 2);
        }
    }

    /**
     * Sets bounds and font for the nine labels in the chosen layout. The label height fh is the
     * measured height of the whole capital alphabet in that layout's font, plus 2 (large) or 1
     * (small), so all labels in a layout share one height. The MULTI-CHANNEL and MEMORY CARD
     * widths are measured from their own text so the full string fits.
     */
    protected void setupLabels(boolean large) {
        if (large) {
            int fh = getStringHeight(f1, "ABCDEFGHIJKLMNOPQRSTUVWXYZ") + 2;

            l_dsp_ab.setBounds(L_DSP_X, L_DSP_Y, LABEL1_WIDTH, fh);
            l_dsp_ab.setFont(f1);
            l_pgm.setBounds(L_PGM_X, L_PGM_Y, LABEL1_WIDTH, fh);
            l_pgm.setFont(f1);
            l_param.setBounds(L_PARAM_X, L_PARAM_Y, LABEL1_WIDTH, fh);
            l_param.setFont(f1);
            l_levels.setBounds(L_LEVEL_X, L_LEVEL_Y, LABEL2_WIDTH, fh);
            l_levels.setFont(f1);
            l_setup.setBounds(L_SETUP_X, L_SETUP_Y, LABEL2_WIDTH, fh);
            l_setup.setFont(f1);
            l_power.setBounds(L_PWR_X, L_PWR_Y, 40, fh);
            l_power.setFont(f1);
            // The width is measured with fx1, the stretched font actually set on this label,
            // because the text is 1.7 times wider than in f1.
            l_multi.setBounds(L_MULTI_X, L_MULTI_Y,
                    getStringWidth(fx1, l_multi.getText()), fh);
            l_multi.setFont(fx1);
            l_card.setBounds(L_CARD_X, L_CARD_Y,
                    getStringWidth(f1, l_card.getText()) + 2, fh);
            l_card.setFont(f1);
            l_busy.setBounds(L_BUSY_X, L_BUSY_Y, 40, fh);
            l_busy.setFont(f1);
        } else {
            // The small layout halves the large label origins with integer division, e.g. L_DSP_X
            // 698 and L_DSP_Y 35 become (349, 17).
            int fh = getStringHeight(f0, "ABCDEFGHIJKLMNOPQRSTUVWXYZ") + 1;

            l_dsp_ab.setBounds(L_DSP_X / 2, L_DSP_Y / 2, 40, fh);
            l_dsp_ab.setFont(f0);
            l_pgm.setBounds(L_PGM_X / 2, L_PGM_Y / 2, 40, fh);
            l_pgm.setFont(f0);
            l_param.setBounds(L_PARAM_X / 2, L_PARAM_Y / 2, 40, fh);
            l_param.setFont(f0);
            l_levels.setBounds(L_LEVEL_X / 2, L_LEVEL_Y / 2,
                    13 * 2, fh);
            l_levels.setFont(f0);
            l_setup.setBounds(L_SETUP_X / 2, L_SETUP_Y / 2,
                    13 * 2, fh);
            l_setup.setFont(f0);
            // Centers POWER on x = 711, the middle of the small power button at 697 with width 28,
            // with a 6-pixel pad split 3 on each side; a text width of 20 gives x = 711 - 26 / 2 =
            // 698 and width 26.
            l_power.setBounds(711 - (6 + getStringWidth(f0, "POWER")) / 2,
                    L_PWR_Y / 2,
                    getStringWidth(f0, "POWER") + 6, fh);
            l_power.setFont(f0);
            l_multi.setBounds(L_MULTI_X / 2, L_MULTI_Y / 2,
                    getStringWidth(fx0, l_multi.getText()) + 2, fh);
            l_multi.setFont(fx0);
            // Small version of L_CARD_X: centered on 623 and then shifted 7 pixels right, with the
            // Y coordinate halved from the large one.
            l_card.setBounds(623 - getStringWidth(f0, l_card.getText()) / 2 + 7,
                    L_CARD_Y / 2,
                    getStringWidth(f0, l_card.getText()) + 2, fh);
            l_card.setFont(f0);
            // Centers BUSY on 545, the middle of the small busy LED at 543 with width 5 (543 + 5 /
            // 2 = 545 in integer arithmetic).
            l_busy.setBounds(545 - getStringWidth(f0, "BUSY") / 2,
                    L_BUSY_Y / 2,
                    20, fh);
            l_busy.setFont(f0);
        }
    }


    /**
     * Returns the height of the string's bounding box in font f, truncated to int. It measures
     * against the shared off-screen graphics, so it works before the panel is shown and can be
     * called from static field initializers.
     */
    protected static int getStringHeight(Font f, String s) {
        return (int) (graphics.getFontMetrics(f)
                .getStringBounds(s, graphics).getHeight());
    }

    /**
     * Like getStringHeight but returns the width, truncated toward zero, so a width of 57.8 gives
     * 57.
     */
    protected static int getStringWidth(Font f, String s) {
        return (int) (graphics.getFontMetrics(f)
                .getStringBounds(s, graphics).getWidth());
    }


    /**
     * Applies border, normal and pressed icons and bounds to every button for the chosen layout.
     * The listeners parameter hides the field of the same name. When it is true, the method also
     * registers this panel as listener, sets action commands and zero margins, and gives power its
     * black line border and initial selection. The constructor calls it once with true, and
     * setSize calls it with false, so listeners do not pile up on each size change.
     */
    protected void setupButtons(boolean large, boolean listeners) {
        if (large) {
            if (listeners) dsp_ab.addActionListener(this);
            if (listeners) dsp_ab.setActionCommand(KeyCode.DSP_A_B);
            if (listeners) dsp_ab.setMargin(new Insets(0, 0, 0, 0));
            dsp_ab.setBorder(DisplayPanel.buttonBorder2x);
            dsp_ab.setIcon(ButtonFactory.getButton(ButtonFactory.BUTTON_BK, true, false));
            dsp_ab.setPressedIcon(ButtonFactory.getButton(ButtonFactory.BUTTON_BK, true, true));
            dsp_ab.setBounds(DSP_X, DSP_Y, BUTTON_WIDTH, BUTTON_HEIGHT);

            // PROGRAM and PARAMETER get a change listener, not an action listener, so their
            // presses reach stateChanged; their action commands are still set because stateChanged
            // tells the buttons apart by command.
            if (listeners) program.addChangeListener(this);
            if (listeners) program.setActionCommand(KeyCode.PROGRAM);
            if (listeners) program.setMargin(new Insets(0, 0, 0, 0));
            program.setBorder(DisplayPanel.buttonBorder2x);
            program.setIcon(ButtonFactory.getButton(ButtonFactory.BUTTON_BK, true, false));
            program.setPressedIcon(ButtonFactory.getButton(ButtonFactory.BUTTON_BK, true, true));
            program.setBounds(PGM_X, PGM_Y, BUTTON_WIDTH, BUTTON_HEIGHT);

            if (listeners) param.addChangeListener(this);
            if (listeners) param.setActionCommand(KeyCode.PARAMETER);
            if (listeners) param.setMargin(new Insets(0, 0, 0, 0));
            param.setBorder(DisplayPanel.buttonBorder2x);
            param.setIcon(ButtonFactory.getButton(ButtonFactory.BUTTON_BK, true, false));
            param.setPressedIcon(ButtonFactory.getButton(ButtonFactory.BUTTON_BK, true, true));
            param.setBounds(PARAM_X, PARAM_Y, BUTTON_WIDTH, BUTTON_HEIGHT);

            if (listeners) select.addActionListener(this);
            if (listeners) select.setActionCommand(KeyCode.SELECT);
            if (listeners) select.setMargin(new Insets(0, 0, 0, 0));
            select.setBorder(DisplayPanel.buttonBorder2x);
            select.setIcon(ButtonFactory.getButton(ButtonFactory.BUTTON_LG, true, false));
            select.setPressedIcon(ButtonFactory.getButton(ButtonFactory.BUTTON_LG, true, true));
            select.setBounds(SEL_X, SEL_Y, BUTTON_WIDTH, BUTTON_HEIGHT);

            if (listeners) up.addActionListener(this);
            if (listeners) up.setActionCommand(KeyCode.UP);
            if (listeners) up.setMargin(new Insets(0, 0, 0, 0));
            up.setBorder(DisplayPanel.buttonBorder2x);
            up.setIcon(ButtonFactory.getButton(ButtonFactory.BUTTON_UP, true, false));
            up.setPressedIcon(ButtonFactory.getButton(ButtonFactory.BUTTON_UP, true, true));
            up.setBounds(UP_X, UP_Y, BUTTON_WIDTH, BUTTON_HEIGHT);

            if (listeners) down.addActionListener(this);
            if (listeners) down.setActionCommand(KeyCode.DOWN);
            if (listeners) down.setMargin(new Insets(0, 0, 0, 0));
            down.setBorder(DisplayPanel.buttonBorder2x);
            down.setIcon(ButtonFactory.getButton(ButtonFactory.BUTTON_DOWN, true, false));
            down.setPressedIcon(ButtonFactory.getButton(ButtonFactory.BUTTON_DOWN, true, true));
            down.setBounds(DOWN_X, DOWN_Y, BUTTON_WIDTH, BUTTON_HEIGHT);

            if (listeners) next.addActionListener(this);
            if (listeners) next.setActionCommand(KeyCode.NEXT);
            if (listeners) next.setMargin(new Insets(0, 0, 0, 0));
            next.setBorder(DisplayPanel.buttonBorder2x);
            next.setIcon(ButtonFactory.getButton(ButtonFactory.BUTTON_RIGHT, true, false));
            next.setPressedIcon(ButtonFactory.getButton(ButtonFactory.BUTTON_RIGHT, true, true));
            next.setBounds(NEXT_X, NEXT_Y, BUTTON_WIDTH, BUTTON_HEIGHT);

            if (listeners) previous.addActionListener(this);
            if (listeners) previous.setActionCommand(KeyCode.PREVIOUS);
            if (listeners) previous.setMargin(new Insets(0, 0, 0, 0));
            previous.setBorder(DisplayPanel.buttonBorder2x);
            previous.setIcon(ButtonFactory.getButton(ButtonFactory.BUTTON_LEFT, true, false));
            previous.setPressedIcon(ButtonFactory.getButton(ButtonFactory.BUTTON_LEFT, true, true));
            previous.setBounds(PREV_X, PREV_Y, BUTTON_WIDTH, BUTTON_HEIGHT);

            if (listeners) levels.addActionListener(this);
            if (listeners) levels.setActionCommand(KeyCode.LEVELS);
            if (listeners) levels.setMargin(new Insets(0, 0, 0, 0));
            levels.setBorder(DisplayPanel.buttonBorder2x);
            levels.setIcon(ButtonFactory.getButton(ButtonFactory.BUTTON_BK, true, false));
            levels.setPressedIcon(ButtonFactory.getButton(ButtonFactory.BUTTON_BK, true, true));
            levels.setBounds(LEVELS_X, LEVELS_Y, BUTTON_WIDTH, BUTTON_HEIGHT);

            if (listeners) setup.addActionListener(this);
            if (listeners) setup.setActionCommand(KeyCode.SETUP);
            if (listeners) setup.setMargin(new Insets(0, 0, 0, 0));
            setup.setBorder(DisplayPanel.buttonBorder2x);
            setup.setIcon(ButtonFactory.getButton(ButtonFactory.BUTTON_BK, true, false));
            setup.setPressedIcon(ButtonFactory.getButton(ButtonFactory.BUTTON_BK, true, true));
            setup.setBounds(SETUP_X, SETUP_Y, BUTTON_WIDTH, BUTTON_HEIGHT);

            // actionPerformed filters out the POWER command; other code can follow the toggle
            // through addChangeListener. When listeners is true, it starts unselected in this
            // large branch and selected in the small branch.
            if (listeners) power.addActionListener(this);
            if (listeners) power.setActionCommand("POWER");
            if (listeners) power.setMargin(new Insets(0, 0, 0, 0));
            if (listeners) power.setBorder(BorderFactory.createLineBorder(Color.black));
            if (listeners) power.setSelected(false);
            power.setIcon(ButtonFactory.getButton(ButtonFactory.PWR, true, false));
            power.setPressedIcon(ButtonFactory.getButton(ButtonFactory.PWR, true, true));
            // The selected icon is the pressed icon, so a toggled-on power button keeps its
            // pressed look.
            power.setSelectedIcon(ButtonFactory.getButton(ButtonFactory.PWR, true, true));
            power.setBounds(PWR_X, PWR_Y, PWR_WIDTH, PWR_HEIGHT);
        } else {
            // Small-layout button size, just under half of BUTTON_WIDTH 58 and BUTTON_HEIGHT 30.
            int BW = 28;
            int BH = 14;

            if (listeners) dsp_ab.addActionListener(this);
            if (listeners) dsp_ab.setActionCommand(KeyCode.DSP_A_B);
            if (listeners) dsp_ab.setMargin(new Insets(0, 0, 0, 0));
            dsp_ab.setBorder(DisplayPanel.buttonBorder1x);
            dsp_ab.setIcon(ButtonFactory.getButton(ButtonFactory.BUTTON_BK, false, false));
            dsp_ab.setPressedIcon(ButtonFactory.getButton(ButtonFactory.BUTTON_BK, false, true));
            dsp_ab.setBounds(399, 13, BW, BH);

            if (listeners) program.addChangeListener(this);
            if (listeners) program.setActionCommand(KeyCode.PROGRAM);
            if (listeners) program.setMargin(new Insets(0, 0, 0, 0));
            program.setBorder(DisplayPanel.buttonBorder1x);
            program.setIcon(ButtonFactory.getButton(ButtonFactory.BUTTON_BK, false, false));
            program.setPressedIcon(ButtonFactory.getButton(ButtonFactory.BUTTON_BK, false, true));
            program.setBounds(399, 35, BW, BH);

            if (listeners) param.addChangeListener(this);
            if (listeners) param.setActionCommand(KeyCode.PARAMETER);
            if (listeners) param.setMargin(new Insets(0, 0, 0, 0));
            param.setBorder(DisplayPanel.buttonBorder1x);
            param.setIcon(ButtonFactory.getButton(ButtonFactory.BUTTON_BK, false, false));
            param.setPressedIcon(ButtonFactory.getButton(ButtonFactory.BUTTON_BK, false, true));
            param.setBounds(399, 57, BW, BH);

            if (listeners) select.addActionListener(this);
            if (listeners) select.setActionCommand(KeyCode.SELECT);
            if (listeners) select.setMargin(new Insets(0, 0, 0, 0));
            select.setBorder(DisplayPanel.buttonBorder1x);
            select.setIcon(ButtonFactory.getButton(ButtonFactory.BUTTON_LG, false, false));
            select.setPressedIcon(ButtonFactory.getButton(ButtonFactory.BUTTON_LG, false, true));
            select.setBounds(399, 79, BW, BH);

            if (listeners) up.addActionListener(this);
            if (listeners) up.setActionCommand(KeyCode.UP);
            if (listeners) up.setMargin(new Insets(0, 0, 0, 0));
            up.setBorder(DisplayPanel.buttonBorder1x);
            up.setIcon(ButtonFactory.getButton(ButtonFactory.BUTTON_UP, false, false));
            up.setPressedIcon(ButtonFactory.getButton(ButtonFactory.BUTTON_UP, false, true));
            up.setBounds(399, 105, BW, BH);

            if (listeners) down.addActionListener(this);
            if (listeners) down.setActionCommand(KeyCode.DOWN);
            if (listeners) down.setMargin(new Insets(0, 0, 0, 0));
            down.setBorder(DisplayPanel.buttonBorder1x);
            down.setIcon(ButtonFactory.getButton(ButtonFactory.BUTTON_DOWN, false, false));
            down.setPressedIcon(ButtonFactory.getButton(ButtonFactory.BUTTON_DOWN, false, true));
            down.setBounds(399, 123, BW, BH);

            if (listeners) next.addActionListener(this);
            if (listeners) next.setActionCommand(KeyCode.NEXT);
            if (listeners) next.setMargin(new Insets(0, 0, 0, 0));
            next.setBorder(DisplayPanel.buttonBorder1x);
            next.setIcon(ButtonFactory.getButton(ButtonFactory.BUTTON_RIGHT, false, false));
            next.setPressedIcon(ButtonFactory.getButton(ButtonFactory.BUTTON_RIGHT, false, true));
            next.setBounds(433, 123, BW, BH);

            if (listeners) previous.addActionListener(this);
            if (listeners) previous.setActionCommand(KeyCode.PREVIOUS);
            if (listeners) previous.setMargin(new Insets(0, 0, 0, 0));
            previous.setBorder(DisplayPanel.buttonBorder1x);
            previous.setIcon(ButtonFactory.getButton(ButtonFactory.BUTTON_LEFT, false, false));
            previous.setPressedIcon(ButtonFactory.getButton(ButtonFactory.BUTTON_LEFT, false, true));
            previous.setBounds(365, 123, BW, BH);

            if (listeners) levels.addActionListener(this);
            if (listeners) levels.setActionCommand(KeyCode.LEVELS);
            if (listeners) levels.setMargin(new Insets(0, 0, 0, 0));
            levels.setBorder(DisplayPanel.buttonBorder1x);
            levels.setIcon(ButtonFactory.getButton(ButtonFactory.BUTTON_BK, false, false));
            levels.setPressedIcon(ButtonFactory.getButton(ButtonFactory.BUTTON_BK, false, true));
            levels.setBounds(696, 28, BW, BH);

            if (listeners) setup.addActionListener(this);
            if (listeners) setup.setActionCommand(KeyCode.SETUP);
            if (listeners) setup.setMargin(new Insets(0, 0, 0, 0));
            setup.setBorder(DisplayPanel.buttonBorder1x);
            setup.setIcon(ButtonFactory.getButton(ButtonFactory.BUTTON_BK, false, false));
            setup.setPressedIcon(ButtonFactory.getButton(ButtonFactory.BUTTON_BK, false, true));
            setup.setBounds(696, 63, BW, BH);

            if (listeners) power.addActionListener(this);
            if (listeners) power.setActionCommand("POWER");
            if (listeners) power.setMargin(new Insets(0, 0, 0, 0));
            if (listeners) power.setBorder(BorderFactory.createLineBorder(Color.black));
            if (listeners) power.setSelected(true);
            power.setIcon(ButtonFactory.getButton(ButtonFactory.PWR, false, false));
            power.setPressedIcon(ButtonFactory.getButton(ButtonFactory.PWR, false, true));
            power.setSelectedIcon(ButtonFactory.getButton(ButtonFactory.PWR, false, true));
            // Power is 28 by 39 here, exactly half of PWR_WIDTH 56 and PWR_HEIGHT 78.
            power.setBounds(697, 99, 14 * 2, 39);


        }
    }

    /**
     * Relays a button or key command, with the original event, to each listener in list order.
     * Nothing is relayed while the busy LED is on, so input during a busy period is dropped rather
     * than queued, and the POWER command is never relayed here.
     */
    public void actionPerformed(ActionEvent e) {
        if (busy_led.getState() == Led.ON) {
            return;
        }

        if (!e.getActionCommand().equals("POWER")) {
            for (Iterator i = listeners.iterator(); i.hasNext(); ) {
                ActionListener l = (ActionListener) i.next();
                l.actionPerformed(e);
            }
        }
    }

    // A press starts a one-second timer for the held action; a release
    // before it fires cancels it and sends the button's own command.
    public void stateChanged(ChangeEvent e) {
        // A change event fires on any change to the button model, not only on pressed, so each
        // branch tests both the pressed state and the command; events that fit no branch do
        // nothing.
        ActionEvent ae;
        AbstractButton ab = (AbstractButton) e.getSource();
        ButtonModel bm = ab.getModel();

        // A PARAMETER press marks a hold in progress and schedules a PatchTask to run once after
        // 1000 ms on a new Timer thread, apart from the event thread.
        if (bm.isPressed() &&
                ab.getActionCommand().equals(KeyCode.PARAMETER)) {

            hold = true;

            tt = new PatchTask(this);

            new Timer().schedule(tt, 1000L);

        } else if (!bm.isPressed() && hold &&
                ab.getActionCommand().equals(KeyCode.PARAMETER)) {

            // Release while a hold is marked. The flag is checked again inside the lock on this
            // panel because the scheduled task runs on the timer thread; if hold was already
            // cleared, the release sends nothing. Otherwise the task is cancelled, hold is cleared
            // and a new event carrying PARAMETER goes to each listener, so a short press acts as a
            // plain click. Unlike actionPerformed, this path does not check the busy LED.
            synchronized (this) {
                if (hold) {
                    tt.cancel();
                    ae = new ActionEvent(ab, 0, ab.getActionCommand());
                    hold = false;
                    for (Iterator i = listeners.iterator(); i.hasNext(); ) {
                        ActionListener l = (ActionListener) i.next();
                        l.actionPerformed(ae);
                    }
                }
            }

        } else if (bm.isPressed() &&
                ab.getActionCommand().equals(KeyCode.BYPASS)) {

            // A BYPASS press, from the display's bypass button, is handled like PARAMETER but
            // schedules a BypassHoldTask.
            hold = true;

            tt = new BypassHoldTask(this);

            new Timer().schedule(tt, 1000L);

        } else if (!bm.isPressed() && hold &&
                ab.getActionCommand().equals(KeyCode.BYPASS)) {

            // A BYPASS release is handled exactly as for PARAMETER.
            synchronized (this) {
                if (hold) {
                    tt.cancel();
                    ae = new ActionEvent(ab, 0, ab.getActionCommand());
                    hold = false;
                    for (Iterator i = listeners.iterator(); i.hasNext(); ) {
                        ActionListener l = (ActionListener) i.next();
                        l.actionPerformed(ae);
                    }
                }
            }

        } else if (bm.isPressed() &&
                ab.getActionCommand().equals(KeyCode.PROGRAM)) {

            // A PROGRAM press schedules a ProgramHoldTask; tt is overwritten, so a release can
            // cancel only the latest task.
            hold = true;

            tt = new ProgramHoldTask(this);

            new Timer().schedule(tt, 1000L);

        } else if (!bm.isPressed() && hold &&
                ab.getActionCommand().equals(KeyCode.PROGRAM)) {

            // A PROGRAM release is handled exactly as for PARAMETER.
            synchronized (this) {
                if (hold) {
                    tt.cancel();
                    ae = new ActionEvent(ab, 0, ab.getActionCommand());
                    hold = false;
                    for (Iterator i = listeners.iterator(); i.hasNext(); ) {
                        ActionListener l = (ActionListener) i.next();
                        l.actionPerformed(ae);
                    }
                }
            }
        }

    }

    /**
     * While on, actionPerformed drops every event; the LED state itself is the busy flag, and no
     * other field tracks it.
     */
    public void setBusy(boolean on) {
        busy_led.setState((on) ? Led.ON : Led.OFF);
    }

    /**
     * Passes the image bytes straight on to the display panel.
     */
    public void setImage(byte[] b) {
        display.setImage(b);
    }

    /**
     * Passes the int value straight on to the display panel.
     */
    public void setImage(int loc) {
        display.setImage(loc);
    }


    /**
     * Registers the listener on the power toggle only, so it hears about power state changes and
     * not about the other buttons.
     */
    public void addChangeListener(ChangeListener l) {
        power.addChangeListener(l);
    }

    /**
     * Appends to listeners; ArrayList keeps duplicates, so adding the same listener twice makes it
     * receive each command twice.
     */
    public void addActionListener(ActionListener l) {
        listeners.add(l);
    }


    /**
     * Stand-alone viewer: packs and shows the frame at the large size, then switches to the small
     * layout and shrinks the frame to half its content size plus the decorations.
     */
    public static void main(String arg[]) {
        FrontPanel vsFrontPanel = new FrontPanel();

        GenericFrame f = new GenericFrame(vsFrontPanel);
        f.setResizable(false);
        f.pack();
        f.show();
        vsFrontPanel.setSize(false);
        f.setResizable(true);

        // w and h keep the frame's border and title sizes (frame size minus content size) and
        // halve the content; with content 1480 by 302 and a frame 16 by 38 larger, w = 740 + 16 =
        // 756 and h = 151 + 38 = 189.
        Dimension d = f.getContentPane().getSize();
        Dimension p = f.getSize();
        int w = d.width / 2 + p.width - d.width;
        int h = d.height / 2 + p.height - d.height;

        f.setSize(new Dimension(w, h));
    }

}
