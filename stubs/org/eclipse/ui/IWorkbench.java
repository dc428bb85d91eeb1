/*
 * Stand-in for the Eclipse workbench API, which cannot run here: the real name and signature,
 * only the members that the plug-in calls.
 */
package org.eclipse.ui;

import org.eclipse.swt.widgets.Display;

public interface IWorkbench {
    IWorkbenchWindow getActiveWorkbenchWindow();

    <T> T getService(Class<T> api);

    Display getDisplay();
}
