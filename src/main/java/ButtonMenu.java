/*
 * Turns the control's type-0 items into clickable buttons and follows the mouse over them.
 * buildRegions asks the builder for region indices, bounds and state images. handleEvent hit-tests
 * each mouse event against the bounds, updates the hover, last-hit and selected region numbers and
 * the item value, then redraws. paint stacks the normal image with the hover and pressed images,
 * each clipped to its region. Region numbers index regionBounds, item values index labels,
 * statusTexts and links, and regionIndex maps the first to the second.
 */
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Rectangle;

public class ButtonMenu extends MenuControl {

    /**
     * Counts items whose regionTypes entry is 0. Each builder step takes the previous step's
     * result, so their order matters. Any exception is reported with code "1".
     */
    protected void buildRegions() {
        try {
            regionCount = 0;
            for (int i = 0; i < itemCount; i++) {
                if (regionTypes[i] == 0)
                    regionCount++;
            }

            // With no type-0 items, the arrays from an earlier build are left unchanged.
            if (regionCount < 1)
                return;
            // regionCount sizes all three arrays, so it must match the number of type-0 entries
            // counted above.
            regionIndex = builder.indexButtons(regionCount, itemCount, regionTypes);
            regionBounds = builder.measureRegions(regionCount, regionIndex, itemRows, labels);
            images = builder.paintImages(regionCount, regionIndex, itemRows, regionBounds, labels);
        } catch (Exception ee) {
            reportError("1");
        }
    }

    /**
     * Always returns true. The accepting flag is set again at the end, but the early returns skip
     * that step.
     */
    public boolean handleEvent(Event e) {

        try {
            // mouse down with a modifier key held
            if (e.id == Event.MOUSE_DOWN && e.modifiers > 0)
                onDragStart();

            // Keeps the old value so move and exit can clear that item's state.
            previousValue = currentValue;

            // Resetting first means a point outside every region leaves -1, which paint and the
            // checks below treat as no hover.
            hitIndex = -1;
            // There is no break, so with overlapping bounds the last matching region wins.
            for (int buttonNo = 0; buttonNo < regionCount; buttonNo++) {
                if (regionBounds[buttonNo].inside(e.x, e.y))
                    hitIndex = buttonNo;
            }

            boolean isRegionHit = hitIndex >= 0 && hitIndex < regionCount;

            currentValue = -1;
            if (isRegionHit)
                currentValue = regionIndex[hitIndex];

            // mouse up event
            if (e.id == Event.MOUSE_UP) {
                // accepting is cleared for the rest of this call and set back at the end, so a
                // nested call made meanwhile returns here without acting.
                if (!super.accepting)
                    return true;
                super.accepting = false;

                // Recording the hit here keeps the next move inside the same region from
                // repainting.
                lastHitIndex = hitIndex;
                // a second click on the selected region clears the selection
                if (toggleMode)
                    selectedIndex = -1;

                // update redraws at once from the new hitIndex and selectedIndex; the graphics
                // taken from getGraphics is disposed straight after.
                Graphics g = getGraphics();
                update(g);
                g.dispose();
            }

            // mouse down event
            if (e.id == Event.MOUSE_DOWN && e.modifiers == 0) {
                if (!super.accepting)
                    return true;
                super.accepting = false;

                lastHitIndex = hitIndex;

                // Pressing the already selected region sets toggleMode, so the next mouse up
                // clears the selection.
                if (selectedIndex != -1 && selectedIndex == hitIndex)
                    toggleMode = true;
                else {
                    selectedIndex = hitIndex;
                    toggleMode = false;
                }

                Graphics g = getGraphics();
                update(g);
                g.dispose();
                // The link opens on every press inside a region, including the press that sets
                // toggleMode; a press outside every region only sets the selection to -1.
                if (isRegionHit)
                    selectRegion(currentValue);
            }

            // mouse move event
            if (e.id == Event.MOUSE_MOVE) {
                // mouse is still in hit rect
                if (hitIndex == lastHitIndex)
                    return true;

                if (!super.accepting)
                    return true;
                super.accepting = false;

                // reset previous - if there was any
                if (previousValue >= 0 && previousValue < itemCount)
                    setRegionState(previousValue, false);

                lastHitIndex = hitIndex;

                Graphics g = getGraphics();
                update(g);
                g.dispose();
                if (isRegionHit) {
                    if (currentValue >= 0 && currentValue < itemCount) {
                        setRegionState(currentValue, true);
                        // statusTexts is indexed by item value, not by region number.
                        showStatus(statusTexts[currentValue]);
                    }
                }
            }

            // mouse leaves button
            if (e.id == Event.MOUSE_EXIT) {
                // reset previous - if there was any
                if (previousValue >= 0 && previousValue < itemCount)
                    setRegionState(previousValue, false);

                // Both are -1, so the redraw drops the hover and the next move into any region
                // counts as a change.
                lastHitIndex = -1;
                hitIndex = -1;
                Graphics g = getGraphics();
                update(g);
                g.dispose();
            }

        } catch (Exception ee) {}

        super.accepting = true;
        return true;
    }

    // redraws only the hovered and selected areas over the base image
    public void paint(Graphics g) {
        try {
            // Until the images are ready, or while painting is suppressed, the superclass draws
            // instead.
            if (!imagesReady || suppressPaint)
            { super.paint(g); return; }

            // Image 0 holds every button in the normal state and is drawn whole.
            if (images[0] != null)
                g.drawImage(images[0], 0, 0, this);

            // draw the region under the mouse
            if (hitIndex >= 0 && hitIndex < regionCount) {
                Rectangle hitRegion = regionBounds[hitIndex];
                // clipRect limits the full-size hover image to this region, so only its pixels
                // replace the normal ones.
                g.clipRect(hitRegion.x, hitRegion.y, hitRegion.width, hitRegion.height);

                if (images[1] != null)
                    g.drawImage(images[1], 0, 0, this);
            }

            // draw active region pressed
            if (selectedIndex >= 0 && selectedIndex < regionCount) {
                Rectangle activeRegion = regionBounds[selectedIndex];

                // setClip replaces the hover clip rather than intersecting with it, so the pressed
                // region still draws outside the hovered one.
                g.setClip(activeRegion.x, activeRegion.y, activeRegion.width, activeRegion.height);

                if (images[2] != null)
                    g.drawImage(images[2], 0, 0, this);
            }

        } catch (Exception ee) { }

    }

    public void start() {
        super.start();
        toggleMode = false;
        // -1 means no item is under the mouse until the first event.
        currentValue = -1;
    }

    protected void initRegions() {
        // The builder makes stateCount images and lays out rowCount rows.
        builder = new ButtonMenuBuilder(this, stateCount, rowCount);
        // Called first so that a subclass override decides the flag passed to layoutRows.
        resetRegionMode();
        builder.layoutRows(useRegionMode);
    }

    protected void resetRegionMode() {
        // False makes layoutRows reset every item's type to 0, so every item becomes a button.
        useRegionMode = false;
    }

    private int previousValue;
    private boolean toggleMode;
    /**
     * The item value under the mouse, taken from regionIndex, or -1; previousValue keeps the value
     * from the event before.
     */
    private int currentValue;
    protected boolean useRegionMode;
}
