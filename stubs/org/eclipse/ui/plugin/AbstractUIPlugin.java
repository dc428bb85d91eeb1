/*
 * Stand-in for the Eclipse workbench API, which cannot run here: the real name and signature,
 * only the members that the plug-in calls.
 */
package org.eclipse.ui.plugin;

import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;

public abstract class AbstractUIPlugin {
    public IWorkbench getWorkbench() {
        return PlatformUI.getWorkbench();
    }
}
