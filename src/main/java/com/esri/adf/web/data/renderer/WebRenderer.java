package com.esri.adf.web.data.renderer;

import java.io.Serializable;

/**
 *  Interface to be implemented by all classes that do symbol rendering
 */
public interface WebRenderer extends Serializable
{
   /**
    *  Returns the type of renderer
    *
    *@return    The type of renderer
    */
   public String getType();
}
