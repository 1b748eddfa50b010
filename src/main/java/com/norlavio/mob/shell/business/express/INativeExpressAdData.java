package com.norlavio.mob.shell.business.express;

import android.view.View;

import com.norlavio.mob.shell.utils.NotProguard;

/**
 * 模板信息流广告数据
 */
@NotProguard
public interface INativeExpressAdData {

    /**
     * 广告view
     */
    View getAdView();

    /**
     * 销毁
     */
    void destroy();
}
