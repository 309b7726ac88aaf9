/*
 * Function object that forwards a single String argument to DomainInteractor.logDomain on its
 * bound receiver and returns Unit, so it can be passed wherever a one-argument function is
 * expected.
 */
package app.domain;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class LogReference extends FunctionReferenceImpl implements Function1 {
  public LogReference(DomainInteractor interactor) {
    super(1, interactor,
        DomainInteractor.class, "log",
        "log(Ljava/lang/String;)V", 0);
  }

  @Override
  public Object invoke(Object domain) {
    String value = (String) domain;
    // A null argument fails here, before logDomain is reached.
    Intrinsics.checkNotNullParameter(value, "p0");
    DomainInteractor interactor = (DomainInteractor) this.receiver;
    DomainInteractor companion = DomainInteractor.INSTANCE;
    interactor.logDomain(value);
    return Unit.INSTANCE;
  }
}
