/*
 * Stand-in for the map server's Java API (not the vendor's code): the class Cryptographer. The stand-in holds no
 * key material: an "encrypted" text is the Base64 form of its UTF-8 bytes.
 */
package com.esri.arcgis.util.security;

import java.util.Base64;

public class Cryptographer
{
  public Cryptographer()
  {
  }

  /** The text Base64-decoded as UTF-8; IllegalArgumentException if it is not Base64. */
  public String decrypt(String text) throws java.io.UnsupportedEncodingException
  {
    return new String(Base64.getDecoder().decode(text), "UTF-8");
  }
}
