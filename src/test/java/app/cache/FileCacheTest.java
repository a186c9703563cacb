/*
 * Checks that the JSON and text file caches write their bean to a file and that a new cache
 * instance reads it back.
 */
package app.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FileCacheTest {

    public static class Bean extends CacheEntity {
        public String name;

        @Override
        public String toString() {
            return name;
        }
    }

    public static class BeanJsonCache extends JsonFileCache<Bean, Object> {
        @Override
        public String getFileName() {
            return "cache/bean.json";
        }
    }

    public static class BeanTextCache extends TextFileCache<Bean, Object> {
        @Override
        public Bean parseBean(String content) {
            // Null content gives no bean, which the test checks on a new cache.
            if (content == null) {
                return null;
            }
            Bean bean = new Bean();
            bean.name = content;
            return bean;
        }

        @Override
        public String getFileName() {
            return "cache/bean.txt";
        }
    }

    @Test
    public void jsonCacheSavesAndReadsBackTheBean() {
        BeanJsonCache cache = new BeanJsonCache();
        // Before any save, the JSON cache has no bean.
        assertNull(cache.getBean());
        cache.bean = new Bean();
        cache.bean.name = "crane";
        cache.save();

        // A second instance uses the same file name, so it loads what the first one saved.
        assertEquals("crane", new BeanJsonCache().getBean().name);
    }

    @Test
    public void textCacheSavesAndReadsBackTheBean() {
        BeanTextCache cache = new BeanTextCache();
        assertNull(cache.bean);
        cache.bean = new Bean();
        cache.bean.name = "kart";
        cache.save();

        // The text cache loads at construction, since bean is read right after new without a
        // getter call.
        assertEquals("kart", new BeanTextCache().bean.name);
    }
}
