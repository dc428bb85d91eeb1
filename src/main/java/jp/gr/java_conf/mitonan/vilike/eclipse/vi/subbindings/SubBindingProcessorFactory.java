/*
 * Picks the key processor for the current vi mode from a static map filled once when the class
 * initializes. The map holds one shared processor each for insert, normal and command-line mode,
 * and any other mode or a null mode manager yields null.
 */
package jp.gr.java_conf.mitonan.vilike.eclipse.vi.subbindings;

import java.util.HashMap;
import java.util.Map;

import jp.gr.java_conf.mitonan.vilike.vi.ViMode;
import jp.gr.java_conf.mitonan.vilike.vi.ViModeManager;

/**
 * SubBindingProcessorFactory.
 */
public class SubBindingProcessorFactory {
    /** SubBindingProcessor Map */
    private static Map<ViMode, ViSubBindingProcessor> subbindingProcessorMap = new HashMap<ViMode, ViSubBindingProcessor>();

    static {
        init();
    }

    /**
     * get instance.
     * @param viModeManager ViModeManager
     * @return instance
     */
    public static ViSubBindingProcessor getInstance(ViModeManager viModeManager) {
        if (viModeManager == null) {
            return null;
        }
        // The same instance is returned on every call for a mode, so any state a processor keeps
        // is shared across calls.
        return subbindingProcessorMap.get(viModeManager.getCurrentViMode());
    }

    /**
     * initialize.
     */
    private static void init() {
        subbindingProcessorMap.put(ViMode.INSERT, new InsertSubBindingProcessor());
        subbindingProcessorMap.put(ViMode.NORMAL, new NormalSubBindingProcessor());
        subbindingProcessorMap.put(ViMode.COMMANDLINE, new CommandLineSubBindingProcessor());
    }
}
