/*
 * Finds and schedules the static initialisation methods listed inside a zip archive. The
 * constructor reads the entry assets/api/i8e as a JSON object whose keys are class names and whose
 * values are arrays of method names. loadModules resolves each named method, keeps only static
 * ones that carry @Initialize, and hands an InitializeAction to FileUtils.runForProcess with the
 * process named in the annotation. invokeMethod is where the methods are finally called.
 */
package app.archive;

import com.meta.p4n.tags.Initialize;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Iterator;
import java.util.zip.ZipFile;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

public final class ModuleInitializer extends ErrorChecker {
    /**
     * Example: {"a.B": ["init", "setup"]} looks up a.B.init() and then a.B.setup(). A class that
     * cannot be loaded throws out of this method and stops the remaining entries.
     */
    public final void loadModules(JSONObject json) throws ClassNotFoundException, NoSuchMethodException, JSONException{
        Iterator<String> keys = json.keys();
        Intrinsics.checkNotNullExpressionValue(keys, "json.keys()");
        while (keys.hasNext()) {
            String className = keys.next();
            JSONArray array = json.getJSONArray(className);
            Object[] args={array};
            timber.log.Timber.i("",args);
            int len = array.length();
            if (len>0){
                int i=0;
                // i is advanced before the body so that continue still moves on to the next name;
                // the current index is i - 1.
                do {
                    i++;
                    String methodName = array.getString(i-1);
                    Class clazz= Class.forName(className);
                    Method method;
                    try {
                        // Only methods with no parameters are found; a missing one is rethrown in
                        // debug mode, and otherwise it is printed and skipped.
                        method = clazz.getDeclaredMethod(methodName);
                    } catch (Throwable ex) {
                        Intrinsics.checkNotNullParameter(ex,"<this>");
                        if (AppState.debug) {
                            throw ex;
                        } else {
                            ex.printStackTrace();
                            continue;
                        }
                    }
                    Initialize initialize = method.getAnnotation(Initialize.class);
                    if (initialize == null) continue;
                    // invokeMethod passes a null receiver, so instance methods are left out here.
                    if (!Modifier.isStatic(method.getModifiers())){
                        continue;
                    }
                    // Lets private methods be called by reflection.
                    method.setAccessible(true);
                    FileUtils.runForProcess(initialize.process(),new InitializeAction(initialize,clazz,method,this));
                }while (i<len);
            }
        }
    }//#loadModules

    public ModuleInitializer(ZipFile zipFile) throws IOException{
        super();
        Intrinsics.checkNotNullParameter(zipFile,"");
        // A failure to open the entry is thrown from the constructor. Errors while parsing or
        // scheduling are printed and swallowed, and once opened the stream is closed in finally.
        InputStream inputStream = zipFile.getInputStream(zipFile.getEntry("assets/api/i8e"));
        try {
            Intrinsics.checkNotNullExpressionValue(inputStream,"");
            loadModules(new JSONObject(FileUtils.readText(inputStream,false)));
        } catch (Throwable ex) {
            ex.printStackTrace();
        } finally {
            CloseableKt.closeFinally(inputStream, null);
        }
    }//#init

    /**
     * Calls the method with a null receiver and no arguments; anything thrown, wrapped by
     * reflection or not, is printed rather than passed on, so one failing initialiser does not
     * stop the others.
     */
    public static final void invokeMethod(ModuleInitializer module, Method method) {
        try {
            method.invoke(null);
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }
}
