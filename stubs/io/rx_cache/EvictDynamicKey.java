// Stand-in for RxCache 1.x (not served by the registry): whether to drop the cached answer of the key and load again
package io.rx_cache;

public class EvictDynamicKey {
    private final boolean evict;

    public EvictDynamicKey(boolean evict) {
        this.evict = evict;
    }

    public boolean evict() {
        return evict;
    }
}
