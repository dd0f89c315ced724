package app.async;

/**
 * Runs a block and discards its result, letting a block be posted to a Handler.
 */
public final class BlockRunnable implements Runnable {
    @Override
    public final void run() {
        g.l.c.h_2.d(block.a(), "invoke(...)");
    }

    public BlockRunnable(g.l.b.a_2 block) {
        super();
        this.block = block;
    }

    public final g.l.b.a_2 block;
}
