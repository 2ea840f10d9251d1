/*
 * Empty class with no members, fields or behaviour.
 */
package cx.amber.gemporia.appauctions;

public final class AuctionsPlaceholder {

}
