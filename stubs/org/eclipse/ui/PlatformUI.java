/*
 * Stand-in for the Eclipse workbench API, which cannot run here: the real name and signature,
 * only the members that the plug-in calls.
 */
package org.eclipse.ui;

import jp.gr.java_conf.mitonan.vilike.example.StandInWorkbench;

public final class PlatformUI {
    private PlatformUI() {
    }

    /** the stand-in workbench of the example start */
    public static IWorkbench getWorkbench() {
        return StandInWorkbench.getInstance();
    }
}
