/*
 * Stand-in for the Eclipse workbench API, which cannot run here: the real name and signature,
 * only the members that the plug-in calls.
 */
package org.eclipse.ui;

public interface IPartListener {
    void partActivated(IWorkbenchPart part);

    void partBroughtToTop(IWorkbenchPart part);

    void partClosed(IWorkbenchPart part);

    void partDeactivated(IWorkbenchPart part);

    void partOpened(IWorkbenchPart part);
}
