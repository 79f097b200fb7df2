/*
 * Holds one shared Label instance, exposed to Java as a static field.
 */
package unnamed

object DecisionSentinels {
  @JvmField
  val noDecision: Any = Label("NO_DECISION")
}
