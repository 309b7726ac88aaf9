package app.ad.nativeinterstitial;

import android.app.Dialog;
import android.view.View;

import com.meta.android.jerry.protocol.ad.IMultiAdListener;
import com.meta.android.jerry.wrapper.toutiao.nativead.native2interstitial.TtNativeToInterstitialAdActivity;

/**
 * Close button handler for the native-to-interstitial activity. It tears down the dialog, reports
 * the close, then finishes the activity.
 */
public final class CloseClickListener
  implements View.OnClickListener
{
  public final TtNativeToInterstitialAdActivity activity;
  
  public CloseClickListener(TtNativeToInterstitialAdActivity paramTtNativeToInterstitialAdActivity)
  {
    this.activity = paramTtNativeToInterstitialAdActivity;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    TtNativeToInterstitialAdActivity localActivity = this.activity;
    Dialog localDialog = localActivity.dialog;
    // Only a dialog that is still showing is dismissed. This happens before finish() so the dialog
    // does not outlive the activity.
    if ((localDialog != null) && (localDialog.isShowing())) {
      localActivity.dialog.dismiss();
    }
    IMultiAdListener localListener = localActivity.adListener;
    if (localListener != null) {
      localListener.onShowClose();
    }
    // onShowClose is sent before finish(), while the activity is still alive.
    localActivity.finish();
  }
}
