/*
 * UI callbacks the presenter drives: tag results or a tag error, and media results or a media
 * error, each media call carrying a key string.
 */
package minotro;

import app.presenter.BaseView;

import com.cyvenor.tv.oversea.minotro.entity.MinotroMediaResultEntitiy;
import com.cyvenor.tv.oversea.minotro.entity.MinotroTagResultEntity;

/**
 * 定义所有需要操作或想要获取的UI接口
 */

public interface MinotroView extends BaseView {
    public void showTags(MinotroTagResultEntity data);

    public void showTagError(String message);

    public void showMedia(String tagUri, MinotroMediaResultEntitiy data);

    public void showMediaError(String tagUri, String message);
}
