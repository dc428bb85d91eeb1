package jp.gr.java_conf.mitonan.vilike;

import jp.gr.java_conf.mitonan.vilike.eclipse.vi.ViContext;

import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IPartService;
import org.eclipse.ui.IStartup;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.texteditor.ITextEditor;

/**
 * Starts vi editing: each text editor that is activated gets its session.
 */
public class ViLikeStartup implements IStartup, IPartListener {

    /**
     * {@inheritDoc} Eclipse calls this off its UI thread, so the listener is added on it, and the
     * editor that is already active gets its session there.
     */
    public void earlyStartup() {
        PlatformUI.getWorkbench().getDisplay().asyncExec(new Runnable() {
            public void run() {
                IPartService partService = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getPartService();
                partService.addPartListener(ViLikeStartup.this);
                partActivated(partService.getActivePart());
            }
        });
    }

    /**
     * {@inheritDoc}
     */
    public void partActivated(IWorkbenchPart part) {
        if (part instanceof ITextEditor) {
            ViContext.getInstance().activate((ITextEditor) part);
        }
    }

    /**
     * {@inheritDoc}
     */
    public void partBroughtToTop(IWorkbenchPart part) {
    }

    /**
     * {@inheritDoc}
     */
    public void partClosed(IWorkbenchPart part) {
    }

    /**
     * {@inheritDoc}
     */
    public void partDeactivated(IWorkbenchPart part) {
    }

    /**
     * {@inheritDoc}
     */
    public void partOpened(IWorkbenchPart part) {
    }
}
