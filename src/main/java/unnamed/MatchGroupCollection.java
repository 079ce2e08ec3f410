/*
 * Read-only collection view of a regex match's groups. Its size counts group 0 plus every
 * capturing group. Iteration maps the indices 0 through size minus one to groups through
 * IndexedFunction with tag 18, and getMatchGroup builds each GroupMatch from the Matcher's start,
 * end and text.
 */
package unnamed;

import java.util.Iterator;
import java.util.Objects;
import java.util.regex.Matcher;

public final class MatchGroupCollection extends BaseCollection {
    public final RegexMatch matchResult;

    public MatchGroupCollection(RegexMatch matchResult) {
        super();
        this.matchResult = matchResult;
    }

    @Override
    public int getSize() {
        // The +1 counts group 0, the whole match, which groupCount excludes. A pattern with two
        // groups gives size 3.
        return this.matchResult.matcher.groupCount() + 1;
    }

    @Override
    public boolean contains(Object element) {
        // null is passed on to the base check; other non-group objects are never contained
        if (element == null ? false : !(element instanceof GroupMatch)) {
            return false;
        }
        return super.contains((GroupMatch) element);
    }

    @Override
    public boolean isEmpty() {
        // Never empty, because group 0 is always present.
        return false;
    }

    @Override
    public Iterator iterator() {
        return new MappedIterator(new MappedSequence(new RangeSequence(new IndexRange(0, this.size() - 1, 1), 1), new IndexedFunction(this, 18)));
    }

    /**
     * A group that took no part in the match has start -1 in Matcher, and when the range's first
     * value is negative the method returns null.
     */
    public final GroupMatch getMatchGroup(int index) {
        Matcher matcher = this.matchResult.matcher;
        IndexRange range = RangeMath.until(matcher.start(index), matcher.end(index));
        if (range.first < 0) {
            return null;
        } else {
            String element = Objects.requireNonNull(matcher.group(index));
            return new GroupMatch(element, range);
        }
    }
}
