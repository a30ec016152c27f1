/*
 * Lays out and renders a menu for its control. layoutRows writes the item rows into the control.
 * indexButtons and measureRegions turn the type-0 items into region numbers and bounds, and
 * paintImages renders one full-size image per state from those arrays. ButtonMenu.buildRegions
 * calls these last three in that order and stores each result back in the control. ready becomes
 * true only when paintImages finishes.
 */
import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

/**
 * Builds a control's menu: item rows, button regions and one image for each button state.
 */
public class MenuBuilder {
    public MenuBuilder(MenuControl control, int count, int length) {
        this.control = control;
        this.count = count;
        this.length = length;
    }

    // with region mode off every item is a button
    public void layoutRows(boolean regionMode) {
        int margin = control.getMargin();
        control.itemRows = new Rectangle[length];
        for (int i = 0; i < length; i++) {
            // Rows stack down from the margin; with margin 4, height 18 and gap 0, row 1 starts at
            // y 22 and spans the width less both margins.
            control.itemRows[i] = new Rectangle(margin, margin + i * (control.getHeight() + control.getGap()),
                    control.getSize().width - 2 * margin, control.getHeight());
            if (!regionMode)
                control.regionTypes[i] = 0;
        }
    }

    // the item index of each button, in order
    public int[] indexButtons(int regions, int items, int[] types) {
        int[] index = new int[regions];
        for (int i = 0, r = 0; i < items; i++) {
            // regions must equal the number of 0 entries; types 1,0,0,0,1,0,0 give 1,2,3,5,6.
            if (types[i] == 0)
                index[r++] = i;
        }
        return index;
    }

    // each region is its item's row; with auto-size as wide as the padded label
    public Rectangle[] measureRegions(int regions, int[] index, Rectangle[] rows, String[] labels) {
        FontMetrics metrics = control.getFontMetrics(control.textFont);
        Rectangle[] bounds = new Rectangle[regions];
        for (int r = 0; r < regions; r++) {
            // This is a copy, so widening a bound never changes the row it came from.
            bounds[r] = new Rectangle(rows[index[r]]);
            if (control.isAutoSize())
                bounds[r].width = control.padWidth(metrics.stringWidth(labels[index[r]]));
        }
        return bounds;
    }

    // image s shows every button in state s, the headings and the caption
    public Image[] paintImages(int regions, int[] index, Rectangle[] rows, Rectangle[] bounds, String[] labels) {
        Image[] images = new Image[count];
        ButtonPainter painter = control.getPainter();
        for (int s = 0; s < count; s++) {
            BufferedImage image = new BufferedImage(control.getSize().width, control.getSize().height,
                    BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g.setColor(Color.white);
            // The image has no alpha channel, so the white fill is the background that the gloss
            // and buttons blend onto.
            g.fillRect(0, 0, image.getWidth(), image.getHeight());
            for (int r = 0; r < regions; r++)
                painter.paint(g, bounds[r], labels[index[r]], s, control);

            g.setColor(control.buttonColour);
            g.setFont(control.textFont);
            FontMetrics metrics = g.getFontMetrics();
            for (int i = 0; i < length; i++) {
                if (control.regionTypes[i] != 0)
                    g.drawString(labels[i], rows[i].x, rows[i].y + metrics.getAscent());
            }
            // The caption is centred within captionWidth, with captionY as its baseline.
            if (control.caption != null)
                g.drawString(control.caption, (control.captionWidth - metrics.stringWidth(control.caption)) / 2,
                        control.captionY);
            g.dispose();
            images[s] = image;
        }
        ready = true;
        return images;
    }

    private final MenuControl control;
    private final int count;
    private final int length;
    public boolean ready;
}
