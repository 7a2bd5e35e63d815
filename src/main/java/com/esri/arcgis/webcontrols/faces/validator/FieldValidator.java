/*
 * Checks a JSF input value one character at a time against three rules: letters may be allowed or
 * not, digits may be allowed or not, and any other character passes only if it appears in a
 * configurable string. The first character that breaks a rule stops the check with a
 * ValidatorException. Its message comes from the application's resource strings, looked up by a
 * decoded key. The bean setters configure the rules before validate is called.
 */
package com.esri.arcgis.webcontrols.faces.validator;

import com.esri.arcgis.webcontrols.data.WebApplication;

import java.io.Serializable;

import javax.faces.application.FacesMessage;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.validator.Validator;
import javax.faces.validator.ValidatorException;

public class FieldValidator
  implements Validator, Serializable
{
  public static final String VALIDATOR_ID = "";
  public static final String INVALID_CHARACTER_ID = "";
  public static final String INVALID_LETTER_ID = "";
  public static final String INVALID_DIGIT_ID = "";
  /**
   * Both flags default to true, so by default only the special-character rule can reject input.
   */
  private boolean allowLetters = true;
  private boolean allowDigits = true;
  private String specialCharacters;

  public void validate(FacesContext context, UIComponent component, Object value)
    throws ValidatorException
  {
    int i;
    // A null value passes. An empty string also passes, because the loop below never runs.
    if (value == null) {
      return;
    }
    String s = value.toString();
    char[] chArray = s.toCharArray();

    // Each character is tested as a letter first, then as a digit, then against the special list.
    // Example: with allowDigits false and specialCharacters "-", the input "ab-1" passes 'a', 'b'
    // and '-' and fails on '1'.
    for (i = 0; i < chArray.length; i++) {
      if (Character.isLetter(chArray[i])) {
        if (!this.allowLetters)
          throw new ValidatorException(createMessage(decode(""), new Object[0]));
      }
      else if (Character.isDigit(chArray[i])) {
        if (!this.allowDigits)
          throw new ValidatorException(createMessage(decode(""), new Object[0]));
      }
      else if (!isSpecialCharacter(chArray[i])) {
        // Spaces and punctuation reach this branch, so a space is rejected unless it is listed in
        // specialCharacters.
        throw new ValidatorException(createMessage(decode(""), new Object[0]));
      }
    }
  }

  private boolean isSpecialCharacter(char ch)
  {
    // With specialCharacters null, every character that is neither a letter nor a digit is
    // rejected.
    return (this.specialCharacters != null) && (this.specialCharacters.indexOf(ch) != -1);
  }

  private FacesMessage createMessage(String key, Object[] args)
  {
    // The text comes from WebApplication.getResourceString with the given args; every call in
    // validate passes an empty array.
    return new FacesMessage(WebApplication.getResourceString(key, args));
  }

  public String getSpecialCharacters()
  {
    return this.specialCharacters;
  }
  public void setSpecialCharacters(String s) {
    this.specialCharacters = s;
  }
  public boolean isAllowDigits() {
    return this.allowDigits;
  }
  public void setAllowDigits(boolean flag) {
    this.allowDigits = flag;
  }
  public boolean isAllowLetters() {
    return this.allowLetters;
  }
  public void setAllowLetters(boolean flag) {
    this.allowLetters = flag;
  }

  // Decodes an obfuscated literal by XOR with a rotating five-value key.
  private static String decode(String s) {
    char[] chars = s.toCharArray();
    int length = chars.length;
    for (int i = 0; i < length; i++) {
      int key;
      switch (i % 5) {
      case 0: key = 69; break;
      case 1: key = 93; break;
      case 2: key = 94; break;
      case 3: key = 37; break;
      default: key = 81; break;
      }
      chars[i] = (char)(chars[i] ^ key);
    }
    return new String(chars);
  }
}
