/*
 * Key made of two KeyParts and a KeyOrder, compared field by field. second may be null, while
 * first and third are dereferenced in equals and hashCode and must be non-null.
 */
package core.pair;

import core.key.KeyOrder;
import core.key.KeyPart;

public final class KeyTriple {
    public final KeyPart first;
    public final KeyPart second;
    public final KeyOrder third;

    public KeyTriple(KeyPart first, KeyPart second, KeyOrder third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof KeyTriple)) {
            return false;
        }
        KeyTriple casted = (KeyTriple) o;
        return first.equals(casted.first) &&
                (second == null ? casted.second == null : second.equals(casted.second)) &&
                third.equals(casted.third);
    }

    @Override
    public final int hashCode() {
        // XOR of the three hashes, using 0 for a null second, agrees with equals: equal triples
        // give equal hashes.
        return first.hashCode() ^
                (second == null ? 0 : second.hashCode()) ^
                third.hashCode();
    }

    @Override
    public final String toString() {
        // third is printed through its value field, or as "null"; for example, parts a and b with
        // an order whose value is x print "[ a , b : x ]".
        return "[ " + first + " , " + second + " : " + (third == null ? "null" : third.value) + " ]";
    }
}
