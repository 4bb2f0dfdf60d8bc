/*
 * Appends the boolean as text, so concat("id=", true) gives "id=true"; a null str throws
 * NullPointerException.
 */
package app.login3;

public final class StringConcat {

    public static String concat(String str, boolean z) {
        return new StringBuilder(str).append(z).toString();
    }
}
