/*
 * Pins down the permission enumeration by example: how levels map to ids and flag sets, how
 * containment and max compare permissions, and how values travel as JSON names.
 */
package draletra.foundation.api.permissions

import draletra.foundation.api.permissions.SecurityPermission._
import org.junit.Assert._
import org.junit.Test
import play.api.libs.json._

class SecurityPermissionTest {

  @Test def levelsAndLookUp(): Unit = {
    // Each level id is twice the previous plus one (3, 7, 15, …), so a level's bits include every
    // lower level's.
    assertEquals(Seq(3, 7, 15, 31, 63), Seq(ListLevel, ReadLevel, CreateLevel, WriteLevel, AdminLevel).map(_.id))
    assertEquals(WriteLevel, withName("WriteLevel"))
    assertEquals(Read, SecurityPermission(4))
  }

  @Test def valueHoldsRequiredValue(): Unit = {
    // & is true when the first argument holds the second: ReadLevel holds List but not Write.
    assertTrue(SecurityPermission.&(ReadLevel, List))
    assertFalse(SecurityPermission.&(ReadLevel, Write))
  }

  @Test def setHoldsRequiredSet(): Unit = {
    assertTrue(SecurityPermission.&(ValueSet(List, Read, Write), ValueSet(List, Write)))
    assertFalse(SecurityPermission.&(ValueSet(List, Read), ValueSet(List, Write)))
  }

  @Test def maxOfTwoSets(): Unit = {
    assertEquals(ValueSet(Write), SecurityPermission.max(ReadLevel, ValueSet(Write)))
    assertEquals(ValueSet(Read), SecurityPermission.max(ValueSet(List, Read), ValueSet(Read)))
  }

  @Test def levelExpandsIntoFlags(): Unit = {
    // ReadLevel's id 7 covers Read's id 4, and it expands into three flags, Read among them.
    assertEquals(ValueSet(None, List, Read), toValueSet(ReadLevel))
  }

  @Test def json(): Unit = {
    assertEquals(JsString("ReadLevel"), Json.toJson(ReadLevel))
    for (value <- Seq(Read, AdminLevel)) assertEquals(JsSuccess(value), Json.toJson(value).validate[SecurityPermission.Value])
    // Reading accepts only a string naming a value, so an unknown name or a bare id number fails.
    assertTrue(JsString("Root").validate[SecurityPermission.Value].isError)
    assertTrue(JsNumber(4).validate[SecurityPermission.Value].isError)
  }

}
