package com.esri.adf.web.data.renderer;

import com.esri.adf.web.data.symbol.WebSymbol;

import java.util.ArrayList;
import java.util.List;

/**
 *  Class breaks renderer renders features with different symbols based on the
 *  value of the feature attribute.
 */
public class WebClassBreaksRenderer implements WebRenderer
{
   private static final long serialVersionUID = 1L;

   private static final String rendererType = "".intern();

   /**
    *  Returns the renderer type
    */
   public String getType()
   {
      return rendererType;
   }

   /**
    *  The class break infos
    */
   private List<WebClassBreakInfo> classBreakInfos = new ArrayList<WebClassBreakInfo>();
   /**
    *  The default label
    */
   private String defaultLabel = null;
   /**
    *  The default symbol
    */
   private WebSymbol defaultSymbol = null;
   /**
    *  Attribute Field
    */
   private String field = null;
   /**
    *  The minimumValue
    */
   private double minimumValue = 0;

   /**
    *  Constructor
    */
   public WebClassBreaksRenderer()
   {
   }

   /**
    *  Sets the list of class break infos
    *
    *@param  classBreakInfos The list of class break infos
    */
   public void setClassBreakInfos(List<? extends WebClassBreakInfo> classBreakInfos)
   {
      this.classBreakInfos = (List<WebClassBreakInfo>)classBreakInfos;
   }

   /**
    *  Returns the list of class break infos
    *
    *@return    The list of class break infos
    */
   public List<WebClassBreakInfo> getClassBreakInfos()
   {
      return classBreakInfos;
   }

   /**
    *  Sets the default label
    *
    *@param  defaultLabel The default label
    */
   public void setDefaultLabel(String defaultLabel)
   {
      this.defaultLabel = defaultLabel;
   }

   /**
    *  Returns the default label
    *
    *@return    The default label
    */
   public String getDefaultLabel()
   {
      return defaultLabel;
   }

   /**
    *  Sets the default symbol
    *
    *@param  defaultSymbol The default symbol
    */
   public void setDefaultSymbol(WebSymbol defaultSymbol)
   {
      this.defaultSymbol = defaultSymbol;
   }

   /**
    *  Returns the minimum value
    *
    *@return    The minimum value
    */
   public double getMinimumValue()
   {
      return minimumValue;
   }

   /**
    *  Sets the field used for breaks
    *
    *@param  field The field used for breaks
    */
   public void setField(String field)
   {
      this.field = field;
   }

   /**
    *  Returns the field used for breaks
    *
    *@return    The field used for breaks
    */
   public String getField()
   {
      return field;
   }

   /**
    *  Returns the default symbol
    *
    *@return    The default symbol
    */
   public WebSymbol getDefaultSymbol()
   {
      return defaultSymbol;
   }

   /**
    *  Sets the minimum value
    *
    *@param  minimumValue The minimum value
    */
   public void setMinimumValue(double minimumValue)
   {
      this.minimumValue = minimumValue;
   }
}
