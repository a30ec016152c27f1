/*
 * Checks the menu applet end to end through the recording host. start runs init off screen for
 * build checks, while show also puts the applet in a frame so its pixels can be read back. Events
 * go straight to handleEvent. assertShows compares the screen pixel at a region's probe point with
 * the same pixel of one state image, which tells which state the region is showing.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Cursor;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.Arrays;
import org.junit.After;
import org.junit.Test;

/**
 * The applet's jobs, driven as its host drives it; needs a display (Xvfb).
 */
public class h2sy100Test {
    private final RecordingHost host = new RecordingHost();
    private final h2sy100 applet = new h2sy100();
    private final Frame frame = new Frame();

    private void start() {
        applet.setStub(host.stub);
        applet.setSize(160, 160);
        applet.init();
    }

    // puts the started applet on screen, as the host's window does
    private void show() throws Exception {
        start();
        frame.setUndecorated(true);
        frame.add(applet);
        frame.setBounds(0, 0, 160, 160);
        frame.setVisible(true);
        new Robot().waitForIdle();
    }

    @After
    public void close() {
        frame.dispose();
    }

    // a point inside the region, below its gloss and left of its label
    private Point inside(int region) {
        // For an 18-high region the arc is 12, so the gloss ends by y+10, and a left-aligned label
        // would start at x+6.
        Rectangle bounds = applet.regionBounds[region];
        return new Point(bounds.x + 2, bounds.y + 12);
    }

    private void event(int id, Point p, int modifiers) {
        applet.handleEvent(new Event(applet, 0, id, p.x, p.y, 0, modifiers));
    }

    private BufferedImage image(int state) {
        return (BufferedImage) applet.images[state];
    }

    private void assertShows(int state, int region) throws Exception {
        Point p = inside(region);
        Point origin = applet.getLocationOnScreen();
        // sync flushes pending drawing before the screen pixel is read.
        Toolkit.getDefaultToolkit().sync();
        int shown = new Robot().getPixelColor(origin.x + p.x, origin.y + p.y).getRGB();
        assertEquals(image(state).getRGB(p.x, p.y), shown);
    }

    private boolean differs(BufferedImage a, BufferedImage b) {
        return !Arrays.equals(a.getRGB(0, 0, 160, 160, null, 0, 160), b.getRGB(0, 0, 160, 160, null, 0, 160));
    }

    @Test
    public void startBuildsOnlyTheButtonsAsRegionsAndThreeImages() {
        start();
        assertTrue(applet.imagesReady);
        assertEquals(3, applet.images.length);
        // Items 0 and 4 are headings, so only the other five become regions; the expected width
        // assumes the control pads an auto-sized label by 8.
        assertArrayEquals(new int[] {1, 2, 3, 5, 6}, applet.regionIndex);
        int labelWidth = applet.getFontMetrics(applet.textFont).stringWidth("Overview");
        assertEquals(new Rectangle(4, 22, labelWidth + 8, 18), applet.regionBounds[0]);
    }

    @Test
    public void hoverHighlightsTheButtonUnderTheMouseAndClearsBesideIt() throws Exception {
        show();
        event(Event.MOUSE_MOVE, inside(0), 0);
        assertShows(1, 0);
        assertEquals("The product range at a glance", host.status);
        assertEquals(Cursor.HAND_CURSOR, applet.getCursor().getType());

        event(Event.MOUSE_MOVE, inside(1), 0);
        assertShows(1, 1);
        assertEquals("Get the latest versions", host.status);

        Rectangle bounds = applet.regionBounds[1];
        // Ten pixels right of region 1 hits no region, so the move clears that item's state and
        // repaints the button as normal.
        event(Event.MOUSE_MOVE, new Point(bounds.x + bounds.width + 10, bounds.y + 9), 0);
        assertShows(0, 1);
        assertEquals("", host.status);
        assertEquals(Cursor.DEFAULT_CURSOR, applet.getCursor().getType());
    }

    @Test
    public void pressOpensTheLinkEachTimeAndTheSecondReleaseClearsThePressedLook() throws Exception {
        show();
        event(Event.MOUSE_MOVE, inside(1), 0);
        // The press sets selectedIndex to 1 and opens the link at once, before any release.
        event(Event.MOUSE_DOWN, inside(1), 0);
        assertShows(2, 1);
        assertEquals(new URL(host.documentBase, "downloads.html"), host.opened.get(0));

        event(Event.MOUSE_UP, inside(1), 0);
        assertShows(2, 1);
        // The second press finds region 1 already selected and sets toggleMode, so the release
        // clears the selection and leaves only the hover look.
        event(Event.MOUSE_DOWN, inside(1), 0);
        event(Event.MOUSE_UP, inside(1), 0);
        assertEquals(2, host.opened.size());
        assertEquals(-1, applet.selectedIndex);
        assertShows(1, 1);
    }

    @Test
    public void leavingTheControlClearsTheHover() throws Exception {
        show();
        event(Event.MOUSE_MOVE, inside(4), 0);
        // The point -1,-1 lies outside the control, and MOUSE_EXIT clears the hover whatever the
        // point.
        event(Event.MOUSE_EXIT, new Point(-1, -1), 0);
        assertShows(0, 4);
        assertEquals("", host.status);
    }

    @Test
    public void pressWithAModifierStartsADragAndOpensNothing() {
        start();
        // With a modifier held, the plain-press branch is skipped, so nothing is selected or
        // opened.
        event(Event.MOUSE_DOWN, inside(0), Event.SHIFT_MASK);
        assertEquals(Cursor.MOVE_CURSOR, applet.getCursor().getType());
        assertEquals(-1, applet.selectedIndex);
        assertTrue(host.opened.isEmpty());
    }

    @Test
    public void pageCallsShowInTheRebuiltImages() {
        start();
        Runnable[] calls = {() -> applet.setColour("#cc3300"), () -> applet.setTextColour("#00ff00"),
                () -> applet.setTextFont("Serif"), () -> applet.setAlignment("L"), () -> applet.setText("Menu", 160, 155)};
        for (Runnable call : calls) {
            BufferedImage before = image(0);
            call.run();
            // A setter alone changes nothing that is drawn; refresh rebuilds image 0 from the new
            // values.
            applet.refresh();
            assertTrue(differs(before, image(0)));
        }
        Point p = inside(0);
        // The probe point lies below the gloss, so state 0 shows the plain button colour there.
        assertEquals(0xcc3300, image(0).getRGB(p.x, p.y) & 0xffffff);
    }

    @Test
    public void aFailureWhileBuildingShowsError1() {
        applet.setStub(host.stub);
        // Without setSize the control is 0 by 0, and creating a BufferedImage of that size throws,
        // which buildRegions reports.
        applet.init();
        assertEquals("Error 1", host.status);
    }
}
