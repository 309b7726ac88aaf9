package app.message.types;

import com.ly123.tes.mgs.metacloud.model.Message;

// Maps Message.MessageType ordinals to the case indexes used by switches over the type.
public final class MessageTypeMap {
    /**
     * Indexed by MessageType ordinal; ordinals not set below stay 0, which a switch over this
     * table treats as its default branch.
     */
    public static final int[] $SwitchMap$com$ly123$tes$mgs$metacloud$model$Message$MessageType;

    static {
        Message.MessageType.values();
        // Length 5 must exceed every ordinal assigned below, or class initialization fails with
        // ArrayIndexOutOfBoundsException.
        int[] map = new int[5];
        map[Message.MessageType.TXT.ordinal()] = 1;
        map[Message.MessageType.IMAGE.ordinal()] = 2;
        map[Message.MessageType.CMD.ordinal()] = 3;
        map[Message.MessageType.INFORMATION.ordinal()] = 4;
        $SwitchMap$com$ly123$tes$mgs$metacloud$model$Message$MessageType = map;
    }
}
