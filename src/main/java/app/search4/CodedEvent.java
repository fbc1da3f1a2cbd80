/*
 * Event that carries a single integer code, given to its constructor.
 */
package app.search4;

public final class CodedEvent extends Event2 {
    public final int code;

    public CodedEvent(int i) {
        this.code = i;
    }
}
