/*
 * Immutable key of three strings whose equality and hash both cover all three, so it can index
 * hash-based maps and sets.
 */
package unnamed;

import java.util.Objects;

public final class TripleKey {

    public final String first;
    public final String second;
    public final String third;

    public TripleKey(String first, String second, String third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final boolean equals(Object obj) {
        // Identical references short-circuit to true; otherwise the class must match exactly and
        // each field is compared null-safely.
        if (this != obj) {
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            TripleKey other = (TripleKey) obj;
            return Objects.equals(this.first, other.first)
                    && Objects.equals(this.second, other.second)
                    && Objects.equals(this.third, other.third);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is ((h1 * 31) + h2) * 31 + h3, with a null second or third counting as 0; e.g.
        // first "a" and the others null gives 97 * 31 * 31 = 93217.
        int firstHash = this.first.hashCode() * 31;

        String second = this.second;
        int secondHash = (firstHash + (second != null ? second.hashCode() : 0)) * 31;
        String third = this.third;
        return secondHash + (third != null ? third.hashCode() : 0);
    }
}
