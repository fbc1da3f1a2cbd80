package websocket;

/** The enumeration represents the ready state of a web socket. */
public enum ReadyState {

    /** Indicates that the web socket has not yet connected. */
    NOT_YET_CONNECTED,

    /** Indicates that the web socket is open. */
    OPEN,

    /** Indicates that the web socket is in the closing-handshake stage. */
    CLOSING,

    /** Indicates that the web socket is closed. */
    CLOSED
}
