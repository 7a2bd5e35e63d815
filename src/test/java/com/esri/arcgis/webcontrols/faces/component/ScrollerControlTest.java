/*
 * Drives a scroller attached to a UIData table of consecutive Integer rows. Asking for a page
 * moves the table's first row index and clears the requested page. A page outside 1 to the total
 * leaves the table where it was.
 */
package com.esri.arcgis.webcontrols.faces.component;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import javax.faces.component.UIData;
import javax.faces.event.ActionEvent;

import org.junit.Test;

public class ScrollerControlTest
{
  /**
   * The page count is rowCount divided by rowsPerPage, rounded up.
   */
  private static UIData table(int rowCount, int rowsPerPage)
  {
    List rows = new ArrayList();
    for (int i = 0; i < rowCount; i++)
    {
      rows.add(new Integer(i));
    }
    UIData data = new UIData();
    data.setValue(rows);
    data.setRows(rowsPerPage);
    return data;
  }

  @Test
  public void scrollsTheTableToTheRequestedPage()
  {
    ScrollerControl scroller = new ScrollerControl();
    UIData data = table(25, 10);
    scroller.setDataComponent(data);
    assertEquals(3, scroller.getTotalPages());

    scroller.setScrollPage(3);
    scroller.processAction(new ActionEvent(scroller));
    // Page 3 starts at row (3 - 1) * 10 = 20, and the requested page drops back to -1 once used.
    assertEquals(20, data.getFirst());
    assertEquals(3, scroller.getCurrentPage());
    assertEquals(-1, scroller.getScrollPage());
  }

  @Test
  public void pageOutOfRangeChangesNothing()
  {
    ScrollerControl scroller = new ScrollerControl();
    UIData data = table(25, 10);
    scroller.setDataComponent(data);
    data.setFirst(10);
    scroller.scrollToPage(4);
    scroller.scrollToPage(0);
    assertEquals(10, data.getFirst());
    // Row 10 is on page 2, and pages 4 and 0 both fall outside 1 to 3, so neither call moved it.
    assertEquals(2, scroller.getCurrentPage());
  }
}
