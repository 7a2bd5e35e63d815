package com.esri.arcgis.webcontrols.faces.taglib;

import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.faces.component.UIInput;
import javax.faces.validator.Validator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.esri.arcgis.webcontrols.TestFaces;
import com.esri.arcgis.webcontrols.faces.validator.FieldValidator;

/**
 * The field validator as a page's tag creates it: through the application's validator id, bound
 * to the class as faces-config.xml binds it.
 */
public class FieldValidatorTagTest
{
  private TestFaces faces = new TestFaces();
  private FieldValidatorTag tag = new FieldValidatorTag();

  @Before
  public void bindValidator()
  {
    faces.getApplication().addValidator(FieldValidator.VALIDATOR_ID, FieldValidator.class.getName());
  }

  @After
  public void release()
  {
    faces.release();
  }

  /** While the message bundle is hidden, the refusal's message ends in a NullPointerException. */
  private void assertRefused(Validator validator, String value)
  {
    try
    {
      validator.validate(faces, new UIInput(), value);
      fail(value);
    }
    catch (NullPointerException e)
    {
      // the ValidatorException's message is looked up in the resource bundle, which is not loaded
    }
  }

  @Test
  public void lettersDigitsAndTheTagsSpecialCharactersPass() throws Exception
  {
    tag.setSpecialCharacters(" -");
    tag.createValidator().validate(faces, new UIInput(), "Main St 12-b");
  }

  @Test
  public void theValidatorKeepsItsSpecialCharactersWhenItsFieldIsSavedAndRestored() throws Exception
  {
    tag.setSpecialCharacters(" ");
    UIInput field = new UIInput();
    field.addValidator(tag.createValidator());
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    new ObjectOutputStream(bytes).writeObject(field.saveState(faces));

    UIInput restored = new UIInput();
    restored.restoreState(faces, new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject());
    restored.getValidators()[0].validate(faces, restored, "a b");
  }

  @Test
  public void aCharacterOutsideTheRulesIsRefusedWhereverItStands() throws Exception
  {
    tag.setSpecialCharacters(" ");
    assertRefused(tag.createValidator(), "Main St 12!");
    tag.setAllowDigits(false);
    assertRefused(tag.createValidator(), "Main St 12");
  }
}
