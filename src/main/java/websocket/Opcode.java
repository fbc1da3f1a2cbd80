package websocket;

/**
 * The available opcodes specify the type of a web socket data frame.
 */
public enum Opcode {
    /** Denotes a continued data frame. */
    CONTINUOUS,
    /** Denotes a text data frame. */
    TEXT,
    /** Denotes a binary data frame. */
    BINARY,
    /** Denotes a ping frame. */
    PING,
    /** Denotes a pong frame. */
    PONG,
    /** Denotes a closing frame. */
    CLOSING
}
