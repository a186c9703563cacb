package app.util;

/**
 * Base of the file caches.
 *
 * @param <L> type parameter that the caches pass on
 */
public abstract class CacheBase<L> {
}
