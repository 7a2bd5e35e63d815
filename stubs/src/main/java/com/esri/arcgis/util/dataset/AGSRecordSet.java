/*
 * Stand-in for the map server's Java API (not the vendor's code): the class AGSRecordSet, the rows of a record set
 * read once into memory. The serializer and flags arguments are not needed by the stand-in.
 */
package com.esri.arcgis.util.dataset;

import com.esri.arcgis.geodatabase.ICursor;
import com.esri.arcgis.geodatabase.IFields;
import com.esri.arcgis.geodatabase.IRecordSet;
import com.esri.arcgis.geodatabase.IRow;
import com.esri.arcgis.system.IXMLFlagsProxy;
import com.esri.arcgis.system.IXMLSerializerProxy;
import java.util.ArrayList;
import java.util.List;

public class AGSRecordSet
{
  private final AGSFields fields;
  private final List<AGSRecord> records = new ArrayList<AGSRecord>();

  public AGSRecordSet(IRecordSet recordSet, IXMLSerializerProxy serializer, boolean recycling)
  {
    this(recordSet, serializer, null, null, recycling);
  }

  public AGSRecordSet(IRecordSet recordSet, IXMLSerializerProxy serializer, Object options, IXMLFlagsProxy flags, boolean recycling)
  {
    ICursor cursor = recordSet.getCursor(false);
    IFields f = cursor.getFields();
    String[] names = new String[f.getFieldCount()];
    for (int i = 0; i < names.length; i++)
    {
      names[i] = f.getField(i).getName();
    }
    fields = new AGSFields(names);
    for (IRow row; (row = cursor.nextRow()) != null;)
    {
      Object[] values = new Object[names.length];
      for (int i = 0; i < values.length; i++)
      {
        values[i] = row.getValue(i);
      }
      records.add(new AGSRecord(values));
    }
  }

  public AGSFields getFields()
  {
    return fields;
  }

  public AGSRecord getRecord(int index)
  {
    return records.get(index);
  }

  public int getRecordsCount()
  {
    return records.size();
  }
}
