/* Stand-in for the 7moor customer-service chat screen: no service is reached, so it closes at once. */
package com.m7.imkfsdk.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class ChatActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }

    /** Builds the intent that opens a chat with a peer or a schedule entrance. */
    public static class v0 {
        public String a;
        private String peerId;
        private String scheduleId;
        private String processId;

        public v0 b(String scheduleId) {
            this.scheduleId = scheduleId;
            return this;
        }

        public v0 c(String processId) {
            this.processId = processId;
            return this;
        }

        public v0 d(String peerId) {
            this.peerId = peerId;
            return this;
        }

        public void a(Context context) {
            Intent intent = new Intent(context, ChatActivity.class)
                    .putExtra("type", a)
                    .putExtra("PeerId", peerId)
                    .putExtra("scheduleId", scheduleId)
                    .putExtra("processId", processId);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
