/*
 * Configures a FieldValidator from tag attributes. The constructor registers a validator id.
 * createValidator then lets the base class build the validator from that id and copies the
 * special-character string and the digit and letter flags onto it. Both flags default to true.
 */
package com.esri.arcgis.webcontrols.faces.taglib;

import com.esri.arcgis.webcontrols.faces.validator.FieldValidator;

import javax.faces.validator.Validator;
import javax.faces.webapp.ValidatorTag;
import javax.servlet.jsp.JspException;

/**
 * Validator tag.
 * 
 * 
 */
public class FieldValidatorTag extends ValidatorTag
{
    private boolean allowLetters = true;
    private boolean allowDigits = true;
    private String specialCharacters;

    /**
     * FieldValidator id.
     */
     public FieldValidatorTag()
     {
         // The id has to be registered before createValidator runs, because the base class creates
         // the validator by this id and the result is then cast to FieldValidator.
         super.setValidatorId(decodeString(""));
     }
     
    /**
	 * @see javax.faces.webapp.ValidatorTag#createValidator()
	 */
    protected Validator createValidator()
            throws JspException
    {
        // If the id resolves to a validator of some other class, this cast throws
        // ClassCastException before any setting is copied.
        FieldValidator validator = (FieldValidator)super.createValidator();
        validator.setSpecialCharacters(specialCharacters);
        validator.setAllowDigits(allowDigits);
        validator.setAllowLetters(allowLetters);
        return validator;
    }

    /**
     * @param specialCharacters The specialCharacters to set.
     */
    public void setSpecialCharacters(String specialCharacters)
    {
        this.specialCharacters = specialCharacters;
    }

    /**
     * @param allowDigits The allowDigits to set.
     */
    public void setAllowDigits(boolean allowDigits)
    {
        this.allowDigits = allowDigits;
    }

    /**
     * @param allowLetters The allowLetters to set.
     */
    public void setAllowLetters(boolean allowLetters)
    {
        this.allowLetters = allowLetters;
    }

  /**
   * Each char is XORed with the key entry at index j modulo the key length, cycling through the
   * five entries. The output has the same length as the input.
   */
  private static String decodeString(String s)
  {
    char[] ac = s.toCharArray();
    int i = ac.length;
    for(int j = 0; j < i; j++)
      ac[j] ^= MY_OBFUSC_STRING_1[j % MY_OBFUSC_STRING_1.length];
  
    return new String(ac);
  }
  private static final byte MY_OBFUSC_STRING_1[] = { 98, 117, 108, 108, 86 };
}
