/*
 * Final ExtensionBase subtype whose containing type must extend PurchaseSource; it adds no
 * members.
 */
package unnamed;

public final class ExtensionField<ContainingType extends PurchaseSource, Type> extends ExtensionBase<ContainingType, Type> {
}
