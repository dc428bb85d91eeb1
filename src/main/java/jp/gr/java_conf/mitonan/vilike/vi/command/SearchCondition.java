package jp.gr.java_conf.mitonan.vilike.vi.command;

/**
 * the last search of an editor: what, which way, how often, and from where.
 */
public class SearchCondition {
    /** count */
    private int inputNumber;
    /** the text searched for */
    private String searchString;
    /** the direction of the search as typed */
    private boolean forwardSearch = true;
    /** true while a repeat runs the opposite way */
    private boolean reverseSearch;
    /** model offset the search starts at */
    private int startOffset;
    /** model offset of the caret before the search */
    private int orgOffset;

    /**
     * @param inputNumber count
     * @param searchString the text searched for
     */
    public SearchCondition(int inputNumber, String searchString) {
        this.inputNumber = inputNumber;
        this.searchString = searchString;
    }

    /**
     * @return count
     */
    public int getInputNumber() {
        return inputNumber;
    }

    /**
     * @param inputNumber count
     */
    public void setInputNumber(int inputNumber) {
        this.inputNumber = inputNumber;
    }

    /**
     * @return the text searched for
     */
    public String getSearchString() {
        return searchString;
    }

    /**
     * @param searchString the text searched for
     */
    public void setSearchString(String searchString) {
        this.searchString = searchString;
    }

    /**
     * @return the direction the search runs: the typed one, turned round while reverse is set
     */
    public boolean isForwardSearch() {
        return forwardSearch != reverseSearch;
    }

    /**
     * @param forwardSearch the direction of the search as typed
     */
    public void setForwardSearch(boolean forwardSearch) {
        this.forwardSearch = forwardSearch;
    }

    /**
     * @param reverseSearch true while a repeat runs the opposite way
     */
    public void setReverseSearch(boolean reverseSearch) {
        this.reverseSearch = reverseSearch;
    }

    /**
     * @return model offset the search starts at
     */
    public int getStartOffset() {
        return startOffset;
    }

    /**
     * @param startOffset model offset the search starts at
     */
    public void setStartOffset(int startOffset) {
        this.startOffset = startOffset;
    }

    /**
     * @return model offset of the caret before the search
     */
    public int getOrgOffset() {
        return orgOffset;
    }

    /**
     * @param orgOffset model offset of the caret before the search
     */
    public void setOrgOffset(int orgOffset) {
        this.orgOffset = orgOffset;
    }
}
