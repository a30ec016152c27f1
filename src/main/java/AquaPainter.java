/*
 * Paints one Aqua-style button for the menu builder. It takes the fill from the control's button
 * colour and the state, lays a translucent white gloss over the top half, and draws the label in
 * the control's font and text colour, placed by the alignment.
 */
import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * The Aqua look: a rounded button, brighter when hovered and darker when pressed, with a lighter
 * gloss over its upper half and the label placed by the alignment.
 */
public class AquaPainter extends ButtonPainter {
    public void paint(Graphics g, Rectangle r, String label, int state, MenuControl control) {
        Color colour = control.buttonColour;
        if (state == 1)
            colour = colour.brighter();
        if (state == 2)
            colour = colour.darker();
        // The corner arc is two thirds of the height, so an 18-pixel button gets 12; L and R
        // alignment inset the label by half of it.
        int arc = r.height * 2 / 3;
        g.setColor(colour);
        g.fillRoundRect(r.x, r.y, r.width, r.height, arc, arc);
        g.setColor(new Color(255, 255, 255, 90));
        g.fillRoundRect(r.x + 2, r.y + 1, r.width - 4, r.height / 2, arc, arc);

        g.setColor(control.textColour);
        g.setFont(control.textFont);
        FontMetrics metrics = g.getFontMetrics();
        int width = metrics.stringWidth(label);
        int x = r.x + (r.width - width) / 2;
        if (control.alignment == 'L')
            x = r.x + arc / 2;
        if (control.alignment == 'R')
            x = r.x + r.width - width - arc / 2;
        g.drawString(label, x, r.y + (r.height + metrics.getAscent() - metrics.getDescent()) / 2);
    }
}
