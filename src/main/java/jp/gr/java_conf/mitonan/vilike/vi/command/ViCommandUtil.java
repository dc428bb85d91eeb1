package jp.gr.java_conf.mitonan.vilike.vi.command;

/**
 * vi command ids and parameters.
 */
public final class ViCommandUtil {
    /** prefix of every vi command id */
    public static final String COMMAND_ID_PREFIX = "jp.gr.java_conf.mitonan.vilike.command.";
    /** search with the session's search condition */
    public static final String COMMAND_ID_SEARCH = COMMAND_ID_PREFIX + "search";
    /** n */
    public static final String COMMAND_ID_SEARCH_NEXT = COMMAND_ID_PREFIX + "n";
    /** N */
    public static final String COMMAND_ID_SEARCH_PREVIOUS = COMMAND_ID_PREFIX + "N";

    /**
     * no instance.
     */
    private ViCommandUtil() {
    }

    /**
     * create a parameter.
     * @param commandId command id
     * @param inputNumber count
     * @return ViCommandParameter
     */
    public static ViCommandParameter createViCommandParameter(String commandId, int inputNumber) {
        ViCommandParameter parameter = new ViCommandParameter(commandId, inputNumber);
        // n and N prepare the search condition, then search with it; N runs the opposite way.
        if (COMMAND_ID_SEARCH_NEXT.equals(commandId) || COMMAND_ID_SEARCH_PREVIOUS.equals(commandId)) {
            parameter.setReverseSearch(COMMAND_ID_SEARCH_PREVIOUS.equals(commandId));
            parameter.addChainCommandId(COMMAND_ID_SEARCH);
        }
        return parameter;
    }
}
