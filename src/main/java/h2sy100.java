/**
 * Configures a ButtonMenu purely through overrides, each returning or assigning a fixed value.
 * These values cover the item count, a grid of 3 columns by 4 rows, margin, padding, height,
 * style, resource file and painter, so none of them change at run time. The init methods fill the
 * inherited colourScheme, buttonStyle and resourceName fields. Region mode is forced on, and
 * refresh and the public setters only forward to the superclass unchanged.
 */
public final class h2sy100 extends ButtonMenu {
    public boolean isActive()                   { return true;              }
    /**
     * Assigns both inherited style-name fields together, so neither keeps its base value.
     */
    protected void initStyleNames()             { colourScheme = "Aqua-R"; buttonStyle = "Button-column"; }
    protected int getCount()                    { return 24;             }
    protected int getStartIndex()               { return 0;              }
    protected int getColumns()                  { return 3;              }
    protected int getRows()                     { return 4;              }
    protected int getGap()                      { return 0;              }
    protected int getMargin()                   { return 4;              }
    public int getHeight()                      { return 18;             }
    protected int getPadding()                  { return 8;              }
    protected int getMaxItems()                 { return 23;             }
    protected int getEndIndex()                 { return 0;              }
    protected int getStep()                     { return 1;              }
    protected int getLeft()                     { return 0;              }
    public boolean isDoubleBuffered()           { return true;           }
    /**
     * Adds the fixed padding of 8 from getPadding, so a width of 100 becomes 108.
     */
    protected int padWidth(int width)           { return width + getPadding();                               }
    protected int navigateButton(int index)     { return index;          }
    /**
     * Points the inherited resourceName field at the menu's text file.
     */
    protected void initResourceName()           { resourceName = "h2sy100.txt"; }
    protected boolean isWrapping()              { return false;          }
    /**
     * Builds a new AquaPainter on every call instead of reusing one instance.
     */
    protected ButtonPainter getPainter()      { return new AquaPainter();                        }
    protected int getStyle()                    { return 2;                    }
    protected boolean isAutoSize()              { return true;           }

    /**
     * Overrides the base version, which clears the flag. initRegions calls this before
     * builder.layoutRows, so this control is built with region mode on.
     */
    protected void resetRegionMode() {
        useRegionMode = true;
    }

    /**
     * Passes straight to the superclass, as do the setters below.
     */
    public void refresh() {
        super.refresh();
    }

    public void setAlignment(String alignMarks) {
        super.setAlignment(alignMarks);
    }

    public void setColour(String colourName) {
        super.setColour(colourName);
    }

    public void setText(String objectName, int width, int yPos) {
        super.setText(objectName, width, yPos);
    }

    public void setTextColour(String colourName) {
        super.setTextColour(colourName);
    }

    public void setTextFont(String fontName) {
        super.setTextFont(fontName);
    }
}
