package solvario.download;

import java.lang.reflect.Method;

/**
 * 广告实现类的反射桥接
 */
public final class ReflectAdBridge {

  public static final ReflectAdBridge instance = null;

  /**
   * Built from SolvarioSdkClassProvider, whose invoke returns the SolvarioSdkImpl class object.
   */
  public static final y.d implClassLazy = b.s.a.e.a.C0(SolvarioSdkClassProvider.instance);

  public static DownloadClickListener clickListener;

  public static boolean reflectionReady;

  public static Method showMethod;

  public static Method closeMethod;

}
