/*
 * Stand-in for the Eclipse workbench API, which cannot run here: the real name and signature,
 * only the members that the plug-in calls.
 */
package org.eclipse.ui;

public interface IPartService {
    void addPartListener(IPartListener listener);

    IWorkbenchPart getActivePart();
}
