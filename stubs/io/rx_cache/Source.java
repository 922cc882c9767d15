// Stand-in for RxCache 1.x (not served by the registry): where an answer came from
package io.rx_cache;

public enum Source {
    MEMORY, PERSISTENCE, CLOUD
}
