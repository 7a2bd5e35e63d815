package com.esri.internal.adf.web.data.geometry;

/**
 * Static class for comparing two {@code doubles} based on a {@code tolerance}.
 * 
 */
public final class RelativeCompare
{
	/**
	 * Default tolerance used for all the comparison tests.
	 */
	private static double defaultTolerance = 1.0E-6;
	
	/**
	 * Checks for a tolerance-based equality of two {@code doubles}.
	 *
	 * @param   a           The first number to compare.
	 * @param   b           The second number to compare.
	 * @param   tolerance   The tolerance used for this comparison.
	 *
	 * @return  Returns <code>true</code>, if the difference between <code>a</code>
	 *          and <code>b</code> is within the tolerance range;
	 *          <code>false</code> otherwise.
	 */
	public static boolean eq(final double a, final double b, final double tolerance)
	{
		// The allowed difference grows with the magnitudes: tolerance * (1 + (|a| + |b|) / 2).
		// Example: with tolerance 1e-6, a 1000 and b 1000.0005, the bound is about 1.001e-3, so
		// the difference of 5e-4 counts as equal. Near zero the bound shrinks to the tolerance
		// itself.
		return ((a - b >= 0 ? a - b : b - a) <=
                tolerance*(1.0+0.5*((a >= 0 ? a : -a)+(b >= 0 ? b : -b))));
	}

	/**
	 * Checks for a tolerance-based non-equality of two {@code doubles}.
	 *
	 * @param   a           The first number to compare.
	 * @param   b           The second number to compare.
	 * @param   tolerance   The tolerance used for this comparison.
	 *
	 * @return  Returns <code>true</code>, if the difference between <code>a</code>
	 *          and <code>b</code> exceeds the tolerance range;
	 *          <code>false</code> otherwise.
	 */
	public static boolean ne(final double a, final double b, final double tolerance)
	{
		// This is the exact complement of eq for ordinary numbers. With a NaN operand both
		// comparisons are false, so eq and ne both return false.
		return ((a - b >= 0 ? a - b : b - a) >
                tolerance*(1.0+0.5*((a >= 0 ? a : -a)+(b >= 0 ? b : -b))));
	}

	/**
	 * Checks for a tolerance-based less-than condition between two {@code doubles}.
	 *
	 * @param   a           The first number to compare.
	 * @param   b           The second number to compare.
	 * @param   tolerance   The tolerance used for this comparison.
	 *
	 * @return  Returns <code>true</code>, if <code>a</code> is less than
	 *          than <code>b</code> excluding the tolerance value;
	 *          <code>false</code> otherwise.
	 */
	public static boolean lt(final double a, final double b, final double tolerance)
	{
        // a must be smaller by more than the bound, so lt(a, b, t) always equals gt(b, a, t).
        // Values within tolerance of each other are neither less nor greater.
        return ((b - a) >
                tolerance*(1.0+0.5*((a >= 0 ? a : -a)+(b >= 0 ? b : -b))));
	}

	/**
	 * Checks for a tolerance-based less-than-or-equal condition between two {@code doubles}.
	 *
	 * @param   a           The first number to compare.
	 * @param   b           The second number to compare.
	 * @param   tolerance   The tolerance used for this comparison.
	 *
	 * @return  Returns <code>true</code>, if <code>a</code> is less than
	 *          than <code>b</code> including the tolerance value;
	 *          <code>false</code> otherwise.
	 */
	public static boolean le(final double a, final double b, final double tolerance)
	{
        // This is the same test as gt with the comparison inverted, so le is the negation of gt
        // for non-NaN inputs.
        return ((a - b) <=
                tolerance*(1.0+0.5*((a >= 0 ? a : -a)+(b >= 0 ? b : -b))));
	}

	/**
	 * Checks for a tolerance-based greater-than condition between two {@code doubles}.
	 *
	 * @param   a           The first number to compare.
	 * @param   b           The second number to compare.
	 * @param   tolerance   The tolerance used for this comparison.
	 *
	 * @return  Returns <code>true</code>, if <code>a</code> is greater than
	 *          than <code>b</code> excluding the tolerance value;
	 *          <code>false</code> otherwise.
	 */
	public static boolean gt(final double a, final double b, final double tolerance)
	{
		return ((a - b) >
                tolerance*(1.0+0.5*((a >= 0 ? a : -a)+(b >= 0 ? b : -b))));
	}

