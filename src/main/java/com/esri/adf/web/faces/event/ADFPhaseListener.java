package com.esri.adf.web.faces.event;

import com.esri.adf.web.util.WebUtil;

import javax.faces.component.UIViewRoot;
import javax.faces.context.FacesContext;
import javax.faces.event.PhaseEvent;
import javax.faces.event.PhaseId;
import javax.faces.event.PhaseListener;

/**
 * A phase listener that sets the FacesContext and saves and restores the view root.
 */
public class ADFPhaseListener implements PhaseListener
{
    private static final long serialVersionUID = 1L;

    private static final String viewRootKey;

    // Decodes the request map key with a five character XOR key
    static
    {
        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++)
        {
            int key;
            switch (i % 5)
            {
                case 0:
                    key = 89;
                    break;
                case 1:
                    key = 60;
                    break;
                case 2:
                    key = 39;
                    break;
                case 3:
                    key = 74;
                    break;
                default:
                    key = 102;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        viewRootKey = new String(chars).intern();
    }

    public ADFPhaseListener()
    {
    }

    /**
     * If the view root stored before the phase differs from the current one,
     * the current view is restored again and set on the FacesContext.
     *
     * @param phaseEvent The PhaseEvent listened to
     * @see javax.faces.event.PhaseListener#afterPhase(javax.faces.event.PhaseEvent)
     */
    public void afterPhase(PhaseEvent phaseEvent)
    {
        FacesContext fc = phaseEvent.getFacesContext();
        
        WebUtil.setFacesContext(fc);

        UIViewRoot root =
            (UIViewRoot) fc.getExternalContext().getRequestMap().get(viewRootKey);

        final UIViewRoot currentRoot = fc.getViewRoot();
        if ((root != null) && (currentRoot != root))
        {
            final UIViewRoot restored =
                fc.getApplication().getViewHandler().restoreView(fc,
                                                                 currentRoot.getViewId());

            if (restored != null)
                fc.setViewRoot(restored);
        }
    }

    /**
     * Stores the view root in the request.
     *
     * @param phaseEvent The PhaseEvent listened to
     * @see javax.faces.event.PhaseListener#beforePhase(javax.faces.event.PhaseEvent) 
     */
    public void beforePhase(PhaseEvent phaseEvent)
    {
        FacesContext fc = phaseEvent.getFacesContext();
        
        WebUtil.setFacesContext(fc);

        fc.getExternalContext().getRequestMap().put(viewRootKey, fc.getViewRoot());
    }

    /**
     * Returns ANY_PHASE.
     *
     * @see javax.faces.event.PhaseListener#getPhaseId()
     */
    public PhaseId getPhaseId()
    {
        return PhaseId.ANY_PHASE;
    }
}
