/*
 * Base for operators that act over a following motion, such as delete or cut. isHandle parses the
 * buffer from the operator character onward and accepts either the doubled lines form or a motion
 * whose id resolves through the SubBindingManager. It stores that motion id and the split string
 * in instance fields. doExecute, which the base execute runs only after isHandle accepted the same
 * buffer, reads those fields, multiplies the operator and motion counts, and chains the ranges
 * command after the motion.
 */
package jp.gr.java_conf.mitonan.vilike.eclipse.vi.subbindings.handler;

import jp.gr.java_conf.mitonan.vilike.ViLikePlugin;
import jp.gr.java_conf.mitonan.vilike.eclipse.vi.EclipseEditorSession;
import jp.gr.java_conf.mitonan.vilike.eclipse.vi.command.EclipseViCommandManager;
import jp.gr.java_conf.mitonan.vilike.eclipse.vi.subbindings.SubBindingManager;
import jp.gr.java_conf.mitonan.vilike.vi.command.ViCommandParameter;
import jp.gr.java_conf.mitonan.vilike.vi.command.ViCommandResult;
import jp.gr.java_conf.mitonan.vilike.vi.command.ViCommandUtil;
import jp.gr.java_conf.mitonan.vilike.vi.util.StringPattern;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;

/**
 * base class of handlers followed by a motion command.
 */
public abstract class AbstractNextMotionHandler extends AbstractBaseViCommandHandler {
    /** SubBindingManager */
    private SubBindingManager bindingManager;
    /** EclipseViCommandManager */
    private EclipseViCommandManager commandManager;
    /** secondCommandId */
    private String secondCommandId = null;
    /** secondCommandStr */
    private String[] secondCommandStr = null;

    /**
     * Create new instance.
     */
    public AbstractNextMotionHandler() {
        // Both managers are fetched once here, so the plugin must already be available when a
        // handler is constructed.
        ViLikePlugin plugin = ViLikePlugin.getDefault();
        commandManager = plugin.getCommandManager();
        bindingManager = plugin.getSubBindingManager();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isHandle(String buf) {
        // Cleared first so that a rejected buffer leaves no motion from an earlier call for
        // doExecute to use.
        secondCommandId = null;
        secondCommandStr = null;
        boolean result = false;
        int idx = buf.indexOf(getCommandChar());
        // Index -1 (no operator) gives null, which isNumeric rejects. Index 0 gives "1", and for
        // "3dw" the count text is "3".
        String inputNumberStr = getInputNumberStr(buf, idx);
        if (!StringUtils.isNumeric(inputNumberStr)) {
            return result;
        }

        String cmdStr = buf.substring(idx);
        // The operator alone is incomplete, so at least one following character is required.
        if (cmdStr.length() < 2) {
            return result;
        }
        // This compares the text from the operator onward, so "3dd" is a lines command while "ddx"
        // is not.
        if (isLinesCommand(cmdStr)) {
            // Linesのコマンドの場合は、例外
            secondCommandId = this.getLinesCommandId();
            result = true;
        } else {
            // 一般的な複数行コマンドの場合（dを例に説明）は、dの後ろがMotionCommandの場合にd～コマンドが定義されているか。
            secondCommandStr = StringPattern.splitCommandStr(cmdStr.substring(1));
            // Element 2 of the split remainder is looked up as a command key, and the buffer is
            // accepted only if it names a motion. Element 0 later supplies the motion's count.
            secondCommandId = bindingManager.getViCommandId(secondCommandStr[2]);
            result = commandManager.isMotionCommand(secondCommandId);
        }
        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getCommandPrefix() {
        return String.valueOf(getCommandChar());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getViCommandId(String buf) {
        String commandId = null;
        // Here the whole argument, count included, is compared with the lines string.
        if (isLinesCommand(buf)) {
            // Linesのコマンドの場合は、例外
            commandId = this.getLinesCommandId();
        } else {
            // 一般的な複数行コマンドの場合（dを例に説明）は、d～のコマンドを利用する。
            commandId = this.getRangesCommandId();
        }
        return commandId;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected ViCommandResult doExecute(EclipseEditorSession session) throws Exception {
        String buf = session.getCurrentBuffer();
        String inputNumberStr = this.getInputNumberStr(buf, String.valueOf(this.getCommandChar()));
        if (inputNumberStr != null) {
            int inputNumber = calculateInputNumber(inputNumberStr);
            // secondCommandId comes from the preceding isHandle, not from the buffer, so this only
            // works after isHandle accepted this same buffer.
            ViCommandParameter parameter = ViCommandUtil.createViCommandParameter(secondCommandId, inputNumber);
            parameter.setSpecifiedChar(buf.charAt(buf.length() - 1));

            // chainを設定
            if (!getLinesCommandId().equals(secondCommandId)) {
                parameter.addChainCommandId(this.getRangesCommandId());
            }
            return commandExecutor.execute(parameter, session);
        }
        return null;
    }


    /**
     * calculates input number.
     * the input number multiplied by the motion command's input number.
     * @param inputNumberStr input number str
     * @return input number
     */
    protected int calculateInputNumber(String inputNumberStr) {
        // 実行回数
        int inputNumber = NumberUtils.toInt(inputNumberStr);

        // The multiplier is 1 when there is no split string (a lines command) or the motion count
        // is 0 or unparseable. If secondCommandStr[0] is "3" and the operator count is "2", the
        // result is 6; "3dd" gives 3.
        int motionCommandInputNumber = 0;
        if (secondCommandStr != null) {
            motionCommandInputNumber = NumberUtils.toInt(secondCommandStr[0]);
        }

        if (motionCommandInputNumber == 0) {
            motionCommandInputNumber = 1;
        }
        return inputNumber * motionCommandInputNumber;
    }

    /**
     * get command char.
     * @return command char
     */
    protected abstract char getCommandChar();

    /**
     * is lines command.
     * @param buf buffer
     * @return true if lines command.
     */
    protected abstract boolean isLinesCommand(String buf);

    /**
     * get linesCommandId.
     * @return linesCommandId.
     */
    protected abstract String getLinesCommandId();

    /**
     * getRangesCommandId.
     * @return rangesCommandId.
     */
    protected abstract String getRangesCommandId();
}
