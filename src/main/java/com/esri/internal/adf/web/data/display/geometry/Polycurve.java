package com.esri.internal.adf.web.data.display.geometry;

import java.awt.Rectangle;
import java.util.Vector;

/**
 * A collection of one or more Curve objects.
 *
 */
public abstract class Polycurve implements Curve
{
	private Vector<Geometry> geometries = new Vector<Geometry>();

	/**
	 * Adds the first partCount geometries of the array.
	 *
	 * @param partCount number of geometries to add
	 * @param geometries the geometries to add
	 *
	 * @throws Exception if the geometries cannot be added
	 */
	public void addGeometries(int partCount, Geometry[] geometries)
		throws Exception
	{
		int flag = PointCollection.flag;

		if(geometries == null)
		{
			throw new NullPointerException(decodedStrings[1]);
		}
		else if(partCount == 0)
		{
			throw new IllegalArgumentException(decodedStrings[0]);
		}

		for(int i = 0; i < partCount; i++)
		{
			this.geometries.add(i, geometries[i]);

			if(flag != 0)
			{
				break;
			}
		}
	}

	/**
	 * Adds a geometry.
	 *
	 * @param geometry the geometry to add
	 */
	public void addGeometry(Geometry geometry)
	{
		geometries.add(geometry);
	}

	/**
	 * Inserts a geometry at the given position.
	 *
	 * @param geometry the geometry to insert
	 * @param index the position to insert at
	 */
	public void insertGeometry(Geometry geometry, int index)
	{
		geometries.insertElementAt(geometry, index);
	}

	/**
	 * Adds all geometries of another collection.
	 *
	 * @param geometryCollection the collection whose geometries are added
	 */
	public void addGeometryCollection(GeometryCollection geometryCollection)
	{
		int flag = PointCollection.flag;

		if(geometryCollection == null)
		{
			throw new NullPointerException(decodedStrings[1]);
		}

		try
		{
			for(int i = 0; i < geometryCollection.getGeometryCount(); i++)
			{
				geometries.add(geometryCollection.getGeometry(i));

				if(flag != 0)
				{
					break;
				}
			}
		}
		catch(Exception addException)
		{
		}
	}

	/**
	 * Returns the geometry at the given position.
	 *
	 * @param index position of the geometry
	 *
	 * @return the geometry at the given position
	 *
	 * @throws ArrayIndexOutOfBoundsException if the index is out of range
	 */
	public Geometry getGeometry(int index)
		throws java.lang.ArrayIndexOutOfBoundsException
	{
		if((index > geometries.size()) || (index < 0))
		{
			throw new ArrayIndexOutOfBoundsException(index);
		}

		return geometries.elementAt(index);
	}

	/**
	 * Returns the number of geometries.
	 *
	 * @return number of geometries
	 */
	public int getGeometryCount()
	{
		return geometries.size();
	}

	/* (non-Javadoc)
	 * @see java.awt.Shape#getBounds()
	 */
	public Rectangle getBounds()
	{
		int flag = PointCollection.flag;
		Rectangle bounds = null;

		if((geometries != null) && (geometries.size() != 0))
		{
			bounds = ((Path)geometries.get(0)).getBounds();

			for(int i = 1; i < geometries.size(); i++)
			{
				bounds =
					(Rectangle)bounds.createUnion(geometries.get(i).getBounds());

				if(flag != 0)
				{
					break;
				}
			}
		}

		return bounds;
	}

	private static final String[] decodedStrings;

	static
	{
		String[] decStrs = new String[2];
		char[] data = "".toCharArray();
		int length = data.length;
		int i = 0;
		int end = length;
		int state;

		if(length <= 1)
		{
			state = 0;
		}
		else
		{
			state = 1;
		}

		while(true)
		{
			if(state == 0)
			{
				int pos = i;

				while(true)
				{
					char c = data[pos];
					int key;

					switch(i % 5)
					{
						case 0:
							key = 0x6c;
							break;
						case 1:
							key = 0x20;
							break;
						case 2:
							key = 0x51;
							break;
						case 3:
							key = 0x27;
							break;
						default:
							key = 0x49;
							break;
					}

					data[pos] = (char)(c ^ key);
					i++;

					if(end != 0)
					{
						break;
					}

					pos = end;
				}

				state = 1;
				continue;
			}

			if(end <= i)
			{
				break;
			}

			state = 0;
		}

		decStrs[0] = new String(data).intern();

		data = "".toCharArray();
		length = data.length;
		i = 0;
		end = length;

		if(length <= 1)
		{
			state = 0;
		}
		else
		{
			state = 1;
		}

		while(true)
		{
			if(state == 0)
			{
				int pos = i;

				while(true)
				{
					char c = data[pos];
					int key;

					switch(i % 5)
					{
						case 0:
							key = 0x6c;
							break;
						case 1:
							key = 0x20;
							break;
						case 2:
							key = 0x51;
							break;
						case 3:
							key = 0x27;
							break;
						default:
							key = 0x49;
							break;
					}

					data[pos] = (char)(c ^ key);
					i++;

					if(end != 0)
					{
						break;
					}

					pos = end;
				}

				state = 1;
				continue;
			}

			if(end <= i)
			{
				break;
			}

			state = 0;
		}

		decStrs[1] = new String(data).intern();
		decodedStrings = decStrs;
	}
}
