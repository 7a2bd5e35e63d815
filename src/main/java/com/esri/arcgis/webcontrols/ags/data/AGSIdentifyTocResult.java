/*
 * Table-of-contents node for one identify result. Clicking it makes that result the selected one
 * in its shared results object, and its display state is read from that selection.
 */
package com.esri.arcgis.webcontrols.ags.data;

import com.esri.arcgis.webcontrols.data.TocNodeContent;
import com.esri.arcgis.webcontrols.faces.event.TocEventArgs;

public class AGSIdentifyTocResult extends TocNodeContent
{
   private AGSWebIdentifyResult result;
   private AGSWebIdentifyResults results;
   
   
   public AGSIdentifyTocResult(AGSWebIdentifyResult result, AGSWebIdentifyResults results)
   {
       // Both references are required, because every other method dereferences them.
       if (null==result) throw new IllegalArgumentException(decode(""));
       if (null==results) throw new IllegalArgumentException(decode(""));
       
       this.result = result;
       this.results = results;
   }

   
   public void handleNodeEvent(TocEventArgs args) throws Exception
   {
      // Selecting here changes what isUrl and isSelected return for every node that shares the
      // same results object.
      this.results.setSelectedResult(this.result);
   }
   
   
   public String getText()
   {
      return this.result.getName();
   }

   
   /**
    * Compares by identity: every node except the one holding the currently selected result renders
    * as a link.
    */
   public boolean isUrl()
   {
      return this.result!=this.results.getSelectedResult();
   }
   

   public boolean isSelected()
   {
      // Exactly the inverse of isUrl, so a node is either a link or selected, never both.
      return !this.isUrl();
   }


   private static String decode(String s) {
       char chars[] = s.toCharArray();
       for (int x = 0, n = chars.length;
            x < n;
            x++)
           chars[x] =
                   (char)(chars[x] ^ (x % 5 == 4 ? '/' : x % 5 == 0 ? '|' : x % 5 == 2 ? '\036' : x % 5 == 1 ? '`' : ']'));
       return new String(chars);
   }



}
