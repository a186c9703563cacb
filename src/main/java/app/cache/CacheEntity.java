package app.cache;

/**
 * Base of the beans that the file caches hold.
 */
public class CacheEntity {
}
