package imkf.schedule;

import android.content.DialogInterface;

import com.moor.imkf.IMChatManager;

/**
 * Cancel on the choice of agents: the chat is not started and the service is left.
 */
public class PeerCancelListener implements DialogInterface.OnClickListener {
    public final ImkfHost host;

    public PeerCancelListener(ImkfHost host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        IMChatManager.getInstance().quitSDk();
    }
}
