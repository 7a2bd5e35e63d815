/*
 * Tool action whose one method handles map event data and may throw.
 */
package com.esri.arcgis.webcontrols.faces.event;

public interface IMapToolAction extends IToolAction {
    void execute(MapEventArgs mapE) throws Exception;
}
