package id.caller.viewcaller.navigation;

import ru.terrakok.cicerone.commands.Command;

/**
 * Command to show a message given by its string resource id.
 */
public class SystemLocalizedMessage implements Command {
    private final int messageId;

    public SystemLocalizedMessage(int messageId) {
        this.messageId = messageId;
    }

    public int getMessageId() {
        return messageId;
    }
}
