/*
 * Models permissions as bit flags whose Level values add up every lower flag, and checks held
 * against required permissions by bitwise containment; an implicit conversion expands a Value into
 * its single flags for set operations.
 */
package draletra.foundation.api.permissions

import draletra.foundation.json.JsonEnumeration
import draletra.foundation.language.Eq._

case object SecurityPermission extends Enumeration with JsonEnumeration {
  val None: Value = Value(0x00000001)
  val List: Value = Value(0x00000002)
  val Read: Value = Value(0x00000004)
  val Create: Value = Value(0x00000008)
  val Write: Value = Value(0x00000010)
  val Admin: Value = Value(0x00000020)

  /**
   * Levels are cumulative: ListLevel is 3, ReadLevel 7, AdminLevel 63.
   */
  val ListLevel: Value = Value(None.id + List.id)
  val ReadLevel: Value = Value(ListLevel.id + Read.id)
  val CreateLevel: Value = Value(ReadLevel.id + Create.id)
  val WriteLevel: Value = Value(CreateLevel.id + Write.id)
  val AdminLevel: Value = Value(WriteLevel.id + Admin.id)

  /**
   * ReadLevel (7) against Create (8) gives 7 & 8 = 0, so the check is false.
   */
  def &(existingPermission: SecurityPermission.Value,
        requiredPermission: SecurityPermission.Value): Boolean = {
    (existingPermission.id & requiredPermission.id) === requiredPermission.id
  }

  /**
   * Set form: true only when every required flag is in the existing set.
   */
  def &(existingPermission: SecurityPermission.ValueSet,
        requiredPermission: SecurityPermission.ValueSet): Boolean = {
    (existingPermission & requiredPermission) === requiredPermission
  }

  def max(permission1: SecurityPermission.ValueSet,
          permission2: SecurityPermission.ValueSet): SecurityPermission.ValueSet = {
    // Ties return permission2, and an empty set makes max throw.
    if (permission1.max > permission2.max) {
      permission1
    } else {
      permission2
    }
  }

  // Expands a permission value into the set of individual permission flags it contains
  implicit def toValueSet(value: SecurityPermission.Value): ValueSet = {
    // Only the six single flags are tested, so ReadLevel yields {None, List, Read}.
    Seq(None, List, Read, Create, Write, Admin).foldLeft(ValueSet.empty) {
      case (currentPermissions, permission) if &(value, permission) =>
        currentPermissions + permission
      case (currentPermissions, _) => currentPermissions
    }
  }

}
