/*
 * Lists crash and error sources, each with a fixed integer code that runs from 0 to 13 in
 * declaration order.
 */
package app.pandora.event;

public enum ErrorType {
    JAVA_CRASH(0),
    JAVA_CATCH(1),
    NATIVE(2),
    U3D(3),
    ANR(4),
    COCOS2DX_JS(5),
    COCOS2DX_LUA(6),
    PLUGIN_CRASH(7),
    XOCrash(8),
    COLLECTOR_CATCH_CRASH(9),
    PLUGIN_NATIVE_CRASH(10),
    MW_NATIVE_CRASH(11),
    MW_JAVA_CRASH(12),
    MW_TS_CRASH(13);

    public final int code;

    ErrorType(int code) {
        this.code = code;
    }
}
