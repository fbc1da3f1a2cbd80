/*
 * Stateless type with one shared INSTANCE and no members of its own.
 */
package app.http2;

public final class Singleton {

   public static final Singleton INSTANCE = new Singleton();
}
