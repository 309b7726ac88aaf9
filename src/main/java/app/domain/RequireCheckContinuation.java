/*
 * Holds the suspension state for DomainProvider.tryAddPending, keeping the resumed result, a label
 * and three object slots.
 */
package app.domain;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
    c = "com.meta.box.function.domain.DomainProvider",
    f = "DomainProvider.kt",
    l = {160},
    m = "requireCheckDomainHandle"
)
public final class RequireCheckContinuation extends ContinuationImpl {
  public Object L$0;
  public Object L$1;
  public Object L$2;
  public Object result;
  public int label;
  public final DomainProvider this$0;

  public RequireCheckContinuation(DomainProvider provider, Continuation<? super RequireCheckContinuation> continuation) {
    super((Continuation) continuation);
    this.this$0 = provider;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // Sets the sign bit of label, and the next line then re-enters tryAddPending with a null first
    // argument and this continuation as the second.
    this.label |= Integer.MIN_VALUE;
    return this.this$0.tryAddPending(null, this);
  }
}
