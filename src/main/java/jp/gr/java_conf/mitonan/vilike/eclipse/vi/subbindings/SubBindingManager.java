/*
 * Maps vi key buffers to command ids and handlers, using two lookups filled by putHandler: one by
 * command prefix and one by handler id. getViCommandId tries the workbench key bindings first. It
 * then falls back to the prefix map, where the found handler must also accept the whole buffer
 * through isHandle. Registering a second handler with the same prefix or id replaces the earlier
 * one in that map.
 */
package jp.gr.java_conf.mitonan.vilike.eclipse.vi.subbindings;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.gr.java_conf.mitonan.vilike.ViLikePlugin;
import jp.gr.java_conf.mitonan.vilike.eclipse.vi.subbindings.handler.SubBindingViCommandHandler;

import org.apache.commons.lang.CharUtils;
import org.eclipse.core.commands.ParameterizedCommand;
import org.eclipse.jface.bindings.Binding;
import org.eclipse.jface.bindings.keys.KeySequence;
import org.eclipse.jface.bindings.keys.KeyStroke;
import org.eclipse.jface.bindings.keys.ParseException;
import org.eclipse.ui.keys.IBindingService;

/**
 * SubBindingManager.
 */
public class SubBindingManager {
    /** SubBindingViCommandHandler Map */
    private Map<String, SubBindingViCommandHandler> handlerMap = new HashMap<String, SubBindingViCommandHandler>();
    /** SubBindingViCommandHandler Map by id */
    private Map<String, SubBindingViCommandHandler> handlerMapById = new HashMap<String, SubBindingViCommandHandler>();

    /**
     * get a SubBindingViCommandHandler by id.
     * @param handlerId handlerId
     * @return SubBindingViCommandHandler
     */
    public SubBindingViCommandHandler getViCommandHandlerById(String handlerId) {
        // Returns null for an unregistered id.
        return handlerMapById.get(handlerId);
    }

    /**
     * get a SubBindingViCommandHandler.
     * @param buf buffer
     * @return SubBindingViCommandHandler
     */
    public SubBindingViCommandHandler getViCommandHandlerFromSub(String buf) {
        SubBindingViCommandHandler handler = null;
        if (buf != null && buf.length() > 0) {
            // Leading ASCII digits are a repeat count and are skipped. startPos stops at the first
            // non-digit, or at the end for an all-digit buffer, which then finds no handler.
            int startPos = 0;
            StringBuilder key = new StringBuilder();
            // 接頭辞を発見するまで、ループを回す
            for (; startPos < buf.length(); startPos++) {
                char ch = buf.charAt(startPos);
                if (!CharUtils.isAsciiNumeric(ch)) {
                    break;
                }
            }

            // 後続の文字列のチェック
            for (; startPos < buf.length(); startPos++) {
                // The key grows one character at a time from the first non-digit, and the first
                // registered prefix wins, so the shortest match is taken. For "3dw" the key "d" is
                // tried first and returns the handler registered under "d". If no prefix matches,
                // handler stays null.
                key.append(buf.charAt(startPos));
                handler = handlerMap.get(key.toString());
                if (handler != null) {
                    break;
                }
            }
            return handler;
        } else {
            return handler;
        }
    }

    /**
     * get the vi command.
     * @param buf buffer
     * @return command id
     */
    public String getViCommandId(String buf) {
        String commandId = this.getViCommandIdFromMain(buf);
        if (commandId == null) {
            commandId = this.getViCommandIdFromSub(buf);
        }
        return commandId;
    }

    /**
     * get the vi command from main binding.
     * @param buf buffer
     * @return command id
     */
    protected String getViCommandIdFromMain(String buf) {
        String commandId = null;
        if (buf != null && buf.length() > 0) {
            try {
                // One KeyStroke per character, so "gg" becomes a two-stroke sequence. Because each
                // character is upper-cased, buffers that differ only in letter case build the same
                // trigger.
                KeyStroke[] keyStrokes = new KeyStroke[buf.length()];
                for (int i = 0; i < buf.length(); i++) {
                    // すべて大文字にする。
                    keyStrokes[i] = KeyStroke.getInstance(String.valueOf(buf.charAt(i)).toUpperCase());
                }
                KeySequence trigger = KeySequence.getInstance(keyStrokes);
                IBindingService bs = ViLikePlugin.getDefault().getWorkbench().getService(IBindingService.class);
                // Only a binding matching the whole sequence exactly counts; otherwise the command
                // id stays null.
                Binding binding = bs.getPerfectMatch(trigger);
                if (binding != null) {
                    ParameterizedCommand command = binding.getParameterizedCommand();
                    commandId = command.getCommand().getId();
                }
                return commandId;
            } catch (ParseException e) {
                return commandId;
            }
        } else {
            return commandId;
        }
    }

    /**
     * get the vi command from subBinding.
     * @param buf buffer
     * @return command id
     */
    protected String getViCommandIdFromSub(String buf) {
        String commandId = null;
        SubBindingViCommandHandler handler = getViCommandHandlerFromSub(buf);
        // isHandle is called with the full buffer here, and handlers may record parsing state
        // during that call, as the motion-based handlers do.
        if (handler != null && handler.isHandle(buf)) {
            commandId = handler.getViCommandId(buf);
        }
        return commandId;
    }

    /**
     * regist ViCommandHandler.
     * @param handlerList List of ViCommandHandler
     */
    public void putHandler(List<SubBindingViCommandHandler> handlerList) {
        // A null list is ignored.
        if (handlerList == null) {
            return;
        }
        for (SubBindingViCommandHandler handler : handlerList) {
            this.putHandler(handler);
        }
    }

    /**
     * regist ViCommandHandler.
     * @param handler ViCommandHandler
     */
    public void putHandler(SubBindingViCommandHandler handler) {
        handlerMap.put(handler.getCommandPrefix(), handler);
        handlerMapById.put(handler.getId(), handler);
    }
}
