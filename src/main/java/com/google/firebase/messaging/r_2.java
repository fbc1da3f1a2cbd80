package com.google.firebase.messaging;

/**
 * Four views of one screen held together (root, input, container, list), as the SBP bank sheet
 * binds them.
 */
public final class r_2 {
    public Object a;
    public Object b;
    public Object c;
    public Object d;
}
