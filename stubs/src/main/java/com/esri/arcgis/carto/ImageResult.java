/*
 * Stand-in for the map server's Java API (not the vendor's code): an exported image, a blank PNG, handed out
 * as MIME bytes or as the file: URL of a file under java.io.tmpdir, as its image type asks; a layout image
 * also carries the page extent drawn.
 */
package com.esri.arcgis.carto;

import com.esri.arcgis.geometry.IEnvelope;
import com.esri.arcgis.system.ProxyBase;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import javax.imageio.ImageIO;

public class ImageResult implements IImageResult, IMapImage, ILayoutImage, Serializable
{
  private String url;
  private byte[] mimeData;
  private IEnvelope extent;

  /**
   * Writes a blank image of that size.
   * @param type the image type (return type 1 = MIME bytes, else URL)
   * @param extent the extent drawn, or null
   */
  public ImageResult(int width, int height, IImageType type, IEnvelope extent)
  {
    this.extent = extent;
    BufferedImage image = new BufferedImage(Math.max(width, 1), Math.max(height, 1), BufferedImage.TYPE_INT_RGB);
    Graphics2D g = image.createGraphics();
    g.setColor(Color.WHITE);
    g.fillRect(0, 0, image.getWidth(), image.getHeight());
    g.dispose();
    try
    {
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      ImageIO.write(image, "png", bytes);
      if (type != null && ((ImageType) ProxyBase.unwrap(type)).getReturnType() == 1)
      {
        mimeData = bytes.toByteArray();
      }
      else
      {
        File file = File.createTempFile("mapserver", ".png");
        FileOutputStream out = new FileOutputStream(file);
        try
        {
          bytes.writeTo(out);
        }
        finally
        {
          out.close();
        }
        url = file.toURI().toURL().toString();
      }
    }
    catch (IOException e)
    {
      throw new IllegalStateException("image export failed: " + e);
    }
  }

  public String getURL()
  {
    return url;
  }

  public byte[] getMimeData()
  {
    return mimeData;
  }

  public IEnvelope getExtent()
  {
    return extent;
  }
}
