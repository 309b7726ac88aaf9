package app.fennovio.client;

import com.meta.box.data.base.DataResult;
import com.meta.box.data.model.pay.TakeOrderResult;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * After a failed coin payment, asks once more whether the order was paid (QueryOrderJob) and reports
 * the answer through the client.
 */
public final class OrderFailureCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final InternalPayClient client;
    public final DataResult<TakeOrderResult> orderResult;
    public final String message;
    public final Integer code;
    public int label;

    public OrderFailureCoroutine(InternalPayClient client, DataResult<TakeOrderResult> orderResult, String message, Integer code, Continuation<? super OrderFailureCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.client = client;
        this.orderResult = orderResult;
        this.message = message;
        this.code = code;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new OrderFailureCoroutine(client, orderResult, message, code, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return ((OrderFailureCoroutine) (Object) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(result);
                label = 1;
                Object outcome = QueryOrderJobKt.queryOrder(client, orderResult, message, code, this);
                if (outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return outcome;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
