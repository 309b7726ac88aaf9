/*
 * Coroutine body that asks the IM interactor to reload the unread message count, taking no input
 * and returning Unit. create builds a fresh task for each start, invoke creates one and runs it
 * directly, and invokeSuspend does the work without suspending.
 */
package app.im2;

import app.interactor.ImInteractor;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.meta.box.function.im.RongImHelper$getUnReadCount$1", f = "RongImHelper.kt", l = {}, m = "invokeSuspend")
public final class UnreadCountTask extends SuspendLambda implements Function2<Object, Object, Object> {

   public UnreadCountTask(Continuation<? super UnreadCountTask> completion) {
      super(2, (Continuation) completion);
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      // A new instance per start keeps the runs apart; the scope value is ignored.
      return (Continuation<Unit>) (Continuation) new UnreadCountTask((Continuation) completion);
   }

   @Override
   public Object invoke(Object scope, Object completion) {
      Continuation<Unit> task = this.create(scope, (Continuation<?>) completion);
      return ((UnreadCountTask) (Object) task).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // A failed incoming result is rethrown before any work is done.
      kotlin.ResultKt.throwOnFailure(result);
      ((ImInteractor) RongImHelper.chatRoomRepository.getValue()).loadUnreadCount();
      // The count is only triggered here; the loaded value is not returned.
      return Unit.INSTANCE;
   }
}
