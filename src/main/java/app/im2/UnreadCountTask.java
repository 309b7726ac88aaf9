package app.im2;

import app.interactor.ImInteractor;

import y.o;
import y.s.d;
import y.s.k.a.e;
import y.s.k.a.i;
import y.v.c.p;

@e(c = "com.meta.box.function.im.RongImHelper$getUnReadCount$1", f = "RongImHelper.kt", l = {}, m = "invokeSuspend")
public final class UnreadCountTask extends i implements p {

   public UnreadCountTask(d<? super UnreadCountTask> completion) {
      super(2, (d) completion);
   }

   @Override
   public final d<o> create(Object value, d<?> completion) {
      return (d<o>) (d) new UnreadCountTask((d) completion);
   }

   @Override
   public Object invoke(Object scope, Object completion) {
      d<o> task = this.create(scope, (d<?>) completion);
      return ((UnreadCountTask) task).invokeSuspend(o.a);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      b.s.a.e.a.k1(result);
      ((ImInteractor) RongImHelper.chatRoomRepository.getValue()).loadUnreadCount();
      return o.a;
   }
}
