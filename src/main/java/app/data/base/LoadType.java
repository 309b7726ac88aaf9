/*
 * Three load kinds; getAllTypes returns a new array in declaration order.
 */
package app.data.base;

public enum LoadType {
    LOAD_PRE,
    REFRESH,
    LOAD_MORE;

    public static final LoadType[] getAllTypes() {
        return new LoadType[]{LOAD_PRE, REFRESH, LOAD_MORE};
    }
}
