/*
 * Closes the native-to-interstitial ad page when its close view is clicked: it dismisses the
 * activity's dialog if one is showing, tells the ad listener the ad was closed, then finishes the
 * activity.
 */
package app.ad.nativeinterstitial;

import android.app.Dialog;
import android.view.View;

import com.meta.android.jerry.protocol.ad.IMultiAdListener;
import com.meta.android.jerry.wrapper.toutiao.nativead.native2interstitial.TtNativeToInterstitialAdActivity;

public final class CloseClickListener
  implements View.OnClickListener
{
  public final TtNativeToInterstitialAdActivity activity;
  
  public CloseClickListener(TtNativeToInterstitialAdActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view)
  {
    TtNativeToInterstitialAdActivity activity = this.activity;
    Dialog dialog = activity.dialog;
    // Dismissing before finish keeps a showing dialog from outliving the finished activity.
    if ((dialog != null) && (dialog.isShowing())) {
      activity.dialog.dismiss();
    }
    IMultiAdListener listener = activity.adListener;
    if (listener != null) {
      listener.onShowClose();
    }
    activity.finish();
  }
}
