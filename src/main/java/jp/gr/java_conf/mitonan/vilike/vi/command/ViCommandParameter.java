package jp.gr.java_conf.mitonan.vilike.vi.command;

import java.util.ArrayList;
import java.util.List;

/**
 * what one run of a vi command needs: its id, its count and where it started.
 */
public class ViCommandParameter {
    /** command id */
    private final String commandId;
    /** count */
    private final int inputNumber;
    /** the last typed character */
    private char specifiedChar;
    /** caret offset when the command started */
    private int startWidgetOffset;
    /** true for a search repeated the opposite way */
    private boolean reverseSearch;
    /** commands run after this one while they succeed */
    private final List<String> chainCommandIds = new ArrayList<String>();

    /**
     * @param commandId command id
     * @param inputNumber count
     */
    public ViCommandParameter(String commandId, int inputNumber) {
        this.commandId = commandId;
        this.inputNumber = inputNumber;
    }

    /**
     * @return command id
     */
    public String getCommandId() {
        return commandId;
    }

    /**
     * @return count
     */
    public int getInputNumber() {
        return inputNumber;
    }

    /**
     * @param specifiedChar the last typed character
     */
    public void setSpecifiedChar(char specifiedChar) {
        this.specifiedChar = specifiedChar;
    }

    /**
     * @return caret offset when the command started
     */
    public int getStartWidgetOffset() {
        return startWidgetOffset;
    }

    /**
     * @param startWidgetOffset caret offset when the command started
     */
    public void setStartWidgetOffset(int startWidgetOffset) {
        this.startWidgetOffset = startWidgetOffset;
    }

    /**
     * @return true for a search repeated the opposite way
     */
    public boolean isReverseSearch() {
        return reverseSearch;
    }

    /**
     * @param reverseSearch true for a search repeated the opposite way
     */
    public void setReverseSearch(boolean reverseSearch) {
        this.reverseSearch = reverseSearch;
    }

    /**
     * @param chainCommandId command run after this one
     */
    public void addChainCommandId(String chainCommandId) {
        chainCommandIds.add(chainCommandId);
    }

    /**
     * @return commands run after this one
     */
    public List<String> getChainCommandIds() {
        return chainCommandIds;
    }
}
