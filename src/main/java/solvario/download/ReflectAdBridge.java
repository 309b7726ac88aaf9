package solvario.download;

import java.lang.reflect.Method;
import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * 广告实现类的反射桥接
 */
public final class ReflectAdBridge {

  public static final ReflectAdBridge instance = null;

  /**
   * Built from SolvarioSdkClassProvider, whose invoke returns the SolvarioSdkImpl class object.
   */
  public static final Lazy implClassLazy = LazyKt.lazy(SolvarioSdkClassProvider.instance);

  /** The in-house SDK's class whose static registrations are looked up by name. */
  public static final Class<?> bridgeClass = (Class<?>) implClassLazy.getValue();

  public static DownloadClickListener adClickListener;

  public static boolean initialized;

  public static Method registerClickListenerMethod;

  public static Method setInternalInstallMethod;

}
