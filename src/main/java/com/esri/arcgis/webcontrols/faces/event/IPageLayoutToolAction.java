/*
 * Tool action whose one method handles page layout event data and may throw.
 */
package com.esri.arcgis.webcontrols.faces.event;

public interface IPageLayoutToolAction extends IToolAction {
   public void execute(PageLayoutEventArgs pgLayoutE) throws Exception;
}
