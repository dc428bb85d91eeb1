/*
 * Stand-in for the Eclipse workbench, which cannot run here: one window whose part service tells
 * its listeners when an editor is activated and remembers the active one, and a binding service
 * over the key bindings that the host holds. Like the workbench, it has no active window off the
 * UI thread.
 */
package jp.gr.java_conf.mitonan.vilike.example;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.bindings.Binding;
import org.eclipse.jface.bindings.TriggerSequence;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IPartService;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.keys.IBindingService;

public final class StandInWorkbench implements IWorkbench, IWorkbenchWindow, IPartService, IBindingService {
    private static final StandInWorkbench INSTANCE = new StandInWorkbench();

    private final List<IPartListener> partListeners = new ArrayList<>();
    /** the host's key bindings: the plug-in contributes none, and plain keys have none */
    private final List<Binding> bindings = new ArrayList<>();
    private IWorkbenchPart activePart;

    private StandInWorkbench() {
    }

    public static StandInWorkbench getInstance() {
        return INSTANCE;
    }

    @Override
    public IWorkbenchWindow getActiveWorkbenchWindow() {
        return Display.getCurrent() == null ? null : this;
    }

    @Override
    public Display getDisplay() {
        return Display.getDefault();
    }

    @Override
    public <T> T getService(Class<T> api) {
        return api.isInstance(this) ? api.cast(this) : null;
    }

    @Override
    public IPartService getPartService() {
        return this;
    }

    @Override
    public void addPartListener(IPartListener listener) {
        partListeners.add(listener);
    }

    @Override
    public IWorkbenchPart getActivePart() {
        return activePart;
    }

    /** activates a part, as a click on an editor does */
    public void activate(IWorkbenchPart part) {
        activePart = part;
        for (IPartListener listener : new ArrayList<>(partListeners)) {
            listener.partActivated(part);
        }
    }

    @Override
    public Binding getPerfectMatch(TriggerSequence trigger) {
        for (Binding binding : bindings) {
            if (binding.getTriggerSequence().equals(trigger)) {
                return binding;
            }
        }
        return null;
    }
}
