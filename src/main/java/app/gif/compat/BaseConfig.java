package app.gif.compat;

import core.BaseType;

/**
 * Abstract base that adds only a shared default constant.
 */
public abstract class BaseConfig extends BaseType {

    /**
     * javac inlines this compile-time constant into callers, so changing it needs them rebuilt.
     */
    public static final int DEFAULT_VALUE = 0;

}
