package app.interceptor;

import y.s.d;
import y.s.k.a.c;
import y.s.k.a.e;

/* compiled from: InterceptorController.kt */
@e(c = "com.meta.box.function.interceptor.InterceptorController", f = "InterceptorController.kt", l = {48}, m = "loopPlayGameInterceptor")
public final class LoopPlayContinuation extends c {
   public Object L$0;
   public Object L$1;
   public Object L$2;
   public int label;
   public Object result;
   public final InterceptorController this$0;

   public LoopPlayContinuation(InterceptorController controller, d<? super LoopPlayContinuation> completion) {
      super((d) completion);
      this.this$0 = controller;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      result = InterceptorController.runInterceptors(this.this$0, null, null, this);
      return result;
   }
}