	/**
	 * Checks for a tolerance-based greater-than-or-equal condition between two {@code doubles}.
	 *
	 * @param   a           The first number to compare.
	 * @param   b           The second number to compare.
	 * @param   tolerance   The tolerance used for this comparison.
	 *
	 * @return  Returns <code>true</code>, if <code>a</code> is greater than
	 *          than <code>b</code> including the tolerance value;
	 *          <code>false</code> otherwise.
	 */
	public static boolean ge(final double a, final double b, final double tolerance)
	{
        // This is the negation of lt: ge holds unless b exceeds a by more than the bound.
        return ((b - a) <=
                tolerance*(1.0+0.5*((a >= 0 ? a : -a)+(b >= 0 ? b : -b))));
	}

	/**
	 * Checks for a tolerance-based equality of two {@code doubles}.
	 *
	 * @param   a           The first number to compare.
	 * @param   b           The second number to compare.
	 *
	 * @return  Returns <code>true</code>, if the difference between <code>a</code>
	 *          and <code>b</code> is within the tolerance range;
	 *          <code>false</code> otherwise.
	 */
	public static boolean eq(final double a, final double b)
	{
		// The two-argument overloads all use the default tolerance of 1.0E-6 in the same scaled
		// bound.
		return eq(a, b, defaultTolerance);
	}

	/**
	 * Checks for a tolerance-based non-equality of two {@code doubles}.
	 *
	 * @param   a           The first number to compare.
	 * @param   b           The second number to compare.
	 *
	 * @return  Returns <code>true</code>, if the difference between <code>a</code>
	 *          and <code>b</code> exceeds the tolerance range;
	 *          <code>false</code> otherwise.
	 */
	public static boolean ne(final double a, final double b)
	{
		return ne(a, b, defaultTolerance);
	}

	/**
	 * Checks for a tolerance-based less-than condition between two {@code doubles}.
	 *
	 * @param   a           The first number to compare.
	 * @param   b           The second number to compare.
	 *
	 * @return  Returns <code>true</code>, if <code>a</code> is less than
	 *          than <code>b</code> excluding the tolerance value;
	 *          <code>false</code> otherwise.
	 */
	public static boolean lt(final double a, final double b)
	{
		return lt(a, b, defaultTolerance);
	}

	/**
	 * Checks for a tolerance-based less-than-or-equal condition between two {@code doubles}.
	 *
	 * @param   a           The first number to compare.
	 * @param   b           The second number to compare.
	 *
	 * @return  Returns <code>true</code>, if <code>a</code> is less than
	 *          than <code>b</code> including the tolerance value;
	 *          <code>false</code> otherwise.
	 */
	public static boolean le(final double a, final double b)
	{
		return le(a, b, defaultTolerance);
	}

	/**
	 * Checks for a tolerance-based greater-than condition between two {@code doubles}.
	 *
	 * @param   a           The first number to compare.
	 * @param   b           The second number to compare.
	 *
	 * @return  Returns <code>true</code>, if <code>a</code> is greater than
	 *          than <code>b</code> excluding the tolerance value;
	 *          <code>false</code> otherwise.
	 */
	public static boolean gt(final double a, final double b)
	{
		return gt(a, b, defaultTolerance);
	}

	/**
	 * Checks for a tolerance-based greater-than-or-equal condition between two {@code doubles}.
	 *
	 * @param   a           The first number to compare.
	 * @param   b           The second number to compare.
	 *
	 * @return  Returns <code>true</code>, if <code>a</code> is greater than
	 *          than <code>b</code> including the tolerance value;
	 *          <code>false</code> otherwise.
	 */
	public static boolean ge(final double a, final double b)
	{
		return ge(a, b, defaultTolerance);
	}

	/* no construction */
	private RelativeCompare()
	{
	}

}
