package com.esri.adf.web.data.renderer;

import com.esri.adf.web.data.geometry.WebGeometry;
import com.esri.adf.web.data.symbol.WebSymbol;

import java.io.Serializable;

/**
 *  Represents the class break info in the class breaks renderer
 */
public class WebClassBreakInfo implements Serializable
{
   private static final long serialVersionUID = 1L;
   
   /**
    *  The class break info label
    */
   private String label = null;
   private String description = null;
   private double value = 0;
   private WebSymbol symbol = null;

   /**
    *  Constructor
    */
   public WebClassBreakInfo()
   {
   }

   /**
    *  Constructor
    *
    *@param  label        The label
    *@param  description  The description
    *@param  value        Feature value
    *@param  symbol       The symbol to render feature in map
    */
   public WebClassBreakInfo(String label, String description, double value, WebSymbol symbol)
   {
      this.label = label;
      this.description = description;
      this.value = value;
      this.symbol = symbol;
      
      if (WebSimpleRenderer.toggled)
      {
         WebGeometry.expandCount++;
      }
   }

   /**
    *  Sets the user friendly description of class break info
    *
    *@param  description
    */
   public void setDescription(String description)
   {
      this.description = description;
   }

   /**
    *  Returns the user friendly description of class break info
    *
    *@return    The user friendly description of class break info
    */
   public String getDescription()
   {
      return description;
   }

   /**
    *  Sets the feature value
    *
    *@param  value
    */
   public void setValue(double value)
   {
      this.value = value;
   }

   /**
    *  Returns the feature value
    *
    *@return    The feature value
    */
   public double getValue()
   {
      return value;
   }

   /**
    *  Sets the symbol to render feature in map
    *
    *@param  symbol
    */
   public void setSymbol(WebSymbol symbol)
   {
      this.symbol = symbol;
   }

   /**
    *  Returns the symbol to render feature in map
    *
    *@return    The symbol to render feature in map
    */
   public WebSymbol getSymbol()
   {
      return symbol;
   }

   /**
    *  Sets the label of class break info
    *
    *@param  label
    */
   public void setLabel(String label)
   {
      this.label = label;
   }

   /**
    *  Returns the label of class break info
    *
    *@return    The label of class break info
    */
   public String getLabel()
   {
      return label;
   }
}
