/*
 * Handles the peer list. With several peers it shows a dialog of their names that cannot be
 * cancelled by tapping outside, only by its cancel button or by picking a name. With exactly one
 * peer it opens ChatActivity straight away with that peer's id. With none it shows a toast. The
 * host's progress dialog is dismissed on every path, failure included.
 */
package imkf.schedule;

import android.app.AlertDialog;

import com.m7.imkfsdk.R;
import com.m7.imkfsdk.chat.ChatActivity;
import com.moor.imkf.listener.GetPeersListener;
import com.moor.imkf.model.entity.Peer;

import java.util.List;
import java.util.Objects;

import com.meta.box.util.extension.ViewExtKt;

public class PeersCallback implements GetPeersListener {
    public final ImkfHost host;

    public PeersCallback(ImkfHost host) {
        this.host = host;
    }

    @Override
    public void onSuccess(final List<Peer> peer) {
        // The list is used without a null check, so a null list throws before the dialog is
        // dismissed.
        if (peer.size() > 1) {
            ImkfHost host = this.host;
            Objects.requireNonNull(host);
            String[] peerNames = new String[peer.size()];
            for (int i = 0; i < peer.size(); i++) {
                peerNames[i] = peer.get(i).getName();
            }
            // Item index i in this dialog matches peer.get(i), since the names were filled in list
            // order.
            new AlertDialog.Builder(host.activity).setTitle(host.context.getString(R.string.ykf_select_peer)).setCancelable(false)
                    .setNegativeButton(host.context.getString(R.string.cancel), new PeerCancelListener(host))
                    .setItems(peerNames, new PeerItemClickListener(host, peer, null))
                    .create().show();
        } else if (peer.size() == 1) {
            ChatActivity.v0 builder = new ChatActivity.v0();
            builder.a = "peedId";
            builder.d(peer.get(0).getId());
            Objects.requireNonNull(this.host);
            builder.b(null);
            Objects.requireNonNull(this.host);
            builder.c(null);
            // The chat screen is launched with the host's context.
            builder.a(this.host.context);
        } else {
            ViewExtKt.toast(this.host.context, R.string.peer_no_number);
        }
        // This runs after the picker is shown or the chat is launched, so the progress dialog
        // closes in all three branches.
        this.host.dialog.dismiss();
    }

    @Override
    public void onFailed() {
        this.host.dialog.dismiss();
        ViewExtKt.toast(this.host.context, this.host.context.getString(R.string.ykf_nopeer));
    }
}
