/*
 * Immutable command describing a share: a file, a text kept in the type field, and a message
 * resource id. Each getter returns its value unchanged.
 */
package id.caller.viewcaller.navigation;

import java.io.File;

import ru.terrakok.cicerone.commands.Command;

public class Share implements Command {
    private final File file;
    private final String type;

    /**
     * Read back through getMessage, not through a getter named after the field.
     */
    private final int messageId;

    public Share(File file, String type, int messageId) {
        this.file = file;
        this.type = type;
        this.messageId = messageId;
    }

    public File getFile() {
        return file;
    }

    public String getType() {
        return type;
    }

    public int getMessage() {
        return messageId;
    }

}
