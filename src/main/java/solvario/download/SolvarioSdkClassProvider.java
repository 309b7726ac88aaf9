package solvario.download;

import com.meta.android.bobtail.manager.core.SolvarioSdkImpl;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * invoke takes no arguments and always returns the SolvarioSdkImpl class itself, never an instance.
 */
public final class SolvarioSdkClassProvider extends Lambda implements Function0 {
  public static final SolvarioSdkClassProvider instance = new SolvarioSdkClassProvider();

  public SolvarioSdkClassProvider() {
    super(0);
  }

  @Override
  public Object invoke() {
    return SolvarioSdkImpl.class;
  }
}
