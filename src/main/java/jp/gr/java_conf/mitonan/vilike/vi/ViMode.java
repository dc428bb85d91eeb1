package jp.gr.java_conf.mitonan.vilike.vi;

/**
 * vi modes.
 */
public enum ViMode {
    /** insert mode */
    INSERT,
    /** normal mode */
    NORMAL,
    /** command-line mode */
    COMMANDLINE;

    /**
     * @return true if this is the normal mode
     */
    public boolean isNormalMode() {
        return this == NORMAL;
    }
}
