package com.esri.arcgis.webcontrols.data;

import java.io.Serializable;

/**
 * A rectangle in image pixels: the upper left corner (x1, y1) and the lower right corner (x2, y2),
 * which may lie outside the image, and the data frame it shows.
 */
public class ImageRectangle implements Serializable {

	private int x1;
	private int y1;
	private int x2;
	private int y2;
	private int dataFrameIndex;
	private String dataFrameName;

	public int getX1() {
		return x1;
	}

	public void setX1(int x1) {
		this.x1 = x1;
	}

	public int getY1() {
		return y1;
	}

	public void setY1(int y1) {
		this.y1 = y1;
	}

	public int getX2() {
		return x2;
	}

	public void setX2(int x2) {
		this.x2 = x2;
	}

	public int getY2() {
		return y2;
	}

	public void setY2(int y2) {
		this.y2 = y2;
	}

	/**
	 * @return Index of the data frame shown in this rectangle. (e.g. 0)
	 */
	public int getDataFrameIndex() {
		return dataFrameIndex;
	}

	/**
	 * @param dataFrameIndex Index of the data frame shown in this rectangle. (e.g. 0)
	 */
	public void setDataFrameIndex(int dataFrameIndex) {
		this.dataFrameIndex = dataFrameIndex;
	}

	/**
	 * @return Name of the data frame shown in this rectangle. (e.g. 'Layers')
	 */
	public String getDataFrameName() {
		return dataFrameName;
	}

	/**
	 * @param dataFrameName Name of the data frame shown in this rectangle. (e.g. 'Layers')
	 */
	public void setDataFrameName(String dataFrameName) {
		this.dataFrameName = dataFrameName;
	}
}
