package app.ad.splash4;

import android.view.View;

/**
 * Skip button for the splash: it closes the splash, then reports onShowSkip.
 */
public final class SkipClickListener
  implements View.OnClickListener
{
  public final SplashController controller;
  
  public SkipClickListener(SplashController paramSplashController)
  {
    this.controller = paramSplashController;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    SplashController localController = this.controller;
    // close() ignores repeat calls, but onShowSkip is still sent on every click.
    localController.close();
    if (localController.getListener() != null) {
      localController.getListener().onShowSkip();
    }
  }
}
