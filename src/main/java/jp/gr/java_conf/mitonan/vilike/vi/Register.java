package jp.gr.java_conf.mitonan.vilike.vi;

/**
 * the unnamed register: holds the text of the last yank or delete.
 */
public class Register {
    /** text */
    private String text = "";

    /**
     * @param text text to hold
     */
    public void put(String text) {
        this.text = text;
    }

    /**
     * @return the held text
     */
    public String get() {
        return text;
    }
}
