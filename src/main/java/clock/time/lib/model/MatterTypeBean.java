/*
 * A saved matter type that holds only a name; matters point to its row id through typeId.
 */
package clock.time.lib.model;

import org.litepal.LitePalSupport;

public class MatterTypeBean extends LitePalSupport {
    public String name;
}
