/*
 * Holder of an index and a copy of a list. Equality and hashing use only the list, so two
 * ItemLists with different indexes but equal items are equal.
 */
package core.pair;

import java.util.ArrayList;

public final class ItemList {
    public final int index;
    public final ArrayList items;
    public ItemList(int index, ArrayList items) {
        // The copy keeps later changes to the caller's list from showing here; a null list throws
        // NullPointerException.
        this.items = new ArrayList(items);
        this.index = index;
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof ItemList)) {
            return false;
        }

        ItemList casted = (ItemList) o;
        return items.equals(casted.items);
    }

    @Override
    public final int hashCode() {
        // The index is left out here as it is in equals, so equal objects get equal hashes.
        return items.hashCode() ^ Boolean.FALSE.hashCode();
    }

    @Override
    public final String toString() {
        return "{ " + items + " }";
    }
}
