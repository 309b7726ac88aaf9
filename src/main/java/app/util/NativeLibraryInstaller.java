package app.util;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Puts a folder first on the native library path of a dex class loader, so that System.loadLibrary finds the
 * libraries unpacked there. One entry point per layout of the loader's path list: V25 (API 25 and later),
 * V23 (API 23, 24) and V14 (older).
 */
public final class NativeLibraryInstaller {

    private NativeLibraryInstaller() {
    }

    @SuppressWarnings("unchecked")
    public static void installV25(ClassLoader classLoader, File folder) throws Throwable {
        Object pathList = field(classLoader, "pathList").get(classLoader);
        List<File> all = prependFolder(pathList, folder);
        Method makePathElements = method(pathList, "makePathElements", List.class);
        Object[] elements = (Object[]) makePathElements.invoke(pathList, all);
        field(pathList, "nativeLibraryPathElements").set(pathList, elements);
    }

    public static void installV23(ClassLoader classLoader, File folder) throws Throwable {
        Object pathList = field(classLoader, "pathList").get(classLoader);
        List<File> all = prependFolder(pathList, folder);
        Method makePathElements = method(pathList, "makePathElements", List.class, File.class, List.class);
        ArrayList<IOException> suppressed = new ArrayList<>();
        Object[] elements = (Object[]) makePathElements.invoke(pathList, all, null, suppressed);
        field(pathList, "nativeLibraryPathElements").set(pathList, elements);
    }

    public static void installV14(ClassLoader classLoader, File folder) throws Throwable {
        Object pathList = field(classLoader, "pathList").get(classLoader);
        Field dirsField = field(pathList, "nativeLibraryDirectories");
        File[] dirs = (File[]) dirsField.get(pathList);
        List<File> list = new ArrayList<>();
        list.add(folder);
        for (File dir : dirs) {
            if (!folder.equals(dir)) {
                list.add(dir);
            }
        }
        dirsField.set(pathList, list.toArray(new File[0]));
    }

    /** The loader's own library folders with this one first, followed by the system's. */
    @SuppressWarnings("unchecked")
    private static List<File> prependFolder(Object pathList, File folder) throws Throwable {
        Field dirsField = field(pathList, "nativeLibraryDirectories");
        List<File> dirs = new ArrayList<>((List<File>) dirsField.get(pathList));
        dirs.remove(folder);
        dirs.add(0, folder);
        dirsField.set(pathList, dirs);
        List<File> all = new ArrayList<>(dirs);
        all.addAll((List<File>) field(pathList, "systemNativeLibraryDirectories").get(pathList));
        return all;
    }

    private static Field field(Object instance, String name) throws NoSuchFieldException {
        for (Class<?> type = instance.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new NoSuchFieldException(name + " not found in " + instance.getClass());
    }

    private static Method method(Object instance, String name, Class<?>... parameterTypes) throws NoSuchMethodException {
        for (Class<?> type = instance.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Method method = type.getDeclaredMethod(name, parameterTypes);
                method.setAccessible(true);
                return method;
            } catch (NoSuchMethodException ignored) {
            }
        }
        throw new NoSuchMethodException(name + " not found in " + instance.getClass());
    }
}
