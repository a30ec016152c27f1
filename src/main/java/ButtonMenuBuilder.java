/**
 * Menu builder used by ButtonMenu; it only resets the ready flag, which paintImages sets once
 * every image is built.
 */
public final class ButtonMenuBuilder extends MenuBuilder {
    public ButtonMenuBuilder(MenuControl control, int count, int length) {
        super(control, count, length);
        // Set after the superclass constructor, so it starts false whatever that constructor sets.
        ready = false;
    }
}
