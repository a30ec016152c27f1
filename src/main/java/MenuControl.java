/*
 * Applet base that loads a menu description, holds the arrays and style values shared by the
 * builder and the event handler, and talks to the page. init reads the properties and item fields,
 * then refresh has the subclass lay out and build regions and images before repainting. Item
 * values index labels, statusTexts, links and regionTypes alike.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Image;
import java.awt.Rectangle;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Properties;

/**
 * The base control: the menu's items, regions, images and style, and the calls to the page.
 */
public abstract class MenuControl extends Applet {

    /**
     * Reads the colour scheme, the button style and the items from the resource, then builds.
     * Each item is "type|label|status text|link"; type 0 is a button, any other a heading.
     */
    public void init() {
        // Both hooks run first because the property keys and resource name they set are read just
        // below.
        initStyleNames();
        initResourceName();
        Properties menu = new Properties();
        try (InputStream in = getClass().getResourceAsStream(resourceName)) {
            menu.load(in);
        } catch (IOException ee) {
            throw new UncheckedIOException(ee);
        }
        // The scheme's value holds the button colour, then the text colour, separated by a space,
        // each in a form Color.decode accepts, such as #cc3300.
        String[] colours = menu.getProperty(colourScheme).split(" ");
        setColour(colours[0]);
        setTextColour(colours[1]);
        String[] style = menu.getProperty(buttonStyle).split(" ");
        setTextFont(style[0]);
        setAlignment(style[1]);

        // Items are counted from item0 upward and stop at the first missing key or at getMaxItems.
        while (itemCount < getMaxItems() && menu.getProperty("item" + itemCount) != null)
            itemCount++;
        rowCount = itemCount;
        regionTypes = new int[itemCount];
        labels = new String[itemCount];
        statusTexts = new String[itemCount];
        links = new String[itemCount];
        for (int i = 0; i < itemCount; i++) {
            // The -1 limit keeps trailing empty fields, so an item with no link still yields four
            // parts.
            String[] item = menu.getProperty("item" + i).split("\\|", -1);
            regionTypes[i] = Integer.parseInt(item[0]);
            labels[i] = item[1];
            statusTexts[i] = item[2];
            links[i] = item[3];
        }
        refresh();
    }

    public void refresh() {
        // While this is true, ButtonMenu.paint hands over to the superclass instead of drawing
        // half-built images.
        suppressPaint = true;
        initRegions();
        buildRegions();
        // imagesReady stays false when no image set was built, as when there are no buttons or
        // building failed.
        imagesReady = builder.ready;
        suppressPaint = false;
        repaint();
    }

    protected abstract void initRegions();

    protected abstract void buildRegions();

    protected void selectRegion(int item) throws MalformedURLException {
        // navigateButton maps the item value to a link index, and the link resolves against the
        // document base, so a relative name such as downloads.html opens beside the page.
        getAppletContext().showDocument(new URL(getDocumentBase(), links[navigateButton(item)]));
    }

    protected void setRegionState(int item, boolean on) {
        setCursor(Cursor.getPredefinedCursor(on ? Cursor.HAND_CURSOR : Cursor.DEFAULT_CURSOR));
        // Turning off clears the status line; after turning on, the caller shows the item's status
        // text.
        if (!on)
            showStatus("");
    }

    protected void onDragStart() {
        setCursor(Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR));
    }

    protected void reportError(String code) {
        showStatus("Error " + code);
    }

    // page calls: each takes effect at the next refresh
    public void setColour(String colourName) {
        buttonColour = Color.decode(colourName);
    }

    public void setTextColour(String colourName) {
        textColour = Color.decode(colourName);
    }

    public void setTextFont(String fontName) {
        // Only the family changes; style and size come from the current font, which starts as bold
        // 11.
        textFont = new Font(fontName, textFont.getStyle(), textFont.getSize());
    }

    public void setAlignment(String alignMarks) {
        // Only the first character counts; AquaPainter reads L and R and centres anything else.
        alignment = alignMarks.charAt(0);
    }

    public void setText(String objectName, int width, int yPos) {
        caption = objectName;
        captionWidth = width;
        captionY = yPos;
    }

    // settings, each overridden by the final control
    protected void initStyleNames() { }
    protected void initResourceName() { }
    protected int getMargin() { return 0; }
    protected int getGap() { return 0; }
    protected int padWidth(int width) { return width; }
    protected boolean isAutoSize() { return false; }
    protected int getMaxItems() { return 100; }
    protected int navigateButton(int index) { return index; }
    protected ButtonPainter getPainter() { return new AquaPainter(); }

    protected int itemCount;
    protected int regionCount;
    protected int hitIndex = -1;
    protected int lastHitIndex = -1;
    protected int selectedIndex = -1;
    // normal, hover and pressed
    protected int stateCount = 3;
    protected int rowCount;
    protected int[] regionTypes;
    protected int[] regionIndex;
    protected Rectangle[] itemRows;
    protected Rectangle[] regionBounds;
    protected String[] labels;
    protected String[] statusTexts;
    protected String[] links;
    protected Image[] images;
    protected MenuBuilder builder;
    protected boolean accepting = true;
    protected boolean imagesReady;
    protected boolean suppressPaint;
    protected String colourScheme;
    protected String buttonStyle;
    protected String resourceName;
    protected Color buttonColour;
    protected Color textColour;
    protected Font textFont = new Font("Dialog", Font.BOLD, 11);
    protected char alignment;
    protected String caption;
    protected int captionWidth;
    protected int captionY;
}
