package jp.gr.java_conf.mitonan.vilike.vi.command;

import jp.gr.java_conf.mitonan.vilike.vi.ViMode;

/**
 * result of a vi command.
 */
public class ViCommandResult {
    /** success */
    private final boolean success;
    /** the mode after the command */
    private ViMode viMode;

    /**
     * @param success true if the command succeeded
     */
    public ViCommandResult(boolean success) {
        this.success = success;
    }

    /**
     * @return true if the command succeeded
     */
    public boolean isSuccess() {
        return success;
    }

    /**
     * @param viMode the mode after the command
     */
    public void setViMode(ViMode viMode) {
        this.viMode = viMode;
    }
}
