/*
 * Loads one JSON-backed object from a file under the app's files directory when the cache is
 * constructed, and writes it back on save. The constructor resolves the bean type, builds the file
 * path and creates missing parent folders. It then reads the text, passes it through
 * decodeContent, deserializes it into bean and calls onLoaded. save serializes bean with the same
 * beanType.
 */
package app.cache;

import com.me.game.game_mod.lib.app.LibApplication;

import app.net.core.TypeResolver;
import app.util.CacheBase;
import app.util.FileUtils;
import app.util.JsonHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Type;

/**
 * JSON文件缓存基类，存储类型缓存数据
 *
 * @param <Bean> 缓存的数据类型
 * @param <L>    基类的类型参数
 */
public abstract class JsonFileCache<Bean extends CacheEntity, L> extends CacheBase<L> {
    /**
     * 存储类型缓存数据
     */

    public File file;

    public Bean bean;

    public Type beanType;

    /**
     * getFileName, decodeContent, resolveType and onLoaded are called from this constructor,
     * before a subclass's own field initializers run, so overrides must not read subclass fields.
     */
    public JsonFileCache() {
        beanType = resolveType();
        // 获取缓存文件和基路径
        file = new File(LibApplication.instance.getFilesDir(), getFileName());
        File base = file.getParentFile();
        if (!base.exists()) {
            base.mkdirs();
        }
        // 解析缓存内容
        String cacheContent = FileUtils.readText(file);
        cacheContent = decodeContent(cacheContent);
        // The cast is unchecked, so beanType decides what JsonHelper builds and must match Bean.
        bean = (Bean) JsonHelper.getInstance().fromJson(cacheContent, beanType);
        onLoaded();
    }

    public void onLoaded() {

    }

    public Bean getBean() {
        return bean;
    }

    public String decodeContent(String content) {
        return content;
    }

    public Type resolveType() {
        return TypeResolver.resolve(getClass());
    }

    public abstract String getFileName();

    /**
     * Synchronized on the instance so two saves do not write the file at once. The stream
     * truncates and rewrites the whole file, and any exception is caught with no further action.
     */
    public synchronized void save() {
        String cache = JsonHelper.getInstance().toJson(bean, beanType);
        try (FileOutputStream fos = new FileOutputStream(file)) {
            fos.write(cache.getBytes());
            fos.flush();
        } catch (Exception e) {
        }
    }
}
