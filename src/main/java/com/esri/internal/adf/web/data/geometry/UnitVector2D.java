package com.esri.internal.adf.web.data.geometry;

import com.esri.adf.web.data.geometry.WebPoint;

/**
 * UnitVector2D represents a unit vector
 *
 */
final class UnitVector2D
	extends Vector2D
{	
	/**
	 * Construct a unit vector in the X direction.
	 */
	public UnitVector2D()
	{
		this.x = 1.0;
		this.y = 0.0;
	}

	/* normalize the unit vector; a near-zero vector becomes the X direction */
	private void normalize()
	{
		// A zero or near-zero length, as from two equal points, cannot be divided by, so such
		// vectors become (1, 0). Example: (3, 4) has length 5 and becomes (0.6, 0.8).
		final double dm = Math.sqrt((this.x * this.x) + (this.y * this.y));

		if (dm < 1e-20)
		{
			this.x = 1;
			this.y = 0;
		}
		else
		{
			this.x /= dm;
			this.y /= dm;
		}
	}
	
	/**
	 * Construct a new unit vector between two web points.
	 * 
	 * @param from - the tail of the vector
	 * @param to - the head of the vector
	 */
	public UnitVector2D(final WebPoint from, final WebPoint to)
	{
		super(from, to);
		normalize();
	}

	/**
	 * Construct a new unit vector in the direction of the given coordinates, based at the origin
	 * 
	 * @param x - the x coordinate
	 * @param y - the y coordinate
	 */
	public UnitVector2D(final double x, final double y)
	{
		super(x, y);
		normalize();		
	}

	/**
	 * Magnitude of unit vectors is, by definition, 1.0.
	 */
	@Override
	public double magnitude()
	{
		// Returned as a constant because every constructor and reset normalizes.
		return 1.0;
	}

	/**
	 * Resets a unit vector
	 */
	@Override
	public void reset(final WebPoint from, final WebPoint to)
	{
		super.reset(from, to);
		normalize();
	}

	/**
	 * Resets a unit vector
	 */
	@Override
	public void reset(final double x, final double y)
	{
		super.reset(x, y);
		normalize();
	}	
}
