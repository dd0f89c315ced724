/*
 * Runs a Kotlin Function0 as a Runnable, throwing NullPointerException if the block returns null.
 */
package app.async;

public final class BlockRunnable implements Runnable {
    @Override
    public final void run() {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(block.invoke(), "invoke(...)");
    }

    public BlockRunnable(kotlin.jvm.functions.Function0 block) {
        this.block = block;
    }

    public final kotlin.jvm.functions.Function0 block;
}
