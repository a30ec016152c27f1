/*
 * The contract the menu builder calls once per button and state to draw into that state's image.
 */
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * Paints one button in one state (0 normal, 1 hover, 2 pressed) in the control's style.
 */
public abstract class ButtonPainter {
    public abstract void paint(Graphics g, Rectangle r, String label, int state, MenuControl control);
}
