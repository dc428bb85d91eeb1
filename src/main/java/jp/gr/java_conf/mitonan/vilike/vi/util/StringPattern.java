package jp.gr.java_conf.mitonan.vilike.vi.util;

/**
 * splits a typed vi command.
 */
public final class StringPattern {
    /**
     * no instance.
     */
    private StringPattern() {
    }

    /**
     * split a command string into its count and command.
     * @param s command string such as "3dd"
     * @return [0] leading count digits ("" when none), [1] the command's first character ("" when none),
     *         [2] the command after the count
     */
    public static String[] splitCommandStr(String s) {
        int idx = 0;
        while (idx < s.length() && s.charAt(idx) >= '0' && s.charAt(idx) <= '9') {
            idx++;
        }
        String command = s.substring(idx);
        return new String[] {s.substring(0, idx), command.isEmpty() ? "" : command.substring(0, 1), command};
    }
}
