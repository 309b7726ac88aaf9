package imkf.schedule;

import android.content.DialogInterface;

import com.m7.imkfsdk.chat.ChatActivity;
import com.moor.imkf.model.entity.Peer;

import java.util.List;

/**
 * A choice of agent group: the chat opens with that group.
 */
public class PeerItemClickListener implements DialogInterface.OnClickListener {
    public final ImkfHost host;
    public final List<Peer> peers;
    public final String processId;

    public PeerItemClickListener(ImkfHost host, List<Peer> peers, String processId) {
        this.host = host;
        this.peers = peers;
        this.processId = processId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ChatActivity.v0 builder = new ChatActivity.v0();
        builder.a = "peedId";
        builder.d(peers.get(which).getId());
        builder.b(null);
        builder.c(processId);
        builder.a(host.context);
    }
}
