package draletra.foundation.json

import play.api.libs.json.{Format, Json}

// Gives an enumeration's values a JSON form: each value is written and read as its name
trait JsonEnumeration { self: Enumeration =>
  implicit val format: Format[Value] = Json.formatEnum(self)
}
