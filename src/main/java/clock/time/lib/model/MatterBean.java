/*
 * Holds a matter's title and the row id of its type; toString returns the title, which plain list
 * rows display.
 */
package clock.time.lib.model;

import org.litepal.LitePalSupport;

public class MatterBean extends LitePalSupport {
    public String title;
    public long typeId;

    @Override
    public String toString() {
        return title;
    }
}
