/*
 * Adapts a Kotlin one-argument function to a LiveData Observer. The index selects among switch
 * branches that all make the identical call, so its value has no effect on what happens.
 */
package app.cynozo.ui;

import androidx.lifecycle.Observer;

public final class StoriesObserver implements Observer {
    public final int index;
    public final kotlin.jvm.functions.Function1 block;

    /**
     * The value is passed to the block uncast, so the block must accept whatever type the observed
     * LiveData emits; a block built for another type fails when invoked.
     */
    public StoriesObserver(int index, kotlin.jvm.functions.Function1 block) {
        this.index = index;
        this.block = block;
    }

    // Every registration forwards the emitted value to its block.
    @Override // androidx.lifecycle.Observer
    public final void onChanged(final Object value) {
        switch (this.index) {
            case 0:
                this.block.invoke(value);
                return;
            case 1:
                this.block.invoke(value);
                return;
            case 2:
                this.block.invoke(value);
                return;
            case 3:
                this.block.invoke(value);
                return;
            case 4:
                this.block.invoke(value);
                return;
            case 5:
                this.block.invoke(value);
                return;
            case 6:
                this.block.invoke(value);
                return;
            case 7:
                this.block.invoke(value);
                return;
            case 8:
                this.block.invoke(value);
                return;
            default:
                this.block.invoke(value);
                return;
        }
    }
}
