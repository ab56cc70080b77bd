/*
 * Holds the title, text, image and target link of one share as a mutable Serializable bean;
 * setters store what they are given without checks, so any field may be null.
 */
package cn.renvario.community.share;

import java.io.Serializable;

/**
 * 分享内容：标题、内容、图片、目标链接
 */
public class ShareContentBean implements Serializable {

    /**
     * A fixed id keeps the serialized form readable while the fields stay the same.
     */
    private static final long serialVersionUID = 1L;

    private String title;
    private String content;
    /**
     * 资源 id、图片 URL、File 或 Bitmap，与 ShareManager.loadImage 所收的相同
     */
    private Object image;
    private String targetURL;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Object getImage() {
        return image;
    }

    public void setImage(Object image) {
        this.image = image;
    }

    public String getTargetURL() {
        return targetURL;
    }

    public void setTargetURL(String targetURL) {
        this.targetURL = targetURL;
    }
}
