/*
 * Stand-in for an Eclipse text editor, which cannot run here: a real JFace SourceViewer on a real
 * Document in its own SWT Shell, with a real JFace status line under the text.
 */
package jp.gr.java_conf.mitonan.vilike.example;

import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.jface.action.StatusLineManager;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.ITextOperationTarget;
import org.eclipse.jface.text.source.SourceViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.texteditor.ITextEditor;

public class StandInEditor implements ITextEditor, IEditorSite, IActionBars {
    private final Shell shell;
    private final IDocument document;
    private final SourceViewer viewer;
    private final StatusLineManager statusLineManager = new StatusLineManager();

    public StandInEditor(Display display, String title, String text) {
        shell = new Shell(display);
        shell.setText(title);
        shell.setLayout(new GridLayout(1, false));
        document = new Document(text);
        viewer = new SourceViewer(shell, null, SWT.V_SCROLL | SWT.H_SCROLL | SWT.BORDER);
        viewer.setDocument(document);
        viewer.getTextWidget().setFont(JFaceResources.getTextFont());
        viewer.getControl().setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
        Control statusLine = statusLineManager.createControl(shell);
        statusLine.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
        shell.setSize(640, 400);
    }

    public Shell getShell() {
        return shell;
    }

    public IDocument getDocument() {
        return document;
    }

    @Override
    public <T> T getAdapter(Class<T> adapter) {
        // Any adapter but ITextOperationTarget gives null here, unlike an Eclipse text editor,
        // which answers others too.
        return adapter == ITextOperationTarget.class ? adapter.cast(viewer) : null;
    }

    @Override
    public IEditorSite getEditorSite() {
        // Here the editor is its own site and action bars; Eclipse uses separate objects.
        return this;
    }

    @Override
    public IActionBars getActionBars() {
        return this;
    }

    @Override
    public IStatusLineManager getStatusLineManager() {
        return statusLineManager;
    }
}
