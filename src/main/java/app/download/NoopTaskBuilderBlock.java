/*
 * One-argument function that accepts a download task builder and changes nothing. It fits
 * downloadApk's taskBuildBlock when the builder's defaults should stand; the bridging invoke casts
 * its argument and returns Unit.
 */
package app.download;

import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.IDownloadTaskBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NoopTaskBuilderBlock extends Lambda implements Function1 {
  public static final NoopTaskBuilderBlock INSTANCE = new NoopTaskBuilderBlock();

  public NoopTaskBuilderBlock() {
    super(1);
  }

  public final void invoke(final IDownloadTaskBuilder it) {
    Intrinsics.checkNotNullParameter(it, "$this$null");
  }

  public Object invoke(final Object p1) {
    invoke((IDownloadTaskBuilder) p1);
    return Unit.INSTANCE;
  }
}
