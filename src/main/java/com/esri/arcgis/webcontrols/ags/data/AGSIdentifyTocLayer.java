/*
 * Table-of-contents node that shows only a fixed label for an identify layer and does nothing when
 * clicked.
 */
package com.esri.arcgis.webcontrols.ags.data;

import com.esri.arcgis.webcontrols.data.TocNodeContent;
import com.esri.arcgis.webcontrols.faces.event.TocEventArgs;

public class AGSIdentifyTocLayer extends TocNodeContent
{
   private String text;
   
   
   public AGSIdentifyTocLayer(String name)
   {
       // A null name becomes empty, so getText never returns null.
       this.text = (null==name)?"":name;
   }



   public void handleNodeEvent(TocEventArgs arg) throws Exception
   {
      // do nothing
   }


   public String getText()
   {
      return this.text;
   }

}
