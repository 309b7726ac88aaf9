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

  public static DownloadClickListener clickListener;

  public static boolean reflectionReady;

  public static Method showMethod;

  public static Method closeMethod;

}
