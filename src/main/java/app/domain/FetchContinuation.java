/*
 * Holds the suspension state for DomainInteractor.fetchDomainConfigs: the resumed result, a label
 * and two object slots. On resume it hands itself back to that method.
 */
package app.domain;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
    c = "com.meta.box.function.domain.DomainInteractor",
    f = "DomainInteractor.kt",
    l = {99},
    m = "fetch"
)
public final class FetchContinuation extends ContinuationImpl {
  public Object L$0;
  public Object L$1;
  public Object result;
  public int label;
  public final DomainInteractor this$0;

  public FetchContinuation(DomainInteractor interactor, Continuation<? super FetchContinuation> continuation) {
    super((Continuation) continuation);
    this.this$0 = interactor;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // Sets the sign bit of label before re-entering fetchDomainConfigs with this same object.
    this.label |= Integer.MIN_VALUE;
    return this.this$0.fetchDomainConfigs(this);
  }
}
