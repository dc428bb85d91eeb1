/*
 * Stand-in for the Eclipse workbench API, which cannot run here: the real name and signature,
 * only the members that the plug-in calls.
 */
package org.eclipse.ui.texteditor;

import org.eclipse.ui.IEditorPart;

public interface ITextEditor extends IEditorPart {
}
