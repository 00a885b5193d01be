/*
 * Holds one shared integer constant whose value is zero.
 */
package app.gif.compat;

public abstract class BaseConfig {

    public static final int DEFAULT_VALUE = 0;

}
