/*
 * Names three alignment values, Center, Left and Right, carrying no data.
 */
package cx.amber.gemporia.core.data.adapters.blockadapter.models;

public enum Alignment {
    Center,
    Left,
    Right
}
