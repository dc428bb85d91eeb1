package jp.gr.java_conf.mitonan.vilike.eclipse.vi.subbindings.handler;

/**
 * the handler of a fixed command string after an optional count.
 */
public class FixedCommandHandler extends AbstractGenericHandler {
    /** command string */
    private final String commandStr;
    /** vi command id */
    private final String viCommandId;

    /**
     * Create new instance without a command string.
     */
    public FixedCommandHandler() {
        this(null, null);
    }

    /**
     * Create new instance.
     * @param commandStr command string such as "yy"
     * @param viCommandId vi command id
     */
    public FixedCommandHandler(String commandStr, String viCommandId) {
        this.commandStr = commandStr;
        this.viCommandId = viCommandId;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isHandle(String buf) {
        return isHandle(buf, commandStr, 0);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getCommandPrefix() {
        if (commandStr == null) {
            return null;
        }
        return commandStr.substring(0, 1);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getViCommandId(String buf) {
        return viCommandId;
    }
}
