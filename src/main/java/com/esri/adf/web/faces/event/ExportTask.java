/*
 * Wraps one export call as a Runnable: the constructor stores the exporter, properties and owning
 * listener, and run() puts the exported stream in output. Output stays null when exporter is null
 * or export throws.
 */
package com.esri.adf.web.faces.event;

import com.esri.adf.web.data.export.ExportFunctionality;
import com.esri.adf.web.data.export.ExportProperties;

import java.io.InputStream;
import java.util.logging.Level;

class ExportTask implements Runnable
{
	String exportName;
	ExportFunctionality exporter;
	ExportProperties properties;
	double phase;
	InputStream output;
	final ContinuousPanPhaseListener owner;
	private static final String logPrefix = unscrambleToString("".toCharArray());

	public ExportTask(ContinuousPanPhaseListener owner, String exportName,
			ExportFunctionality exporter, ExportProperties properties, double phase) {
		this.owner = owner;
		output = null;

		this.exportName = exportName;
		this.exporter = exporter;
		this.properties = properties;
		this.phase = phase;
	}

	public void run() {
		if (exporter != null)
			try
			{
				output = exporter.export(properties);
			} catch (Exception e) {
				// On failure the exception is logged at SEVERE with the resource alias, and output
				// is reset to null so no partial result remains.
				ContinuousPanPhaseListener.getLogger().log(Level.SEVERE, logPrefix + exporter.getResource().getAlias(), e);
				output = null;
			}
	}

	/**
	 * Each char is XORed in place with a key chosen by its index mod 5, and the result is
	 * interned.
	 */
	private static String unscrambleToString(char[] x) {
		for (int i = 0; i < x.length; i++)
		{
			int key;
			switch (i % 5)
			{
			case 0:
				key = 69;
				break;
			case 1:
				key = 69;
				break;
			case 2:
				key = 62;
				break;
			case 3:
				key = 40;
				break;
			default:
				key = 54;
				break;
			}
			x[i] = (char)(x[i] ^ key);
		}
		return new String(x).intern();
	}
}
