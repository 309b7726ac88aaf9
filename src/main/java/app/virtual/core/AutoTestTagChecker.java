/*
 * Reports whether the host APK contains assets/auto_test.tag by opening AppState.getHostDir() as a
 * zip archive and looking up that entry. VirtualCoreInitializer wraps INSTANCE in autoTestLazy, so
 * the check runs on the first IS_AUTO_TEST lookup and needs hostDir to be set first.
 */
package app.virtual.core;

import app.archive.AppState;

import kotlin.io.CloseableKt;

import java.util.zip.ZipFile;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AutoTestTagChecker extends Lambda implements Function0 {
  public static final AutoTestTagChecker INSTANCE = new AutoTestTagChecker();

  public AutoTestTagChecker() {
    super(0);
  }

  public final Object invoke() {
    try {
      {
        final ZipFile zipFile = new ZipFile(AppState.getHostDir());

        boolean hasTag = false;

        try {
          if (zipFile.getEntry("assets/auto_test.tag") != null) {
            hasTag = true;
          }
        } catch (final Throwable error) {

          try {
            throw error;
          } catch (final Throwable rethrown) {
            // closeFinally closes the archive and attaches any close failure to the original
            // error, which is then rethrown.
            CloseableKt.closeFinally(zipFile, error);
            throw rethrown;
          }

        }

        CloseableKt.closeFinally(zipFile, null);
        return hasTag;

      }
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  // Rethrows checked exceptions without declaring them
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
