/*
 * Holds the saved state of InterceptorController's loop-play interceptor call so the call can be
 * resumed. invokeSuspend stores the incoming result, marks label, and re-enters runInterceptors
 * with this object as its continuation, passing null for the other two arguments.
 */
package app.interceptor;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/* compiled from: InterceptorController.kt */
@DebugMetadata(c = "com.meta.box.function.interceptor.InterceptorController", f = "InterceptorController.kt", l = {48}, m = "loopPlayGameInterceptor")
public final class LoopPlayContinuation extends ContinuationImpl {
   public Object L$0;
   public Object L$1;
   public Object L$2;
   public int label;
   public Object result;
   // The controller whose interceptor call is being resumed.
   public final InterceptorController this$0;

   public LoopPlayContinuation(InterceptorController controller, Continuation<? super LoopPlayContinuation> completion) {
      super((Continuation) completion);
      this.this$0 = controller;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the top bit of label and leaves the lower bits unchanged; e.g. label 1 becomes
      // 0x80000001.
      this.label |= Integer.MIN_VALUE;
      result = InterceptorController.runInterceptors(this.this$0, null, null, this);
      return result;
   }
}
