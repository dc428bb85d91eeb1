/*
 * Acts as the plug-in's activator and keeps one static shared instance, so other code can reach it
 * through getDefault. The three managers are built once per activator by their field initializers,
 * before any handler is registered. The constructor then gives each sub-binding handler a string
 * id and stores it in the SubBindingManager. Each FixedCommandHandler pairs typed keys with a vi
 * command id, and EclipseViCommandManager later resolves that id to a logic.
 */
package jp.gr.java_conf.mitonan.vilike;

import jp.gr.java_conf.mitonan.vilike.eclipse.vi.command.EclipseViCommandManager;
import jp.gr.java_conf.mitonan.vilike.eclipse.vi.subbindings.SubBindingManager;
import jp.gr.java_conf.mitonan.vilike.eclipse.vi.subbindings.handler.CommandLineDeleteLastCharHandler;
import jp.gr.java_conf.mitonan.vilike.eclipse.vi.subbindings.handler.CommandLineHandler;
import jp.gr.java_conf.mitonan.vilike.eclipse.vi.subbindings.handler.CutHandler;
import jp.gr.java_conf.mitonan.vilike.eclipse.vi.subbindings.handler.DeleteHandler;
import jp.gr.java_conf.mitonan.vilike.eclipse.vi.subbindings.handler.FixedCommandHandler;
import jp.gr.java_conf.mitonan.vilike.eclipse.vi.subbindings.handler.ShiftLeftHandler;
import jp.gr.java_conf.mitonan.vilike.eclipse.vi.subbindings.handler.ShiftRightHandler;
import jp.gr.java_conf.mitonan.vilike.eclipse.vi.subbindings.handler.SubBindingViCommandHandler;
import jp.gr.java_conf.mitonan.vilike.vi.command.ViCommandUtil;
import jp.gr.java_conf.mitonan.vilike.vi.command.cmdline.CommandLineParseDelegate;

import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * The activator of the plug-in: holds the managers and registers the sub-binding handlers.
 */
public class ViLikePlugin extends AbstractUIPlugin {
    /** shared instance */
    private static ViLikePlugin plugin;
    /** SubBindingManager */
    private final SubBindingManager subBindingManager = new SubBindingManager();
    /** EclipseViCommandManager */
    private final EclipseViCommandManager commandManager = new EclipseViCommandManager();
    /** CommandLineParseDelegate */
    private final CommandLineParseDelegate commandLineParseDelegate = new CommandLineParseDelegate();

    /**
     * Create new instance; the handlers read the managers, so they are registered last.
     */
    public ViLikePlugin() {
        // Java runs the final field initializers before this body, so the managers already exist
        // when the instance is published and the handlers are registered.
        plugin = this;
        // DeleteHandler and CutHandler declare the delete and cut command ids that
        // EclipseViCommandManager uses as keys in its command table.
        register("Delete", new DeleteHandler());
        register("Cut", new CutHandler());
        register("ShiftRight", new ShiftRightHandler());
        register("ShiftLeft", new ShiftLeftHandler());
        // For example, "yy" is paired with COMMAND_ID_YANK_LINES, which the command table maps to
        // YankLines; an id missing from that table makes the executor report failure.
        register("PutAfter", new FixedCommandHandler("p", EclipseViCommandManager.COMMAND_ID_PUT_AFTER));
        register("PutBefore", new FixedCommandHandler("P", EclipseViCommandManager.COMMAND_ID_PUT_BEFORE));
        register("YankLines", new FixedCommandHandler("yy", EclipseViCommandManager.COMMAND_ID_YANK_LINES));
        register("NewLineBelow", new FixedCommandHandler("o", EclipseViCommandManager.COMMAND_ID_NEW_LINE_BELOW));
        register("SearchForward", new FixedCommandHandler("/", EclipseViCommandManager.COMMAND_ID_SEARCH_FORWARD));
        register("SearchBackward", new FixedCommandHandler("?", EclipseViCommandManager.COMMAND_ID_SEARCH_BACKWARD));
        register("SwitchToCommandLine", new FixedCommandHandler(":", EclipseViCommandManager.COMMAND_ID_COMMAND_LINE));
        // These two ids come from ViCommandUtil rather than EclipseViCommandManager, but both are
        // still keys in the manager's table, where each maps to a SearchRepeat.
        register("SearchNext", new FixedCommandHandler("n", ViCommandUtil.COMMAND_ID_SEARCH_NEXT));
        register("SearchPrevious", new FixedCommandHandler("N", ViCommandUtil.COMMAND_ID_SEARCH_PREVIOUS));
        register("FirstNonBlank", new FixedCommandHandler("^", EclipseViCommandManager.COMMAND_ID_FIRST_NON_BLANK));
        // ViKeyListener looks up this exact id string and casts the result to CommandLineHandler,
        // so renaming it breaks the Enter handling of the command line.
        register("CommandLine", new CommandLineHandler());
        register("CommandLineDeleteLastChar", new CommandLineDeleteLastCharHandler());
    }

    /**
     * register a handler.
     * @param id handler id
     * @param handler handler
     */
    private void register(String id, SubBindingViCommandHandler handler) {
        // The id has to be set before the handler is stored, because lookups such as
        // getViCommandHandlerById work on this string.
        handler.setId(id);
        subBindingManager.putHandler(handler);
    }

    /**
     * @return the shared instance
     */
    public static ViLikePlugin getDefault() {
        // Returns null until the platform has constructed the activator.
        return plugin;
    }

    /**
     * @return SubBindingManager
     */
    public SubBindingManager getSubBindingManager() {
        return subBindingManager;
    }

    /**
     * @return EclipseViCommandManager
     */
    public EclipseViCommandManager getCommandManager() {
        // EclipseViCommandExecutor reads the command table from here on each command, so every
        // editor session shares these logic instances.
        return commandManager;
    }

    /**
     * @return CommandLineParseDelegate
     */
    public CommandLineParseDelegate getCommandLineParseDelegate() {
        return commandLineParseDelegate;
    }
}
