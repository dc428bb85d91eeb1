/*
 * Drives the command line through typed keys: / and ? searches with counts and wrap-around, n and
 * N repeats, editing and cancelling the line, and :N jumps, checking caret, mode, status and text
 * after each step.
 */
package jp.gr.java_conf.mitonan.vilike;

import static org.junit.Assert.assertEquals;

import jp.gr.java_conf.mitonan.vilike.vi.ViMode;

import org.eclipse.swt.SWT;
import org.junit.Test;

public class CommandLineSearchTest extends ViEditorTestBase {

    @Test
    public void searchForwardWithCountAndWrap() {
        open("foo bar foo baz foo");
        caretAt(1);
        type("/foo" + ENTER);
        // Matches of foo start at 0, 8 and 16; from offset 1 the next is 8, and 2/foo from 8
        // passes 16 and wraps to 0.
        assertEquals(8, caret());
        assertEquals(ViMode.NORMAL, mode());
        assertEquals("", status());
        type("2/foo" + ENTER);
        assertEquals(0, caret());
    }

    @Test
    public void searchForwardSkipsTheMatchAtTheCaretAndCountsAnew() {
        open("b1 b2 b3 b4");
        type("/b" + ENTER);
        // The b at the caret, offset 0, is skipped, so the search lands on 3; 2/b from 3 then
        // counts 6 and 9.
        assertEquals(3, caret());
        type("2/b" + ENTER);
        assertEquals(9, caret());
    }

    @Test
    public void searchBackwardWrapsFromTheTop() {
        open("foo bar foo baz foo");
        caretAt(9);
        type("?foo" + ENTER);
        assertEquals(8, caret());
        type("?foo" + ENTER);
        assertEquals(0, caret());
        type("?foo" + ENTER);
        // From 0 the backward search wraps to the last match, 16.
        assertEquals(16, caret());
    }

    @Test
    public void repeatSearchBothWaysWithCount() {
        open("x a a a a a");
        type("/a" + ENTER);
        assertEquals(2, caret());
        type("n");
        assertEquals(4, caret());
        type("N");
        assertEquals(2, caret());
        // Matches sit at 2, 4, 6, 8 and 10, so 3n from 4 steps to 6 and 8.
        type("3n");
        assertEquals(8, caret());
        type("N");
        assertEquals(6, caret());
    }

    @Test
    public void unmatchedSearchLeavesTheCaret() {
        open("foo bar");
        caretAt(2);
        type("/nothere" + ENTER);
        assertEquals(2, caret());
        assertEquals(ViMode.NORMAL, mode());
    }

    @Test
    public void commandLineEditing() {
        open("a\nb");
        type(":ab");
        assertEquals(ViMode.COMMANDLINE, mode());
        assertEquals(":ab", status());
        key('\b', SWT.BS, 0);
        assertEquals(":a", status());
        type("cd");
        // Ctrl+H, sent with the backspace character, and Delete each drop one character, so :acd
        // shrinks back to :a.
        key('\b', 'h', SWT.CTRL);
        key('\u007f', SWT.DEL, 0);
        assertEquals(":a", status());
        key('\b', SWT.BS, 0);
        key('\b', SWT.BS, 0);
        assertEquals(ViMode.NORMAL, mode());
        type(":x" + ESC);
        assertEquals(ViMode.NORMAL, mode());
        assertEquals("", status());
        assertEquals("a\nb", text());
    }

    @Test
    public void goToLine() {
        open("a\nb\n  c\nd");
        type(":3" + ENTER);
        assertEquals(6, caret());
        type(":99" + ENTER);
        assertEquals(8, caret());
        assertEquals(ViMode.NORMAL, mode());
    }

    @Test
    public void unknownCommandLineChangesNothing() {
        open("a\nb");
        // The body abc is not numeric, so the parser gives no command.
        type(":abc" + ENTER);
        assertEquals("a\nb", text());
        assertEquals(ViMode.NORMAL, mode());
        assertEquals("", status());
    }
}
