/*
 * Holds an immutable start and end plus a closed flag, with no checks or behavior.
 */
package unnamed;

public final class Range {
	public final long start;
	public final long end;
	public final boolean closed;

	public Range(long start, long end, boolean closed) {
		this.start = start;
		this.end = end;
		this.closed = closed;
	}
}
