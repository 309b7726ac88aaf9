package solvario.download;

import com.meta.android.bobtail.manager.core.SolvarioSdkImpl;

import y.v.c.a;
import y.v.d.k;

/**
 * invoke takes no arguments and always returns the SolvarioSdkImpl class itself, never an instance.
 */
public final class SolvarioSdkClassProvider extends k implements a {
  public static final SolvarioSdkClassProvider instance = new SolvarioSdkClassProvider();

  public SolvarioSdkClassProvider() {
    super(0);
  }

  @Override
  public Object invoke() {
    return SolvarioSdkImpl.class;
  }
}
