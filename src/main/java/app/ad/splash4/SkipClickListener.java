/*
 * Closes the splash ad when the skip view is clicked and reports a skip instead of a close. The
 * report is sent on every click, even though a repeated close does nothing.
 */
package app.ad.splash4;

import android.view.View;

public final class SkipClickListener
  implements View.OnClickListener
{
  public final SplashController controller;
  
  public SkipClickListener(SplashController controller)
  {
    this.controller = controller;
  }
  
  @Override
  public final void onClick(View view)
  {
    SplashController controller = this.controller;
    controller.close();
    if (controller.getListener() != null) {
      controller.getListener().onShowSkip();
    }
  }
}
