/*
 * Uses the same load-at-construction flow as the JSON cache, but the subclass parses the text
 * itself. The constructor reads the file under the app's files directory, runs decodeContent, logs
 * the content, hands it to parseBean and calls onLoaded. save writes bean.toString(), so toString
 * must produce text that parseBean accepts.
 */
package app.cache;

import com.me.game.game_mod.lib.app.LibApplication;

import app.util.CacheBase;
import app.util.FileUtils;
import app.util.Logger;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 文本文件缓存基类，写入时使用对象的 toString()
 * @param <Bean> 缓存的数据类型
 * @param <L>    基类的类型参数
 */
public abstract class TextFileCache<Bean extends CacheEntity,L> extends CacheBase<L> {
    /**
     * 存储对象缓存数据
     */
    
    public Bean bean;

    public File file;

    public TextFileCache() {
        // 获取缓存文件和基路径
        file = new File(LibApplication.instance.getFilesDir(), getFileName());
        File base = file.getParentFile();
        if (!base.exists()) {
            base.mkdirs();
        }
        // 解析缓存内容
        String cacheContent = FileUtils.readText(file);
        cacheContent = decodeContent(cacheContent);
        Logger.e("dev","cacheContent: "+cacheContent);
        bean = parseBean(cacheContent);
        onLoaded();
    }

    public void onLoaded() {

    }

    public String decodeContent(String content){
        return content;
    };

    public abstract Bean parseBean(String content);

    // 获取缓存的文件名称
    public abstract String getFileName();

    /**
     * Rewrites the whole file; bean must be non-null here, and write errors are caught and
     * dropped.
     */
    public synchronized void save() {
        String cache = bean.toString();
        try (FileOutputStream fos = new FileOutputStream(file)) {
            fos.write(cache.getBytes());
            fos.flush();
        } catch (Exception e) {
        }
    }
}
