/*
 * Source of items that returns a raw list and can be reset.
 */
package app.listing;

import java.util.List;

public interface ItemSource {
    void reset();

    List getItems();
}
