/*
 * A mutable pair of int bounds; nothing checks that start stays at or below end.
 */
package unnamed;

public class IntRange2 {

    public int start;
    public int end;

    public int getStart() {
        return this.start;
    }

    public int getEnd() {
        return this.end;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public void setEnd(int end) {
        this.end = end;
    }
}
