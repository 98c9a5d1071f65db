package draletra.foundation.language

object Eq {

  implicit class EqOps[A](val value: A) extends AnyVal {
    // True when both sides, of one type, are equal
    def ===(other: A): Boolean = value == other
  }

}
