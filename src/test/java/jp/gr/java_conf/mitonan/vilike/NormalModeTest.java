/*
 * Exercises normal-mode keys: unknown keys and lone modifiers, line yank, put, delete and change
 * with counts and at the last line, opening lines, scrolling and the pending buffer in the status
 * line, checking text, caret, register, mode or status after each.
 */
package jp.gr.java_conf.mitonan.vilike;

import static org.junit.Assert.assertEquals;

import jp.gr.java_conf.mitonan.vilike.vi.ViMode;

import org.eclipse.swt.SWT;
import org.junit.Test;

public class NormalModeTest extends ViEditorTestBase {

    @Test
    public void activatedEditorStartsInNormalModeWhereUnknownKeysChangeNothing() {
        open("a\nb");
        assertEquals(ViMode.NORMAL, mode());
        type("z");
        assertEquals("a\nb", text());
        assertEquals("", status());
        type("yyp");
        assertEquals("a\na\nb", text());
    }

    @Test
    public void modifierPressedAloneChangesNothing() {
        open("a\nb");
        type("y");
        // A Shift key-down with no character must not break the pending y, so the next y still
        // completes yy.
        key((char) 0, SWT.SHIFT, 0);
        type("yp");
        assertEquals("a\na\nb", text());
    }

    @Test
    public void yankedLinesArePutBelowAndAboveWithCount() {
        open("one\n  two\nthree\n");
        caretAt(4);
        type("yy");
        caretAt(0);
        type("2p");
        assertEquals("one\n  two\n  two\n  two\nthree\n", text());
        assertEquals(6, caret());
        caretAt(0);
        type("2yy");
        caretAt(22);
        // Lines now start at 0, 4, 10, 16 and 22; P puts the two yanked lines above "three" at 22,
        // and the caret stays at 22.
        type("P");
        assertEquals("one\n  two\n  two\n  two\none\n  two\nthree\n", text());
        assertEquals(22, caret());
    }

    @Test
    public void deleteLinesGoToTheRegister() {
        open("a\nb\nc\nd\ne");
        caretAt(2);
        // Offset 2 is on line b; 3dd removes b, c and d with their delimiters.
        type("3dd");
        assertEquals("a\ne", text());
        assertEquals("b\nc\nd\n", register());
        caretAt(0);
        type("dd");
        assertEquals("e", text());
    }

    @Test
    public void deleteLinesAtTheLastLineTakeTheDelimiterBefore() {
        open("a\nb");
        caretAt(2);
        type("dd");
        assertEquals("a", text());
        open("a\nb\nc");
        caretAt(2);
        // A count past the end deletes only the lines that exist, here b and c.
        type("5dd");
        assertEquals("a", text());
        open("a\nb\n");
        caretAt(4);
        // Offset 4 is the empty line after the final delimiter; deleting it removes the delimiter
        // before it.
        type("dd");
        assertEquals("a\nb", text());
    }

    @Test
    public void yankOfTheLastLineIsPutAfterTheCaret() {
        open("a\nb");
        caretAt(2);
        type("yy");
        caretAt(0);
        type("p");
        assertEquals("a\nb\nb", text());
    }

    @Test
    public void changeLinesLeavesAnEmptyLineInInsertMode() {
        open("one\n  two\nthree");
        caretAt(6);
        type("cc");
        assertEquals("one\n\nthree", text());
        assertEquals("  two\n", register());
        assertEquals(ViMode.INSERT, mode());
        assertEquals("-- INSERT --", status());
        type("hi");
        assertEquals("one\nhi\nthree", text());
        type(ESC);
        assertEquals(ViMode.NORMAL, mode());
        assertEquals("", status());
    }

    @Test
    public void openLineBelowAlsoOnTheLastLine() {
        open("a\nb");
        type("o");
        assertEquals("a\n\nb", text());
        caretAt(4);
        // Offset 4 is the end of the last line b, which has no delimiter; o appends one and the
        // caret lands on the new line at 5.
        type("o");
        assertEquals("a\n\nb\n", text());
        assertEquals(5, caret());
    }

    @Test
    public void scrollLinesMovesTheTopLineAndTheCaretFollows() {
        StringBuilder lines = new StringBuilder();
        for (int i = 0; i < 60; i++) {
            lines.append("line").append(i).append('\n');
        }
        open(lines.toString());
        type("3");
        ctrl('e');
        assertEquals(3, styledText.getTopIndex());
        assertEquals(3, styledText.getLineAtOffset(caret()));
        // Index of the last fully visible line with the top at 3: the visible line count is the
        // client height over the line height.
        int bottom = 3 + styledText.getClientArea().height / styledText.getLineHeight() - 1;
        caretAt(styledText.getOffsetAtLine(bottom));
        // With the top back at 2, the line bottom falls out of view, so the caret moves up to
        // bottom - 1.
        ctrl('y');
        assertEquals(2, styledText.getTopIndex());
        assertEquals(bottom - 1, styledText.getLineAtOffset(caret()));
    }

    @Test
    public void statusLineShowsThePendingBuffer() {
        open("a\nb");
        type("3d");
        assertEquals("3d", status());
        type(ESC);
        assertEquals("", status());
        assertEquals("a\nb", text());
    }
}
