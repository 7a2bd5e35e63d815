package com.esri.internal.adf.web.data.display.geometry;

import java.awt.Point;
import java.util.Iterator;
import java.util.Vector;

public class PointCollection
{
	Vector<Point> points = new Vector<Point>();
	public static int flag;

	/**
	 * Glue pointCollection onto the end of me
	 *
	 * @param pointCollection the points to append
	 */
	public void addPointCollection(PointCollection pointCollection)
	{
		int flag = PointCollection.flag;
		Iterator<Point> points = pointCollection.pointCollectionIterator();

		while(points.hasNext())
		{
			this.points.add(points.next());

			if(flag != 0)
			{
				break;
			}
		}
	}

	/**
	 * returns Iterator over points
	 *
	 * @return iterator over the points
	 */
	public Iterator<Point> pointCollectionIterator()
	{
		return this.points.iterator();
	}

	/**
	 * Clears the lot
	 */
	public void clear()
	{
		this.points.clear();
	}

	/**
	 * Returns the point at the given position.
	 *
	 * @param index position of the point
	 *
	 * @return the point at the given position
	 *
	 * @throws ArrayIndexOutOfBoundsException if the index is out of range
	 */
	public Point getPoint(int index)
	{
		return this.points.get(index);
	}

	/**
	 * Returns the number of points.
	 *
	 * @return number of points
	 */
	public int getPointCount()
	{
		return this.points.size();
	}

	/**
	 * Adds a point.
	 *
	 * @param point the point to add
	 */
	public void addPoint(Point point)
	{
		points.add(point);
	}

	/**
	 * 2-d array of raw x, y pairs
	 *
	 * @param v 2-d array of raw x, y pairs
	 *
	 * @throws NullPointerException if v is null
	 */
	public void add(int[][] v)
	{
		int flag = PointCollection.flag;

		if(v == null)
		{
			throw new NullPointerException(decodedStrings[0]);
		}

		for(int i = 0; i < v.length; i++)
		{
			points.add(new Point(v[i][0], v[i][1]));

			if(flag != 0)
			{
				break;
			}
		}
	}

	/**
	 * Two arrays x and y are added to the Vector
	 *
	 * @param x array of x values, may not be null
	 * @param y array of y values, may not be null, and must be the same size
	 *        as x.
	 *
	 * @throws NullPointerException if x or y are null
	 * @throws IllegalArgumentException if x.length != y.length
	 */
	public void add(int[] x, int[] y)
	{
		int flag = PointCollection.flag;

		if((x == null) || (y == null))
		{
			throw new NullPointerException(decodedStrings[0]);
		}
		else
		{
			if(x.length != y.length)
			{
				throw new IllegalArgumentException(decodedStrings[1]);
			}

			for(int i = 0; i < x.length; i++)
			{
				points.add(new Point(x[i], y[i]));

				if(flag != 0)
				{
					break;
				}
			}
		}
	}

	/**
	 * Adds a point.
	 *
	 * @param pt the point to add
	 */
	public void add(Point pt)
	{
		points.add(pt);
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
							key = 0x15;
							break;
						case 1:
							key = 0xd;
							break;
						case 2:
							key = 0xe;
							break;
						case 3:
							key = 0x1b;
							break;
						default:
							key = 0x55;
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
							key = 0x15;
							break;
						case 1:
							key = 0xd;
							break;
						case 2:
							key = 0xe;
							break;
						case 3:
							key = 0x1b;
							break;
						default:
							key = 0x55;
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
