/*
 * Checks operators with a count or a motion: >> and << over lines, and > < d c with the ^ motion
 * to the first non-blank. An operator followed by a key that is no motion stays pending.
 */
package jp.gr.java_conf.mitonan.vilike;

import static org.junit.Assert.assertEquals;

import jp.gr.java_conf.mitonan.vilike.vi.ViMode;

import org.junit.Test;

public class OperatorMotionTest extends ViEditorTestBase {

    @Test
    public void shiftLinesRightAndLeft() {
        open("a\n\nc\n  d\ne");
        type("3>>");
        assertEquals("\ta\n\n\tc\n  d\ne", text());
        assertEquals(1, caret());
        type("<<");
        assertEquals("a\n\n\tc\n  d\ne", text());
        assertEquals(0, caret());
        caretAt(6);
        // Offset 6 lies on "  d", whose two spaces go; later offset 8 lies on e, which has no
        // indent to remove.
        type("<<");
        assertEquals("a\n\n\tc\nd\ne", text());
        caretAt(8);
        type("<<");
        assertEquals("a\n\n\tc\nd\ne", text());
    }

    @Test
    public void shiftWithTheFirstNonBlankMotion() {
        open("  x\ny");
        caretAt(3);
        type(">^");
        assertEquals("\t  x\ny", text());
        assertEquals(3, caret());
        type("<^");
        assertEquals("  x\ny", text());
        assertEquals(2, caret());
    }

    @Test
    public void deleteToTheFirstNonBlankThenPutCharacterWise() {
        open("  hello world");
        caretAt(8);
        // d^ from 8 back to the first non-blank at 2 removes "hello " character-wise, so P puts it
        // back at 2 with the caret on its last character, 7.
        type("d^");
        assertEquals("  world", text());
        assertEquals("hello ", register());
        assertEquals(2, caret());
        type("P");
        assertEquals("  hello world", text());
        assertEquals(7, caret());
        type("2p");
        assertEquals("  hello hello hello world", text());
        open("    x");
        caretAt(1);
        // From offset 1 the first non-blank, 4, lies ahead, so d^ removes offsets 1 to 3.
        type("d^");
        assertEquals(" x", text());
    }

    @Test
    public void changeToTheFirstNonBlankEntersInsertMode() {
        open("  ab");
        caretAt(3);
        type("c^");
        assertEquals("  b", text());
        assertEquals(ViMode.INSERT, mode());
        type("X" + ESC);
        assertEquals("  Xb", text());
        assertEquals(ViMode.NORMAL, mode());
    }

    @Test
    public void operatorWithoutMotionWaitsUntilEsc() {
        open("a\nb");
        type("dz");
        assertEquals("a\nb", text());
        // z is no motion, so dz stays pending and shown until Esc clears it.
        assertEquals("dz", status());
        type(ESC + "yyp");
        assertEquals("a\na\nb", text());
    }
}
