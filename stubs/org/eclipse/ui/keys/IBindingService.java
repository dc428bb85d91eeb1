/*
 * Stand-in for the Eclipse workbench API, which cannot run here: the real name and signature,
 * only the members that the plug-in calls.
 */
package org.eclipse.ui.keys;

import org.eclipse.jface.bindings.Binding;
import org.eclipse.jface.bindings.TriggerSequence;

public interface IBindingService {
    Binding getPerfectMatch(TriggerSequence trigger);
}
