/*
 * Holds an InnerSpec and, through wrap, pairs it with a caller's policy; equality and hashing
 * depend on inner alone.
 */
package app.ui2

public class WrapperNode(
  public val inner: InnerSpec,
) : Repository() {
  public override fun wrap(policy: FirstPaymentDefinition): FirstPaymentDefinition = SearchState(
      AwaitReadyContinuation(this.inner),
      policy,
  )

  public override operator fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is WrapperNode) return false
    if (!this.inner.equals(other.inner)) return false
    return true
  }

  public override fun hashCode(): Int = this.inner.hashCode()
}
